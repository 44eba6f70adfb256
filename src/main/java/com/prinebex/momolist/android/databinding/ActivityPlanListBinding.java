/*
 * Holds typed references to the views of the activity_plan_list layout, including a nested
 * ToolbarBinding for the included toolbar. Callers either call inflate, which creates the layout
 * and then calls bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by ID in a fixed order, and the constructor only stores what bind found, so every
 * public field is set once and never reassigned. The root must be a LinearLayoutCompat, because
 * bind casts it to that type.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.prinebex.momolist.android.R;

public final class ActivityPlanListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat header;

  /**
   * This is a binding built from the included toolbar view, not the view itself, so the toolbar's
   * children are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearProgressIndicator indicatorLearningProgress;

  @NonNull
  public final TextView ivNav;

  @NonNull
  public final LinearLayout llLearningBook;

  @NonNull
  public final RecyclerView rvPlanList;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDaysRemaining;

  @NonNull
  public final TextView tvLearningBookTitle;

  @NonNull
  public final TextView tvProgress;

  /**
   * Stores its arguments as given, with no lookups or null checks; only the bind path ensures each
   * one was actually found.
   */
  public ActivityPlanListBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
      @NonNull LinearLayoutCompat header, @NonNull ToolbarBinding toolbar,
      @NonNull LinearProgressIndicator indicatorLearningProgress, @NonNull TextView ivNav,
      @NonNull LinearLayout llLearningBook, @NonNull RecyclerView rvPlanList,
      @NonNull TextView tvBookName, @NonNull TextView tvDay, @NonNull TextView tvDaysRemaining,
      @NonNull TextView tvLearningBookTitle, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.toolbar = toolbar;
    this.indicatorLearningProgress = indicatorLearningProgress;
    this.ivNav = ivNav;
    this.llLearningBook = llLearningBook;
    this.rvPlanList = rvPlanList;
    this.tvBookName = tvBookName;
    this.tvDay = tvDay;
    this.tvDaysRemaining = tvDaysRemaining;
    this.tvLearningBookTitle = tvLearningBookTitle;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root that bind cast. Its narrower return type lets callers use it as a
    // LinearLayoutCompat without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns this layout's own root rather than parent,
    // which is the view bind expects. A non-null parent still lets the root's layout params be
    // built for it.
    View root = inflater.inflate(R.layout.activity_plan_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanListBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends the lookup and is reported by its ID.
    int id;
    // The label and the String declared after the block share a name, which Java allows because
    // labels have their own namespace. Leaving by break keeps id at the last ID tried.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built as soon as its toolbar is found. If that bind throws, it does
      // so before any of the later IDs here are checked.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.indicator_learning_progress;
      LinearProgressIndicator indicatorLearningProgress = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLearningProgress == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      TextView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.ll_learning_book;
      LinearLayout llLearningBook = ViewBindings.findChildViewById(rootView, id);
      if (llLearningBook == null) {
        break missingId;
      }

      id = R.id.rv_planList;
      RecyclerView rvPlanList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanList == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_days_remaining;
      TextView tvDaysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysRemaining == null) {
        break missingId;
      }

      id = R.id.tv_learning_book_title;
      TextView tvLearningBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is only cast here, so a root that is not a LinearLayoutCompat throws
      // ClassCastException after every child was found.
      return new ActivityPlanListBinding((LinearLayoutCompat) rootView, divider, header,
          binding_include, indicatorLearningProgress, ivNav, llLearningBook, rvPlanList, tvBookName,
          tvDay, tvDaysRemaining, tvLearningBookTitle, tvProgress);
    }
    // Example: if only tv_day is absent, divider through tv_book_name are found, break leaves id
    // at R.id.tv_day, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
