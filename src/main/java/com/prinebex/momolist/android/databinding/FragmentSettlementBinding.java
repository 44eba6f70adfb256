/*
 * Gives final, typed references to the thirteen child views of the settlement layout and to its
 * ConstraintLayout root. Callers get an instance either from inflate, which builds the tree and
 * passes it to bind, or by calling bind on a tree they already hold. bind looks up every child by
 * id before building anything. A binding is therefore returned only when every field can be
 * filled. If any view is missing, no partial object is ever produced: the call throws instead.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

public final class FragmentSettlementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btUnlock;

  /**
   * Typed as plain View, so whatever widget class carries this id satisfies the lookup; the same
   * holds for divider2.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llGoodsMessage;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrecautions;

  @NonNull
  public final TextView tvSellingPrice;

  @NonNull
  public final TextView tvSettlePrecautions;

  @NonNull
  public final TextView tvShouldPaid;

  @NonNull
  public final TextView tvTanbi;

  @NonNull
  public final TextView tvTheAmount;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor stores its arguments as given without checking them, so the non-null promise
   * of the fields holds only for instances built through bind.
   */
  public FragmentSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btUnlock, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView ivClose, @NonNull LinearLayoutCompat llGoodsMessage,
      @NonNull TextView tvGoodsName, @NonNull TextView tvPrecautions,
      @NonNull TextView tvSellingPrice, @NonNull TextView tvSettlePrecautions,
      @NonNull TextView tvShouldPaid, @NonNull TextView tvTanbi, @NonNull TextView tvTheAmount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btUnlock = btUnlock;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivClose = ivClose;
    this.llGoodsMessage = llGoodsMessage;
    this.tvGoodsName = tvGoodsName;
    this.tvPrecautions = tvPrecautions;
    this.tvSellingPrice = tvSellingPrice;
    this.tvSettlePrecautions = tvSettlePrecautions;
    this.tvShouldPaid = tvShouldPaid;
    this.tvTanbi = tvTanbi;
    this.tvTheAmount = tvTheAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params; the separate
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettlementBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups run in declaration order and each sets id first, so a break jumps straight to the
    // throw with id naming the first absent view. For example, if tv_should_paid is missing, the
    // nine earlier lookups succeed, id becomes R.id.tv_should_paid, and the message names only
    // that view even when later ones are also absent.
    missingId: {
      id = R.id.bt_unlock;
      // The result is assigned to the declared widget type, so a view with this id but another
      // class fails with ClassCastException rather than returning null.
      MaterialButton btUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btUnlock == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_goods_message;
      LinearLayoutCompat llGoodsMessage = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsMessage == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_precautions;
      TextView tvPrecautions = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecautions == null) {
        break missingId;
      }

      id = R.id.tv_selling_price;
      TextView tvSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPrice == null) {
        break missingId;
      }

      id = R.id.tv_settle_precautions;
      TextView tvSettlePrecautions = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlePrecautions == null) {
        break missingId;
      }

      id = R.id.tv_should_paid;
      TextView tvShouldPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvShouldPaid == null) {
        break missingId;
      }

      id = R.id.tv_tanbi;
      TextView tvTanbi = ViewBindings.findChildViewById(rootView, id);
      if (tvTanbi == null) {
        break missingId;
      }

      id = R.id.tv_the_amount;
      TextView tvTheAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTheAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must itself be a
      // ConstraintLayout or this cast throws.
      return new FragmentSettlementBinding((ConstraintLayout) rootView, btUnlock, divider1, divider2,
          ivClose, llGoodsMessage, tvGoodsName, tvPrecautions, tvSellingPrice,
          tvSettlePrecautions, tvShouldPaid, tvTanbi, tvTheAmount, tvTitle);
    }
    // getResourceName expands the numeric id to its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
