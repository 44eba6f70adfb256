package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prinebex.momolist.android.R;

/**
 * Typed references to the sixteen views of fragment_purchase_booster: the root plus fifteen
 * required children, all non-null after a successful bind.
 */
public final class FragmentPurchaseBoosterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bAction;

  @NonNull
  public final MaterialCardView cvMessageReminder;

  @NonNull
  public final MaterialCardView cvPhoneReminder;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout goodsListContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvMessageReminderPrice;

  @NonNull
  public final TextView tvMessageReminderTitle;

  @NonNull
  public final TextView tvPhoneReminderPrice;

  @NonNull
  public final TextView tvPhoneReminderTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPurchaseReminderPrecautions;

  @NonNull
  public final TextView tvTanbiBalance;

  @NonNull
  public final TextView tvTitle;

  public FragmentPurchaseBoosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bAction, @NonNull MaterialCardView cvMessageReminder,
      @NonNull MaterialCardView cvPhoneReminder, @NonNull View divider,
      @NonNull ConstraintLayout goodsListContainer, @NonNull ImageView ivClose,
      @NonNull RelativeLayout topBar, @NonNull TextView tvMessageReminderPrice,
      @NonNull TextView tvMessageReminderTitle, @NonNull TextView tvPhoneReminderPrice,
      @NonNull TextView tvPhoneReminderTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvPurchaseReminderPrecautions, @NonNull TextView tvTanbiBalance,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.cvMessageReminder = cvMessageReminder;
    this.cvPhoneReminder = cvPhoneReminder;
    this.divider = divider;
    this.goodsListContainer = goodsListContainer;
    this.ivClose = ivClose;
    this.topBar = topBar;
    this.tvMessageReminderPrice = tvMessageReminderPrice;
    this.tvMessageReminderTitle = tvMessageReminderTitle;
    this.tvPhoneReminderPrice = tvPhoneReminderPrice;
    this.tvPhoneReminderTitle = tvPhoneReminderTitle;
    this.tvPrice = tvPrice;
    this.tvPurchaseReminderPrecautions = tvPurchaseReminderPrecautions;
    this.tvTanbiBalance = tvTanbiBalance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, so bind sees
    // the layout's own root; parent still lends layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_purchase_booster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first of fifteen required children that is absent, checked in the order
   * below; later children are not looked up after a miss.
   */
  @NonNull
  public static FragmentPurchaseBoosterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still names the view that was
    // missing.
    missingId: {
      id = R.id.bt_action;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.cv_message_reminder;
      MaterialCardView cvMessageReminder = ViewBindings.findChildViewById(rootView, id);
      if (cvMessageReminder == null) {
        break missingId;
      }

      id = R.id.cv_phone_reminder;
      MaterialCardView cvPhoneReminder = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoneReminder == null) {
        break missingId;
      }

      // divider is typed as a plain View, so any view class with this ID satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.goods_list_container;
      ConstraintLayout goodsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodsListContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_message_reminder_price;
      TextView tvMessageReminderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReminderPrice == null) {
        break missingId;
      }

      id = R.id.tv_message_reminder_title;
      TextView tvMessageReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReminderTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_reminder_price;
      TextView tvPhoneReminderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneReminderPrice == null) {
        break missingId;
      }

      id = R.id.tv_phone_reminder_title;
      TextView tvPhoneReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneReminderTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_reminder_precautions;
      TextView tvPurchaseReminderPrecautions = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseReminderPrecautions == null) {
        break missingId;
      }

      id = R.id.tv_tanbi_balance;
      TextView tvTanbiBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTanbiBalance == null) {
        break missingId;
      }

      // tv_title is looked up last, so it is reported only when every other child was found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; it runs only after all fifteen children were
      // found, so a wrong root type surfaces as ClassCastException, not a missing-ID error.
      return new FragmentPurchaseBoosterBinding((ConstraintLayout) rootView, bAction,
          cvMessageReminder, cvPhoneReminder, divider, goodsListContainer, ivClose, topBar,
          tvMessageReminderPrice, tvMessageReminderTitle, tvPhoneReminderPrice,
          tvPhoneReminderTitle, tvPrice, tvPurchaseReminderPrecautions, tvTanbiBalance, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
