/*
 * Binds the views of the fragment_dialog_web_view layout, whose root is a LinearLayoutCompat, to
 * five typed fields plus the root. inflate creates the layout, optionally attaches it to a parent
 * and passes the root to bind, which requires all five child ids to be present before it calls the
 * constructor.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentDialogWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Filled from the view whose id is include, looked up like any other child and typed as
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat webViewContainer;

  /**
   * Typed as plain View, so any view class carrying the overlay id is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleText;

  public FragmentDialogWebViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout include, @NonNull ImageView closeIcon,
      @NonNull LinearLayoutCompat webViewContainer, @NonNull View overlay, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.include = include;
    this.closeIcon = closeIcon;
    this.webViewContainer = webViewContainer;
    this.overlay = overlay;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflated root, not parent, is returned; a true flag then needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_dialog_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWebViewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.include;
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      LinearLayoutCompat webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Filled from the view with id tv_title, while the field is named titleText.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new FragmentDialogWebViewBinding((LinearLayoutCompat) rootView, include, closeIcon,
          webViewContainer, overlay, titleText);
    }
    // Reached only through a break, with id naming the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
