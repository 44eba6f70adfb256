/*
 * Binds the place_holder layout, a ConstraintLayout root holding an action button, a circular
 * progress indicator, a LinearLayout content container and a TextView. inflate builds the tree and
 * delegates to bind. bind checks the children in a fixed order, casting the root partway through.
 * It returns a binding only when every child is found, and otherwise throws naming the first
 * absent id. rootLayout and rootView are the same object.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prinebex.momolist.android.R;

public final class PlaceHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btAction;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView textView;

  public PlaceHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAction,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout contentContainer,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.circularProgressIndicator = circularProgressIndicator;
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // When attachToParent is true, addView below attaches it, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceHolderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for error reporting: if bt_action is absent, nothing after it is checked and
      // the message names bt_action even when later views are absent too.
      id = R.id.bt_action;
      MaterialButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.circular_progress_indicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that has bt_action and
      // circular_progress_indicator but is not a ConstraintLayout fails here with
      // ClassCastException, before content_container is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; by this point the earlier cast has
      // already succeeded, so this one cannot fail.
      return new PlaceHolderBinding((ConstraintLayout) rootView, btAction, circularProgressIndicator,
          rootLayout, contentContainer, textView);
    }
    // Example: with bt_action, circular_progress_indicator and content_container present but
    // text_view absent, id is R.id.text_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
