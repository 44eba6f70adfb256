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
 * Typed references for the activity_upload_history layout. The toolbar is an included layout,
 * exposed as a ToolbarBinding.
 */
public final class ActivityUploadHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadingView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RecyclerView rvUploadHistory;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvHint;

  public ActivityUploadHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingView, @NonNull ImageView ivLoading,
      @NonNull RecyclerView rvUploadHistory, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.clLoadingView = clLoadingView;
    this.ivLoading = ivLoading;
    this.rvUploadHistory = rvUploadHistory;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout. It is added to parent
    // afterwards when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_upload_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Views are checked in the listed order. The first absent one ends the block and is the only
    // one reported, even if others are missing too.
    missingId: {
      id = R.id.cl_loading_view;
      ConstraintLayout clLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.rv_upload_history;
      RecyclerView rvUploadHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Checks the toolbar's inner views. A failure there throws from ToolbarBinding.bind before
      // tvHint is looked up.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityUploadHistoryBinding((ConstraintLayout) rootView, clLoadingView, ivLoading,
          rvUploadHistory, toolbarBinding, tvHint);
    }
    // The message uses the resource name of the failing ID. Throwing instead of returning null
    // means callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
