/*
 * Wraps the inflated fragment_purchase_booster layout with typed references to its action button,
 * two reminder cards with their titles and prices, a goods container, a top bar with close icon
 * and title, and several text views. The inflate overloads create the root and delegate to bind.
 * bind performs fifteen child lookups in a fixed order and builds the binding only when all
 * succeed. Otherwise it throws a NullPointerException naming the first id it could not find. All
 * fields are final, so a binding keeps pointing at the views it was built with.
 */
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

public final class FragmentPurchaseBoosterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCardView messageReminderCard;

  @NonNull
  public final MaterialCardView phoneReminderCard;

  /**
   * Typed as a plain View, so whatever view class has the divider id is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout goodsListContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView messageReminderPrice;

  @NonNull
  public final TextView messageReminderTitle;

  @NonNull
  public final TextView phoneReminderPrice;

  @NonNull
  public final TextView phoneReminderTitle;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tvPurchaseReminderPrecautions;

  @NonNull
  public final TextView tanbiBalanceText;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor copies the references without checking them, so callers that build a binding
   * directly must pass non-null views in this parameter order.
   */
  public FragmentPurchaseBoosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialCardView messageReminderCard,
      @NonNull MaterialCardView phoneReminderCard, @NonNull View divider,
      @NonNull ConstraintLayout goodsListContainer, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout topBar, @NonNull TextView messageReminderPrice,
      @NonNull TextView messageReminderTitle, @NonNull TextView phoneReminderPrice,
      @NonNull TextView phoneReminderTitle, @NonNull TextView priceText,
      @NonNull TextView tvPurchaseReminderPrecautions, @NonNull TextView tanbiBalanceText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageReminderCard = messageReminderCard;
    this.phoneReminderCard = phoneReminderCard;
    this.divider = divider;
    this.goodsListContainer = goodsListContainer;
    this.closeIcon = closeIcon;
    this.topBar = topBar;
    this.messageReminderPrice = messageReminderPrice;
    this.messageReminderTitle = messageReminderTitle;
    this.phoneReminderPrice = phoneReminderPrice;
    this.phoneReminderTitle = phoneReminderTitle;
    this.priceText = priceText;
    this.tvPurchaseReminderPrecautions = tvPurchaseReminderPrecautions;
    this.tanbiBalanceText = tanbiBalanceText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives correct layout params and
    // returns the layout's own root, which is added afterwards only on request. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_purchase_booster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBoosterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the missing view. Because the order
    // is fixed, only the first gap is reported: if bt_action and message_reminder_card exist but
    // phone_reminder_card and tv_title are both absent, the message names phone_reminder_card.
    missingId: {
      id = R.id.bt_action;
      // findChildViewById is generic, so a view with the right id but an incompatible class throws
      // ClassCastException here rather than reaching the null check.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message_reminder_card;
      MaterialCardView messageReminderCard = ViewBindings.findChildViewById(rootView, id);
      if (messageReminderCard == null) {
        break missingId;
      }

      id = R.id.phone_reminder_card;
      MaterialCardView phoneReminderCard = ViewBindings.findChildViewById(rootView, id);
      if (phoneReminderCard == null) {
        break missingId;
      }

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

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The top bar is a RelativeLayout, unlike the ConstraintLayout root and goods container.
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.message_reminder_price;
      TextView messageReminderPrice = ViewBindings.findChildViewById(rootView, id);
      if (messageReminderPrice == null) {
        break missingId;
      }

      id = R.id.message_reminder_title;
      TextView messageReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageReminderTitle == null) {
        break missingId;
      }

      id = R.id.phone_reminder_price;
      TextView phoneReminderPrice = ViewBindings.findChildViewById(rootView, id);
      if (phoneReminderPrice == null) {
        break missingId;
      }

      id = R.id.phone_reminder_title;
      TextView phoneReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneReminderTitle == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_purchase_reminder_precautions;
      TextView tvPurchaseReminderPrecautions = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseReminderPrecautions == null) {
        break missingId;
      }

      id = R.id.tanbi_balance_text;
      TextView tanbiBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (tanbiBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is checked last, so its absence is reported only when every other required view
      // is present.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, and the cast requires the
      // layout's root to be a ConstraintLayout.
      return new FragmentPurchaseBoosterBinding((ConstraintLayout) rootView, actionButton,
          messageReminderCard, phoneReminderCard, divider, goodsListContainer, closeIcon, topBar,
          messageReminderPrice, messageReminderTitle, phoneReminderPrice,
          phoneReminderTitle, priceText, tvPurchaseReminderPrecautions, tanbiBalanceText, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
