/*
 * Holds typed references to the four child views of the search-words layout and to its
 * LinearLayoutCompat root, so callers reach them without repeated lookups. inflate builds the view
 * tree and hands it to bind. bind looks up each child by resource id in a fixed order. It either
 * returns a binding with every field set or throws, naming the first id it could not find. Apart
 * from these final view references the class keeps no state.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentSearchWordsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayoutCompat topBar;

  @NonNull
  public final TextView tvCancel;

  public FragmentSearchWordsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvResult, @NonNull SearchView searchView,
      @NonNull LinearLayoutCompat topBar, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvResult = rvResult;
    this.searchView = searchView;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and attaching is
    // done separately below, so parent must be non-null whenever attachToParent is true or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_search_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchWordsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view: a
    // layout without tv_cancel passes three checks and breaks with id equal to R.id.tv_cancel.
    missingId: {
      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayoutCompat topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Only reached once all four children are found; the cast fails with ClassCastException if
      // the inflated root is not a LinearLayoutCompat.
      return new FragmentSearchWordsBinding((LinearLayoutCompat) rootView, rvResult, searchView,
          topBar, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
