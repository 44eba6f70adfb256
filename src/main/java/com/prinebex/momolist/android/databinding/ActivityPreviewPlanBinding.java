/*
 * Binds the activity_preview_plan layout, whose root is a ConstraintLayout, to five child
 * references, one of them a ToolbarBinding for the included toolbar. inflate creates the layout
 * and passes its root to bind. bind finds the children in the order divider, header, toolbar,
 * rv_planList, tv_day and throws for the first one that is absent.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ActivityPreviewPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat header;

  /**
   * A nested binding made from the toolbar view, so the toolbar's own children are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView rvPlanList;

  @NonNull
  public final TextView tvDay;

  public ActivityPreviewPlanBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayoutCompat header, @NonNull ToolbarBinding toolbar,
      @NonNull RecyclerView rvPlanList, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.toolbar = toolbar;
    this.rvPlanList = rvPlanList;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The false keeps inflate returning this layout's
    // root, which bind expects.
    View root = inflater.inflate(R.layout.activity_preview_plan, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPlanBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends the lookup and is reported by its ID.
    int id;
    // id always holds the ID being checked, so on break it names the missing view. For example,
    // with header absent, break fires after divider is found and id is R.id.header.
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
      // Built before rv_planList is checked, so a throw from it comes before the later views are
      // looked up.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.rv_planList;
      RecyclerView rvPlanList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanList == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, and only after all
      // lookups have succeeded.
      return new ActivityPreviewPlanBinding((ConstraintLayout) rootView, divider, header,
          binding_include, rvPlanList, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
