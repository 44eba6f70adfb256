/*
 * Exposes the fragment_list_mode layout through typed fields: a bottom-bar ConstraintLayout, two
 * image views, a LinearLayout, a RecyclerView and three TextViews. inflate creates the tree from
 * the layout and passes it to bind. bind finds the eight children by id in field order. It returns
 * a binding only if all are present; otherwise it throws a NullPointerException naming the first
 * id it could not find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;

public final class FragmentListModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ImageView listMenuImage;

  /**
   * A Material ShapeableImageView, which is an ImageView subtype. The view in the layout must be
   * this type or a subtype of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivPlay;

  @NonNull
  public final LinearLayout llPlayedCount;

  /**
   * The RecyclerView is only located here. Any adapter or layout manager it needs is set up
   * outside this class.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvEmptyVoc;

  @NonNull
  public final TextView tvVoc;

  public FragmentListModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull ImageView listMenuImage,
      @NonNull ShapeableImageView ivPlay, @NonNull LinearLayout llPlayedCount,
      @NonNull RecyclerView rvList, @NonNull TextView tvEmptyHint, @NonNull TextView tvEmptyVoc,
      @NonNull TextView tvVoc) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.listMenuImage = listMenuImage;
    this.ivPlay = ivPlay;
    this.llPlayedCount = llPlayedCount;
    this.rvList = rvList;
    this.tvEmptyHint = tvEmptyHint;
    this.tvEmptyVoc = tvEmptyVoc;
    this.tvVoc = tvVoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without
    // attaching; attaching happens below only when asked. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_list_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after any break it names the view that was not
      // found.
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.list_menu_image;
      ImageView listMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (listMenuImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // findChildViewById casts to the declared type without checking. A view with this id that is
      // not a ShapeableImageView throws ClassCastException here instead of taking the missing-view
      // path.
      ShapeableImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_played_count;
      LinearLayout llPlayedCount = ViewBindings.findChildViewById(rootView, id);
      if (llPlayedCount == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_empty_voc;
      TextView tvEmptyVoc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyVoc == null) {
        break missingId;
      }

      id = R.id.tv_voc;
      TextView tvVoc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoc == null) {
        break missingId;
      }

      // Reached only when all eight lookups were non-null. The cast requires the root of
      // fragment_list_mode to be a ConstraintLayout.
      return new FragmentListModeBinding((ConstraintLayout) rootView, clBottomBar, listMenuImage,
          ivPlay, llPlayedCount, rvList, tvEmptyHint, tvEmptyVoc, tvVoc);
    }
    // Example: if rv_list is missing, the four earlier lookups succeed, id holds R.id.rv_list, and
    // the message ends with its resource name. The three text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
