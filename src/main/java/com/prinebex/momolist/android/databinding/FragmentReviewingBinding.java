/*
 * View-binding holder for the reviewing-words layout, laid out the same way as the reviewed
 * binding but built from fragment_reviewing. bind first finds the placeholder view and wraps it in
 * a PlaceHolderBinding. It then resolves the header, the rv_reviewing_voc list and the filter and
 * count texts, throwing at the first id that is missing. getRoot returns the root ConstraintLayout
 * passed to the constructor.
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

public final class FragmentReviewingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the nested binding of the included placeholder, so its views are reached through this
   * object.
   */
  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView reviewingList;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView vocsNumText;

  public FragmentReviewingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PlaceHolderBinding placeHolder, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView reviewingList, @NonNull TextView filterText,
      @NonNull TextView vocsNumText) {
    this.rootLayout = rootLayout;
    this.placeHolder = placeHolder;
    this.rlHeader = rlHeader;
    this.reviewingList = reviewingList;
    this.filterText = filterText;
    this.vocsNumText = vocsNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentReviewingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reviewing, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Control leaves this block at the first failed lookup with id set to that view, skipping the
    // constructor.
    missingId: {
      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // The included view is bound immediately, so its own lookups run before the header and list
      // are checked.
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_reviewing_voc;
      // Found by rv_reviewing_voc; a layout that uses a different list id would fail here.
      RecyclerView reviewingList = ViewBindings.findChildViewById(rootView, id);
      if (reviewingList == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_vocs_num;
      TextView vocsNumText = ViewBindings.findChildViewById(rootView, id);
      if (vocsNumText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentReviewingBinding((ConstraintLayout) rootView, binding_placeHolder,
          rlHeader, reviewingList, filterText, vocsNumText);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
