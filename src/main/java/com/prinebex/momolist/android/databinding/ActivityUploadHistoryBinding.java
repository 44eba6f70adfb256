/*
 * Provides typed handles for the activity_upload_history layout. inflate builds the tree, and bind
 * looks up five views in a fixed order, wrapping the included toolbar in a ToolbarBinding. bind
 * calls the constructor only when all five were found; otherwise it throws a NullPointerException
 * naming the first missing ID.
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
 * Typed references for the activity_upload_history layout. The toolbarBinding is an included layout,
 * exposed as a ToolbarBinding.
 */
public final class ActivityUploadHistoryBinding implements ViewBinding {
  /**
   * The tree passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadingView;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final RecyclerView uploadHistoryList;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Looked up under R.id.tv_hint.
   */
  @NonNull
  public final TextView hintText;

  /**
   * Stores references only; the null checks live in bind.
   */
  public ActivityUploadHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingView, @NonNull ImageView loadingIcon,
      @NonNull RecyclerView uploadHistoryList, @NonNull ToolbarBinding toolbarBinding,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.clLoadingView = clLoadingView;
    this.loadingIcon = loadingIcon;
    this.uploadHistoryList = uploadHistoryList;
    this.toolbarBinding = toolbarBinding;
    this.hintText = hintText;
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
    // The parent supplies layout params, but the view is not attached here; the returned root is
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_upload_history, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out to the throw, leaving id at the ID that failed.
    missingId: {
      // The order is clLoadingView, loadingIcon, the list, the toolbar, then the hint; if both
      // loading_icon and tv_hint are missing, the message names loading_icon.
      id = R.id.cl_loading_view;
      ConstraintLayout clLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingView == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.upload_history_list;
      RecyclerView uploadHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (uploadHistoryList == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Kept as a plain View; the binding is created from it below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Checks the toolbar's inner views. A failure there throws from ToolbarBinding.bind before
      // hintText is looked up.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of another type fails here with a
      // ClassCastException.
      return new ActivityUploadHistoryBinding((ConstraintLayout) rootView, clLoadingView, loadingIcon,
          uploadHistoryList, toolbarBinding, hintText);
    }
    // Turns the last ID tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
