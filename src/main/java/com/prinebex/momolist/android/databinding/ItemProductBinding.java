/*
 * Binds the item_product layout: a ConstraintLayout root, also exposed as container, with a
 * download MaterialButton, a Chip tag, a ShapeableImageView logo, two inner ConstraintLayouts and
 * two TextViews. inflate builds the tree, adds it to parent on request, and returns bind's result.
 * bind looks up seven children in declaration order and throws NullPointerException naming the
 * first missing id. container comes from the root itself and is not looked up.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btDownload;

  @NonNull
  public final Chip chipTag;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ShapeableImageView ivLogo;

  /**
   * Same object as rootView; bind assigns it from the cast root between the logo and description
   * lookups.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btDownload, @NonNull Chip chipTag,
      @NonNull ConstraintLayout clDescription, @NonNull ConstraintLayout clTitle,
      @NonNull ShapeableImageView ivLogo, @NonNull ConstraintLayout container,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.chipTag = chipTag;
    this.clDescription = clDescription;
    this.clTitle = clTitle;
    this.ivLogo = ivLogo;
    this.container = container;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without attaching and added by hand only when attachToParent is true, so
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Order decides only which id the error names: with bt_download present and chip_tag absent,
      // id holds chip_tag at the break, so chip_tag is reported.
      MaterialButton btDownload = ViewBindings.findChildViewById(rootView, id = R.id.bt_download);
      if (btDownload == null) {
        break missingId;
      }

      Chip chipTag = ViewBindings.findChildViewById(rootView, id = R.id.chip_tag);
      if (chipTag == null) {
        break missingId;
      }

      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id = R.id.cl_description);
      if (clDescription == null) {
        break missingId;
      }

      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id = R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id = R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      // This cast runs only after the first five lookups succeed, so a missing earlier child is
      // reported before a wrong root type raises ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      TextView tvDescription = ViewBindings.findChildViewById(rootView, id = R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all seven children were found and
      // every constructor argument is non-null.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemProductBinding((ConstraintLayout) rootView, btDownload, chipTag, clDescription,
          clTitle, ivLogo, container, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
