package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

/**
 * Holds the views of fragment_checkins, whose root is a LinearLayoutCompat rather than a
 * ConstraintLayout.
 */
public final class FragmentCheckinsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btLeftButton;

  @NonNull
  public final MaterialButton btMain;

  @NonNull
  public final MaterialButton btRightButton;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final Group groupSucceeded;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public FragmentCheckinsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btLeftButton, @NonNull MaterialButton btMain,
      @NonNull MaterialButton btRightButton, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clProgress, @NonNull Group groupSucceeded,
      @NonNull ProgressBar progressbar, @NonNull TextView tvProgress, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btLeftButton = btLeftButton;
    this.btMain = btMain;
    this.btRightButton = btRightButton;
    this.clButton = clButton;
    this.clProgress = clProgress;
    this.groupSucceeded = groupSucceeded;
    this.progressbar = progressbar;
    this.tvProgress = tvProgress;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached manually afterwards.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_checkins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is set before every lookup, so a break leaves the first missing one. Lookups run in field
    // order and stop at the first failure.
    missingId: {
      id = R.id.bt_left_button;
      MaterialButton btLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (btLeftButton == null) {
        break missingId;
      }

      id = R.id.bt_main;
      MaterialButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      id = R.id.bt_right_button;
      MaterialButton btRightButton = ViewBindings.findChildViewById(rootView, id);
      if (btRightButton == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.group_succeeded;
      // A Group is a view in the hierarchy, so it is looked up and required like the others.
      Group groupSucceeded = ViewBindings.findChildViewById(rootView, id);
      if (groupSucceeded == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all ten children are found. A root of any other type throws
      // ClassCastException here.
      return new FragmentCheckinsBinding((LinearLayoutCompat) rootView, btLeftButton, btMain,
          btRightButton, clButton, clProgress, groupSucceeded, progressbar, tvProgress, tvTips,
          tvTitle);
    }
    // This is reached only via break. getResourceName turns id into a readable name so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
