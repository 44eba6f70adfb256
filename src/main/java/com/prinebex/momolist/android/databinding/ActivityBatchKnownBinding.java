/*
 * Holds references to the views of the batch-known layout: a select-all check box, the included
 * toolbar, a bottom bar, a RecyclerView and a known label. inflate creates the layout unattached,
 * adds it to the parent if asked, and passes it to bind. bind looks up each view by ID in order,
 * wraps the include in a ToolbarBinding, and throws a NullPointerException naming the first view
 * it cannot find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ActivityBatchKnownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RecyclerView rvSelectVoc;

  @NonNull
  public final TextView tvKnown;

  /**
   * Stores the views without checks; bind is the path that checks that each one exists.
   */
  public ActivityBatchKnownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull ToolbarBinding toolbar,
      @NonNull RelativeLayout rlBottomBar, @NonNull RecyclerView rvSelectVoc,
      @NonNull TextView tvKnown) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.toolbar = toolbar;
    this.rlBottomBar = rlBottomBar;
    this.rvSelectVoc = rvSelectVoc;
    this.tvKnown = tvKnown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchKnownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchKnownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns this layout's root and not the parent it is added
    // to.
    View root = inflater.inflate(R.layout.activity_batch_known, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchKnownBinding bind(@NonNull View rootView) {
    // Records the current lookup's ID so that the error after the block reports the view that was
    // missing.
    int id;
    // Each break jumps past the return to the exception; only a lookup in which every view is
    // found returns a binding.
    missingId: {
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is bound on its own, so a fault inside the toolbar layout is reported by
      // ToolbarBinding.bind.
      ToolbarBinding toolbar = ToolbarBinding.bind(include);

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_select_voc;
      RecyclerView rvSelectVoc = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectVoc == null) {
        break missingId;
      }

      id = R.id.tv_known;
      TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityBatchKnownBinding((ConstraintLayout) rootView, cbSelectAll, toolbar,
          rlBottomBar, rvSelectVoc, tvKnown);
    }
    // Example: without rv_select_voc, id holds its ID, and the message ends in
    // package:id/rv_select_voc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
