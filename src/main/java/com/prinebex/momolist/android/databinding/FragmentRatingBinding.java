/*
 * View-binding holder for the rating layout. inflate builds the layout from fragment_rating and
 * hands the root to bind. bind looks up each required child by id in a fixed order and stops at
 * the first one missing. If all are found, it passes them with the root to the constructor, and
 * getRoot later returns that root ConstraintLayout.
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

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

/**
 * Final, and its fields are assigned once, so a binding always points at the views found when it
 * was created.
 */
public final class FragmentRatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton complainButton;

  @NonNull
  public final MaterialButton praiseButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayoutCompat starLayout;

  @NonNull
  public final TextView scoreTipsText;

  @NonNull
  public final TextView titleText;

  public FragmentRatingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton complainButton, @NonNull MaterialButton praiseButton,
      @NonNull ImageView closeImage, @NonNull LinearLayoutCompat starLayout,
      @NonNull TextView scoreTipsText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.complainButton = complainButton;
    this.praiseButton = praiseButton;
    this.closeImage = closeImage;
    this.starLayout = starLayout;
    this.scoreTipsText = scoreTipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so its layout params apply, but with attach false, so adding the
    // view stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Leaving this labelled block early skips the constructor and jumps to the error path with id
    // still set to the view that failed.
    missingId: {
      id = R.id.bt_complain;
      MaterialButton complainButton = ViewBindings.findChildViewById(rootView, id);
      if (complainButton == null) {
        break missingId;
      }

      id = R.id.bt_praise;
      MaterialButton praiseButton = ViewBindings.findChildViewById(rootView, id);
      if (praiseButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_star;
      LinearLayoutCompat starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tv_score_tips;
      TextView scoreTipsText = ViewBindings.findChildViewById(rootView, id);
      if (scoreTipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRatingBinding((ConstraintLayout) rootView, complainButton, praiseButton,
          closeImage, starLayout, scoreTipsText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the missing view, e.g. one ending in id/bt_praise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
