/*
 * Holds typed references to the fragment_checkins layout, whose root is a LinearLayoutCompat
 * holding three buttons, their container, a progress panel and several text views. inflate builds
 * the layout against an optional parent and then passes it to bind, which looks up ten children by
 * id in a fixed order. bind returns an instance only when all ten are present; otherwise it throws
 * a NullPointerException naming the first id it could not find. getRoot is typed to
 * LinearLayoutCompat, so callers need no cast to reach it.
 */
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

public final class FragmentCheckinsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final MaterialButton btMain;

  @NonNull
  public final MaterialButton rightButton;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout progressLayout;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references as a
   * unit; it is bound like the other children but draws nothing itself.
   */
  @NonNull
  public final Group groupSucceeded;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  public FragmentCheckinsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton leftButton, @NonNull MaterialButton btMain,
      @NonNull MaterialButton rightButton, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout progressLayout, @NonNull Group groupSucceeded,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView tipsText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.btMain = btMain;
    this.rightButton = rightButton;
    this.clButton = clButton;
    this.progressLayout = progressLayout;
    this.groupSucceeded = groupSucceeded;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when asked for, so
    // bind always gets the inflated root itself.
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
    missingId: {
      id = R.id.left_button;
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.bt_main;
      MaterialButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      id = R.id.right_button;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.group_succeeded;
      // The Group is found by id in the same order as the other views, so if it is missing, the
      // lookups for progress_bar and the text views never run.
      Group groupSucceeded = ViewBindings.findChildViewById(rootView, id);
      if (groupSucceeded == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The field titleText maps to the id tv_title, so the field name does not match the layout
      // id.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // After all ten lookups succeed, the root is cast to LinearLayoutCompat without a check; a
      // root of another type throws ClassCastException here rather than the missing-id report.
      return new FragmentCheckinsBinding((LinearLayoutCompat) rootView, leftButton, btMain,
          rightButton, clButton, progressLayout, groupSucceeded, progressBar, progressText, tipsText,
          titleText);
    }
    // Only a break reaches here, and id holds the id that failed; for example, if tips_text is
    // absent, the first eight lookups succeeded, the message names tips_text, and tv_title is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
