/*
 * Binds the activity_recharge_detail layout: a ConstraintLayout root, nested bindings for the
 * included toolbar and place_holder views, and the rv_history RecyclerView. inflate creates the
 * layout and passes its root to bind. bind checks toolbar, place_holder and rv_history in that
 * order, building each nested binding right after its view is found.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ActivityRechargeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * A nested binding made from the place_holder view, whose children are reached through its own
   * fields.
   */
  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final RecyclerView rvHistory;

  public ActivityRechargeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull PlaceHolderBinding placeHolder,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.placeHolder = placeHolder;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the returned view as this layout's root; parent only gives layout params.
    View root = inflater.inflate(R.layout.activity_recharge_detail, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeDetailBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends the lookup and is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its toolbar is found. A throw from the toolbar
      // binding therefore comes before place_holder is checked.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // Built before rv_history is checked, so a throw from PlaceHolderBinding.bind comes before
      // rv_history is looked up.
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      return new ActivityRechargeDetailBinding((ConstraintLayout) rootView, binding_include,
          binding_placeHolder, rvHistory);
    }
    // Example: with toolbar and place_holder present but rv_history absent, both nested bindings
    // are built, break leaves id at R.id.rv_history, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
