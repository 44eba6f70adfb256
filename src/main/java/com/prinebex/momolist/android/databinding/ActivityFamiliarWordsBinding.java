/*
 * Binds the activity_familiar_words layout. The holder exposes the toolbar, a header row with two
 * text views, and the familiar-words list. The inflate overloads create the view tree and pass its
 * root to bind. bind looks up each id in turn under the root and throws on the first one it cannot
 * find. Callers can therefore rely on every field being non-null once they have a holder.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Views of the familiar-words list screen.
 */
public final class ActivityFamiliarWordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvVocsNum;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final RecyclerView rvFamiliarVocs;

  public ActivityFamiliarWordsBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RelativeLayout rlHeader, @NonNull TextView tvVocsNum, @NonNull TextView tvFilter, @NonNull RecyclerView rvFamiliarVocs) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rlHeader = rlHeader;
    this.tvVocsNum = tvVocsNum;
    this.tvFilter = tvFilter;
    this.rvFamiliarVocs = rvFamiliarVocs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamiliarWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamiliarWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the result is returned detached, and the caller adds it to a
    // container later. With true, parent is dereferenced and must not be null.
    View root = inflater.inflate(R.layout.activity_familiar_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamiliarWordsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in layout-id order: toolbar, rl_header, tv_vocs_num, tv_filter,
    // rv_familiar_vocs. The first one that returns null breaks out with id set to that view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // findChildViewById searches all descendants of the root's children. That is why tv_vocs_num
      // and tv_filter are found directly even if they sit inside rl_header.
      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_vocs_num;
      TextView tvVocsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVocsNum == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.rv_familiar_vocs;
      RecyclerView rvFamiliarVocs = ViewBindings.findChildViewById(rootView, id);
      if (rvFamiliarVocs == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityFamiliarWordsBinding((ConstraintLayout) rootView, binding_toolbar, rlHeader, tvVocsNum, tvFilter, rvFamiliarVocs);
    }
    // If, say, tv_filter is absent, id still equals R.id.tv_filter here, so the message names that
    // view and not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
