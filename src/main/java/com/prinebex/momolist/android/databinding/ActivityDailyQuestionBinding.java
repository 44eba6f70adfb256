/*
 * Turns the daily-question layout into a binding of typed fields: plain views plus three nested
 * bindings for included layouts. inflate inflates the layout without attaching it, optionally adds
 * it to the parent, and hands the root to bind. bind looks up each view by id in a fixed order and
 * binds each included layout only after its view is found. It then either builds the binding in
 * one constructor call or throws a NullPointerException naming the first missing id.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * View binding for R.layout.activity_daily_question. The toolbar, viewAward and viewNetworkError
 * fields hold nested bindings for included layouts rather than views.
 */
public final class ActivityDailyQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView ivCorrect;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewAwardBinding viewAward;

  @NonNull
  public final ViewNetworkErrorBinding viewNetworkError;

  /**
   * Stores the arguments unchecked; bind is what guarantees that each one was found under the
   * root.
   */
  public ActivityDailyQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ToolbarBinding toolbar, @NonNull ImageView ivCorrect,
      @NonNull RecyclerView rvQuestions, @NonNull TextView tvQuestion, @NonNull TextView tvTips,
      @NonNull ViewAwardBinding viewAward, @NonNull ViewNetworkErrorBinding viewNetworkError) {
    this.rootView = rootView;
    this.divider = divider;
    this.toolbar = toolbar;
    this.ivCorrect = ivCorrect;
    this.rvQuestions = rvQuestions;
    this.tvQuestion = tvQuestion;
    this.tvTips = tvTips;
    this.viewAward = viewAward;
    this.viewNetworkError = viewNetworkError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the new root rather than the parent, which bind
    // requires; passing parent still gives the root layout params that match it.
    View root = inflater.inflate(R.layout.activity_daily_question, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, it names the absent view; the
      // earliest absent view in this order is the one reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.iv_correct;
      ImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_award;
      View viewAward = ViewBindings.findChildViewById(rootView, id);
      if (viewAward == null) {
        break missingId;
      }
      // Built only after the null check, so ViewAwardBinding.bind never receives a missing view;
      // the network-error include below follows the same order.
      ViewAwardBinding binding_viewAward = ViewAwardBinding.bind(viewAward);

      id = R.id.view_network_error;
      View viewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkError == null) {
        break missingId;
      }
      ViewNetworkErrorBinding binding_viewNetworkError = ViewNetworkErrorBinding.bind(viewNetworkError);

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityDailyQuestionBinding((ConstraintLayout) rootView, divider,
          binding_include, ivCorrect, rvQuestions, tvQuestion, tvTips, binding_viewAward,
          binding_viewNetworkError);
    }
    // The name comes back as package:type/entry, for example the app package followed by
    // :id/rv_questions when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
