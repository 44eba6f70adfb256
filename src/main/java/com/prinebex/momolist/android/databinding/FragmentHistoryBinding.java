/*
 * Holds the views of the fragment_history layout: a NestedScrollView, a clear ImageView and a
 * RecyclerView of history entries. inflate creates the view tree and hands its root to bind. bind
 * looks up each id in order and throws a NullPointerException naming the first one absent, so a
 * returned holder has all three views.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Views of the search history.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollViewHistory;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvHistory;

  public FragmentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollViewHistory, @NonNull ImageView ivClear, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.scrollViewHistory = scrollViewHistory;
    this.ivClear = ivClear;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, and the root is added to parent afterwards, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left on that view; for example, it is iv_clear when only
    // scroll_view_history was found.
    missingId: {
      id = R.id.scroll_view_history;
      NestedScrollView scrollViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewHistory == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, scrollViewHistory, ivClear, rvHistory);
    }
    // Turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
