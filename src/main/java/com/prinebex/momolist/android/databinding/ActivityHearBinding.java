/*
 * Gives typed access to the views of the activity_hear layout, whose root is a ConstraintLayout.
 * Inflating leads to bind, which casts the root, finds eight children by id, wraps the
 * place_holder view with PlaceHolderBinding and builds the binding. The root appears twice in the
 * result, once as rootView and once as rootLayout.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;

public final class ActivityHearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view it receives.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton ibTimer;

  @NonNull
  public final ShapeableImageView settingImage;

  /**
   * Binding of the place_holder view, reached through PlaceHolderBinding rather than held as a
   * plain View.
   */
  @NonNull
  public final PlaceHolderBinding placeHolder;

  /**
   * Held as a plain ConstraintLayout, so unlike the toolbar fields of the other bindings no nested
   * binding is created for it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public ActivityHearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout content,
      @NonNull ImageButton closeButton, @NonNull ImageButton ibTimer,
      @NonNull ShapeableImageView settingImage, @NonNull PlaceHolderBinding placeHolder,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.content = content;
    this.closeButton = closeButton;
    this.ibTimer = ibTimer;
    this.settingImage = settingImage;
    this.placeHolder = placeHolder;
    this.toolbar = toolbar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned; a true attachToParent adds it to
    // parent afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check happens.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ib_timer;
      ImageButton ibTimer = ViewBindings.findChildViewById(rootView, id);
      if (ibTimer == null) {
        break missingId;
      }

      id = R.id.setting_image;
      ShapeableImageView settingImage = ViewBindings.findChildViewById(rootView, id);
      if (settingImage == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // PlaceHolderBinding.bind runs on the found view before toolbar, tv_time and tv_title are
      // checked, so its own failures come first.
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast here repeats the earlier one on the same object, so rootView and rootLayout refer
      // to one view.
      return new ActivityHearBinding((ConstraintLayout) rootView, rootLayout, content, closeButton,
          ibTimer, settingImage, binding_placeHolder, toolbar, tvTime, tvTitle);
    }
    // Reached only by a break with id holding the unfound id, e.g. R.id.close_button when content
    // was found but close_button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
