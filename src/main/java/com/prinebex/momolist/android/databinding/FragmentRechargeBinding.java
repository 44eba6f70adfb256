/*
 * View-binding holder for the recharge layout. inflate builds fragment_recharge and passes the
 * root to bind. bind resolves nine required children by id, from the confirm button through the
 * title text. If any lookup fails it stops and throws, naming that view. The found views go to the
 * constructor unchanged, and getRoot returns the root ConstraintLayout.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.prinebex.momolist.android.R;

/**
 * Final, and every field is assigned once in the constructor, so the references never change after
 * bind returns.
 */
public final class FragmentRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final MaterialRadioButton alipayRadio;

  @NonNull
  public final MaterialRadioButton wechatPayRadio;

  @NonNull
  public final RadioGroup paymentChannelGroup;

  @NonNull
  public final RecyclerView priceList;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are matched by position, so bind must pass them in this order; several share a type
   * and would be swapped silently.
   */
  public FragmentRechargeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton confirmButton, @NonNull ImageView closeImage,
      @NonNull MaterialRadioButton alipayRadio, @NonNull MaterialRadioButton wechatPayRadio,
      @NonNull RadioGroup paymentChannelGroup, @NonNull RecyclerView priceList,
      @NonNull TextView hintText, @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.alipayRadio = alipayRadio;
    this.wechatPayRadio = wechatPayRadio;
    this.paymentChannelGroup = paymentChannelGroup;
    this.priceList = priceList;
    this.hintText = hintText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; attaching is done below, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The checks run in a fixed order, so only the first missing view is reported. For example, if
    // both rb_alipay and tv_title are absent, the error names rb_alipay.
    missingId: {
      id = R.id.bt_confirm_to_recharge;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      // findChildViewById searches the root's descendants, so the radio buttons are found even
      // though they sit inside the payment channel group.
      MaterialRadioButton alipayRadio = ViewBindings.findChildViewById(rootView, id);
      if (alipayRadio == null) {
        break missingId;
      }

      id = R.id.rb_wechat_pay;
      MaterialRadioButton wechatPayRadio = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayRadio == null) {
        break missingId;
      }

      id = R.id.rg_payment_channel;
      RadioGroup paymentChannelGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentChannelGroup == null) {
        break missingId;
      }

      id = R.id.rv_price;
      // The list is only located here; its adapter and layout manager have to be set by the
      // caller.
      RecyclerView priceList = ViewBindings.findChildViewById(rootView, id);
      if (priceList == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentRechargeBinding((ConstraintLayout) rootView, confirmButton, closeImage,
          alipayRadio, wechatPayRadio, paymentChannelGroup, priceList, hintText, tipsText,
          titleText);
    }
    // Builds a readable resource name from the last id tried, which is the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
