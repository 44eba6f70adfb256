/*
 * Wraps the my-interpretations layout: a nested ToolbarBinding, the tv_filter text and the
 * rv_my_ipt list. bind looks them up in that order and throws a NullPointerException carrying the
 * resource name of the first absent id, so a returned binding never holds a null field.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Views of the my-interpretations screen.
 */
public final class ActivityMyIptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Only a reference: this binding sets no listener or text on it.
   */
  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final RecyclerView rvMyIpt;

  public ActivityMyIptBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull TextView tvFilter, @NonNull RecyclerView rvMyIpt) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvFilter = tvFilter;
    this.rvMyIpt = rvMyIpt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout root itself, which is what bind needs;
    // addView handles attaching.
    View root = inflater.inflate(R.layout.activity_my_ipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is exposed as a nested ToolbarBinding, so its inner views are reached through
      // toolbar rather than through fields of this class.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.rv_my_ipt;
      RecyclerView rvMyIpt = ViewBindings.findChildViewById(rootView, id);
      if (rvMyIpt == null) {
        break missingId;
      }

      // All three views were found; rootView must be a ConstraintLayout for this cast.
      return new ActivityMyIptBinding((ConstraintLayout) rootView, binding_toolbar, tvFilter, rvMyIpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, an unchecked exception, so callers are not forced to
    // handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
