/*
 * Holds the views of the fragment_familiaried layout: a header RelativeLayout, a count TextView, a
 * filter TextView, an included placeholder layout and a RecyclerView. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves each id in the order the fields are
 * declared and throws on the first missing one, so callers get either a fully populated holder or
 * an exception.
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
 * Views of the familiarized-words page.
 */
public final class FragmentFamiliariedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvVocsNum;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final RecyclerView rv;

  /**
   * Takes views that are already resolved; bind is the normal way to get an instance, and it
   * passes the placeholder as a PlaceHolderBinding rather than a View.
   */
  public FragmentFamiliariedBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlHeader, @NonNull TextView tvVocsNum, @NonNull TextView tvFilter, @NonNull PlaceHolderBinding placeHolder, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rlHeader = rlHeader;
    this.tvVocsNum = tvVocsNum;
    this.tvFilter = tvFilter;
    this.placeHolder = placeHolder;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamiliariedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamiliariedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_familiaried, parent, false);
    // Attaching happens here, after inflation with attach set to false, so parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamiliariedBinding bind(@NonNull View rootView) {
    int id;
    // If rl_header and tv_vocs_num are present but tv_filter is not, the break leaves id as
    // R.id.tv_filter, and the exception message ends with that id's resource name.
    missingId: {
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

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // place_holder is an included layout, so its root is bound to a PlaceHolderBinding to give
      // access to its inner views.
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentFamiliariedBinding((ConstraintLayout) rootView, rlHeader, tvVocsNum, tvFilter, binding_placeHolder, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
