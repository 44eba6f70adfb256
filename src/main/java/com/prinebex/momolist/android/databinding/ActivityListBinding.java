/*
 * Declares the data-binding holder for activity_list. It lists the typed views of the main screen,
 * and subclasses hand those views in through the constructor. Each static factory ends in the
 * androidx ViewDataBinding machinery, keyed by R.layout.activity_list. The plain overloads use
 * DataBindingUtil's default component and delegate to the deprecated overloads that take an
 * explicit component. Which concrete subclass is returned is decided inside that machinery, not
 * here.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prinebex.momolist.android.R;

/**
 * Data-binding holder for activity_list, the main study screen: top bar, plan list, day switcher, check-in challenge bar, study list and the finish animation.
 */
public abstract class ActivityListBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor and is never reassigned, because all of them
   * are final.
   */
  @NonNull
  public final MaterialButton btHint;

  @NonNull
  public final MaterialButton btMessage;

  @NonNull
  public final MaterialButton btPlanList;

  @NonNull
  public final ConstraintLayout clChallengeState;

  @NonNull
  public final ImageView ivBgYellow;

  @NonNull
  public final ImageView ivDayArrow;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivHook;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final ImageView ivPreviousDay;

  @NonNull
  public final ShapeableImageView ivProfile;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MotionLayout mlDone;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final RecyclerView rvStudy;

  @NonNull
  public final TextView tvChallengeDay;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLongPressSearchWord;

  /**
   * The subclass supplies every view argument, already cast, together with the binding component,
   * the root and the number of observed local fields. Here the abstract class only stores them.
   */
  public ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btHint,
      MaterialButton btMessage,
      MaterialButton btPlanList,
      ConstraintLayout clChallengeState,
      ImageView ivBgYellow,
      ImageView ivDayArrow,
      ImageView ivDone,
      ImageView ivHook,
      ImageView ivMode,
      ImageView ivNextDay,
      ImageView ivPreviousDay,
      ShapeableImageView ivProfile,
      ImageView ivSearch,
      MotionLayout mlDone,
      CircularProgressIndicator progressBar,
      RecyclerView rvPlan,
      RecyclerView rvStudy,
      TextView tvChallengeDay,
      TextView tvDay,
      TextView tvHint,
      TextView tvLongPressSearchWord) {
    // The superclass keeps the component, root and local field count. Field assignments follow, so
    // the views are set only after the superclass is initialised.
    super(_bindingComponent, _root, _localFieldCount);
    this.btHint = btHint;
    this.btMessage = btMessage;
    this.btPlanList = btPlanList;
    this.clChallengeState = clChallengeState;
    this.ivBgYellow = ivBgYellow;
    this.ivDayArrow = ivDayArrow;
    this.ivDone = ivDone;
    this.ivHook = ivHook;
    this.ivMode = ivMode;
    this.ivNextDay = ivNextDay;
    this.ivPreviousDay = ivPreviousDay;
    this.ivProfile = ivProfile;
    this.ivSearch = ivSearch;
    this.mlDone = mlDone;
    this.progressBar = progressBar;
    this.rvPlan = rvPlan;
    this.rvStudy = rvStudy;
    this.tvChallengeDay = tvChallengeDay;
    this.tvDay = tvDay;
    this.tvHint = tvHint;
    this.tvLongPressSearchWord = tvLongPressSearchWord;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in DataBindingUtil.getDefaultComponent() and then forwards to the
    // component-taking version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_list into root and honours attachToRoot. The
    // generic argument fixes the return type, so no cast is needed at the call site.
    return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the layout is inflated with null and false, so the view comes back detached
    // and without parent layout params.
    return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, null, false, component);
  }

  public static ActivityListBinding bind(@NonNull View view) {
    // The default component is looked up and passed on, as in the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind maps the existing view tree for R.layout.activity_list. The cast requires
    // that layout to resolve to an ActivityListBinding subclass.
    return (ActivityListBinding) bind(component, view, R.layout.activity_list);
  }
}
