/*
 * Binds the corrections list layout: a RecyclerView and an included placeholder layout. The
 * placeholder is wrapped in its own PlaceHolderBinding, so its inner views are reached through
 * that field. bind looks up the placeholder first and the list second, and the inflate overloads
 * create the tree before calling bind. If either id is absent, binding stops with a
 * NullPointerException that names it.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Views of the all-corrections list.
 */
public final class FragmentAllCorrectionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding over part of this same view tree; it is not inflated separately.
   */
  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final RecyclerView rvCorrections;

  public FragmentAllCorrectionsBinding(@NonNull ConstraintLayout rootView, @NonNull PlaceHolderBinding placeHolder, @NonNull RecyclerView rvCorrections) {
    this.rootView = rootView;
    this.placeHolder = placeHolder;
    this.rvCorrections = rvCorrections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCorrectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCorrectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_corrections, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCorrectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before rv_corrections, so a layout missing both views reports place_holder.
      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // The wrapping happens at once, so the nested binding is built even when the recycler lookup
      // then fails, and in that case it is dropped.
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.rv_corrections;
      RecyclerView rvCorrections = ViewBindings.findChildViewById(rootView, id);
      if (rvCorrections == null) {
        break missingId;
      }

      return new FragmentAllCorrectionsBinding((ConstraintLayout) rootView, binding_placeHolder, rvCorrections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
