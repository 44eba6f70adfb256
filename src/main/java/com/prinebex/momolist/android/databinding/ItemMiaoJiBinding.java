/*
 * Binds the item_miao_ji card layout: a MaterialCardView root holding collect and more buttons, a
 * type ChipGroup, a top LinearLayoutCompat and content and creator text views. inflate builds the
 * tree and hands it to bind. bind resolves six children by ID in declaration order and stops at
 * the first absent one, throwing a NullPointerException that names it.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.prinebex.momolist.android.R;

public final class ItemMiaoJiBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btCollect;

  @NonNull
  public final MaterialButton btMore;

  @NonNull
  public final ChipGroup chipGroupType;

  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final LinearLayoutCompat llMiaoJiTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreator;

  public ItemMiaoJiBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btCollect, @NonNull MaterialButton btMore,
      @NonNull ChipGroup chipGroupType, @NonNull MaterialCardView rootCard,
      @NonNull LinearLayoutCompat llMiaoJiTop, @NonNull TextView tvContent,
      @NonNull TextView tvCreator) {
    this.rootView = rootView;
    this.btCollect = btCollect;
    this.btMore = btMore;
    this.chipGroupType = chipGroupType;
    this.rootCard = rootCard;
    this.llMiaoJiTop = llMiaoJiTop;
    this.tvContent = tvContent;
    this.tvCreator = tvCreator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiaoJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.item_miao_ji, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiaoJiBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.bt_collect;
      MaterialButton btCollect = ViewBindings.findChildViewById(rootView, id);
      if (btCollect == null) {
        break missingId;
      }

      id = R.id.bt_more;
      MaterialButton btMore = ViewBindings.findChildViewById(rootView, id);
      if (btMore == null) {
        break missingId;
      }

      id = R.id.chip_group_type;
      ChipGroup chipGroupType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupType == null) {
        break missingId;
      }

      // rootCard needs no lookup: it is the root view cast, so rootView and rootCard refer to the
      // same card object.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = R.id.ll_miao_ji_top;
      LinearLayoutCompat llMiaoJiTop = ViewBindings.findChildViewById(rootView, id);
      if (llMiaoJiTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the same root is passed twice, once as the
      // binding's root and once as rootCard.
      return new ItemMiaoJiBinding((MaterialCardView) rootView, btCollect, btMore, chipGroupType,
          rootCard, llMiaoJiTop, tvContent, tvCreator);
    }
    // Because the checks run in order, a layout lacking both bt_more and tv_content reports
    // bt_more, the first of the two that is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
