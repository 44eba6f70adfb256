/*
 * Binds the item_plan layout: a ConstraintLayout root, also exposed as container, and one
 * TextView, tv_plan. inflate builds the tree, adds it to parent when asked, and returns bind's
 * result. bind throws NullPointerException naming tv_plan's resource if that child is absent.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvPlan;

  public ItemPlanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView tvPlan) {
    this.rootView = rootView;
    this.container = container;
    this.tvPlan = tvPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-ConstraintLayout root fails with
      // ClassCastException even when tv_plan exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      TextView tvPlan = ViewBindings.findChildViewById(rootView, id = R.id.tv_plan);
      if (tvPlan == null) {
        break missingId;
      }

      return new ItemPlanBinding((ConstraintLayout) rootView, container, tvPlan);
    }
    // tv_plan is the only lookup, so any break leads here with its id and the message always names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
