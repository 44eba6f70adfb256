/*
 * Binds the layout activity_learned, whose root is a ConstraintLayout, to typed fields: three
 * radio buttons, a radio group, the included toolbar as a ToolbarBinding, and a ViewPager2.
 * inflate builds the tree and passes its root to bind. bind looks up each child by id in order and
 * hands them to the constructor. The first id not found is reported in a NullPointerException.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinebex.momolist.android.R;

public final class ActivityLearnedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbFamiliarized;

  @NonNull
  public final RadioButton rbReviewed;

  @NonNull
  public final RadioButton rbReviewing;

  @NonNull
  public final RadioGroup rgState;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityLearnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbFamiliarized, @NonNull RadioButton rbReviewed,
      @NonNull RadioButton rbReviewing, @NonNull RadioGroup rgState,
      @NonNull ToolbarBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rbFamiliarized = rbFamiliarized;
    this.rbReviewed = rbReviewed;
    this.rbReviewing = rbReviewing;
    this.rgState = rgState;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own root, which bind later
    // casts. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_learned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnedBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in the order listed, so with several views absent the message names the
    // earliest. For example, if both rg_state and view_pager_2 are missing, rg_state is reported.
    missingId: {
      id = R.id.rb_familiarized;
      RadioButton rbFamiliarized = ViewBindings.findChildViewById(rootView, id);
      if (rbFamiliarized == null) {
        break missingId;
      }

      id = R.id.rb_reviewed;
      RadioButton rbReviewed = ViewBindings.findChildViewById(rootView, id);
      if (rbReviewed == null) {
        break missingId;
      }

      id = R.id.rb_reviewing;
      RadioButton rbReviewing = ViewBindings.findChildViewById(rootView, id);
      if (rbReviewing == null) {
        break missingId;
      }

      id = R.id.rg_state;
      RadioGroup rgState = ViewBindings.findChildViewById(rootView, id);
      if (rgState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind ends this method before the pager lookup runs.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The field is viewPager but the id searched is R.id.view_pager_2. The layout must declare
      // that id or bind fails here.
      id = R.id.view_pager_2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds. A layout whose top
      // element is another type throws ClassCastException here, not the missing-view exception.
      return new ActivityLearnedBinding((ConstraintLayout) rootView, rbFamiliarized, rbReviewed,
          rbReviewing, rgState, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
