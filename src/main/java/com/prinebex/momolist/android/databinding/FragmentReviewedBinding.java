/*
 * View-binding holder for the reviewed-words layout. inflate builds fragment_reviewed, optionally
 * without a parent, and passes the root to bind. bind finds the included placeholder and wraps it
 * in its own PlaceHolderBinding. It then resolves the header, list and two text views, and throws
 * naming the first id it cannot find. The results go to the constructor, and getRoot returns the
 * root ConstraintLayout.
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

public final class FragmentReviewedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding rather than a view, so the placeholder's own children are reached through it.
   */
  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView vocList;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView vocsNumText;

  public FragmentReviewedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PlaceHolderBinding placeHolder, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView vocList, @NonNull TextView filterText,
      @NonNull TextView vocsNumText) {
    this.rootLayout = rootLayout;
    this.placeHolder = placeHolder;
    this.rlHeader = rlHeader;
    this.vocList = vocList;
    this.filterText = filterText;
    this.vocsNumText = vocsNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params; the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reviewed, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.place_holder;
      // Looked up as a plain View because the included layout's root is then wrapped by
      // PlaceHolderBinding.bind.
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so its own failures surface
      // before any missing header or list is reported.
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv;
      // The list's id is the generic rv, unlike the reviewing layout's rv_reviewing_voc.
      RecyclerView vocList = ViewBindings.findChildViewById(rootView, id);
      if (vocList == null) {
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

      // Runs only when every lookup succeeds; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentReviewedBinding((ConstraintLayout) rootView, binding_placeHolder,
          rlHeader, vocList, filterText, vocsNumText);
    }
    // Names the last id attempted, which is the first view found missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
