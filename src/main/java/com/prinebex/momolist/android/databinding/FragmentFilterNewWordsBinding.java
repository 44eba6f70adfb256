/*
 * Holds the views of the fragment_filter_new_words layout, which has the same four views as the
 * learning-words filter: an included toolbar, a select-all AppCompatCheckBox, a hint TextView and
 * a date RecyclerView. bind resolves them in that order and throws on the first absent id, so the
 * inflate overloads return only complete holders.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Views of the date filter of the new-words and familiar-words pages.
 */
public final class FragmentFilterNewWordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final RecyclerView rvDate;

  public FragmentFilterNewWordsBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatCheckBox cbSelectAll, @NonNull TextView tvHint, @NonNull RecyclerView rvDate) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cbSelectAll = cbSelectAll;
    this.tvHint = tvHint;
    this.rvDate = rvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterNewWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterNewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching happens by hand afterwards, which keeps the
    // layout's own root as the value given to bind.
    View root = inflater.inflate(R.layout.fragment_filter_new_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterNewWordsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup fails and breaks out, id names that view.
    // For example, a missing cb_select_all reports cb_select_all, not toolbar.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      return new FragmentFilterNewWordsBinding((ConstraintLayout) rootView, binding_toolbar, cbSelectAll, tvHint, rvDate);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
