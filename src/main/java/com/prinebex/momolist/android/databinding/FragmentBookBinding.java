/*
 * Holds typed references to the views of the fragment_book layout, including a chip group, a
 * custom horizontal scroll view, a list and a loading panel. inflate builds the layout against an
 * optional parent and then calls bind, which looks up six children by id in a fixed order. bind
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * it could not find.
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

import com.google.android.material.chip.ChipGroup;
import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.CusHorizontalScrollView;

public final class FragmentBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout clLoadingView;

  @NonNull
  public final CusHorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final TextView hintText;

  public FragmentBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ConstraintLayout clLoadingView,
      @NonNull CusHorizontalScrollView horizontalScrollView, @NonNull ImageView loadingImage,
      @NonNull RecyclerView rvBook, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.clLoadingView = clLoadingView;
    this.horizontalScrollView = horizontalScrollView;
    this.loadingImage = loadingImage;
    this.rvBook = rvBook;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, when asked for, happens through
    // addView so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.cl_loading_view;
      ConstraintLayout clLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingView == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      CusHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.rv_book;
      RecyclerView rvBook = ViewBindings.findChildViewById(rootView, id);
      if (rvBook == null) {
        break missingId;
      }

      // The field is named hintText while its view id is tv_hint, so searching the layout for the
      // field name will not find this view.
      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // All six lookups succeeded by this point; the root is cast without a check, so a root that
      // is not a ConstraintLayout throws ClassCastException here rather than the missing-id
      // report.
      return new FragmentBookBinding((ConstraintLayout) rootView, chipGroup, clLoadingView,
          horizontalScrollView, loadingImage, rvBook, hintText);
    }
    // The label block is left only by a break, so id names the first absent view; if rv_book is
    // missing, the message names rv_book and tv_hint is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
