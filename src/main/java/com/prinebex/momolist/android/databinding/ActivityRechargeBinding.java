/*
 * Holds typed references to the activity_recharge layout, a ConstraintLayout root whose children
 * include two radio buttons, a price list, balance texts and a recharge button. inflate creates
 * the layout and passes its root to bind. bind looks up fifteen child IDs in a fixed order and
 * throws for the first one that is absent. Two of them, toolbar and view_network_error, are turned
 * into nested bindings as soon as they are found. The constructor stores the results without
 * further checks.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.prinebex.momolist.android.R;

/**
 * View references for the activity_recharge layout. The toolbar and viewNetworkError fields are
 * nested bindings for included layouts, not plain views.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btRecharge;

  @NonNull
  public final ConstraintLayout clTanbiBalance;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed as RelativeLayout, so the view bind finds under ll_recharge must be one, or the typed
   * lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llRecharge;

  @NonNull
  public final LinearLayoutCompat llTanbi;

  @NonNull
  public final LinearLayout llTanbiUserProtocol;

  @NonNull
  public final MaterialRadioButton rbAlipay;

  @NonNull
  public final MaterialRadioButton rbWechatPay;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvRechargeMoney;

  @NonNull
  public final TextView tvTanbiBalance;

  @NonNull
  public final TextView tvTanbiBalanceHint;

  @NonNull
  public final TextView tvTanbiUserAgreement;

  @NonNull
  public final TextView tvTips;

  /**
   * A nested binding made from the included view with ID view_network_error, not the view itself.
   */
  @NonNull
  public final ViewNetworkErrorBinding viewNetworkError;

  /**
   * Stores its arguments as given and does no lookups or null checks, so only the bind path
   * ensures they were all found.
   */
  public ActivityRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btRecharge, @NonNull ConstraintLayout clTanbiBalance,
      @NonNull ToolbarBinding toolbar, @NonNull RelativeLayout llRecharge,
      @NonNull LinearLayoutCompat llTanbi, @NonNull LinearLayout llTanbiUserProtocol,
      @NonNull MaterialRadioButton rbAlipay, @NonNull MaterialRadioButton rbWechatPay,
      @NonNull RecyclerView rvPrice, @NonNull TextView tvRechargeMoney,
      @NonNull TextView tvTanbiBalance, @NonNull TextView tvTanbiBalanceHint,
      @NonNull TextView tvTanbiUserAgreement, @NonNull TextView tvTips,
      @NonNull ViewNetworkErrorBinding viewNetworkError) {
    this.rootView = rootView;
    this.btRecharge = btRecharge;
    this.clTanbiBalance = clTanbiBalance;
    this.toolbar = toolbar;
    this.llRecharge = llRecharge;
    this.llTanbi = llTanbi;
    this.llTanbiUserProtocol = llTanbiUserProtocol;
    this.rbAlipay = rbAlipay;
    this.rbWechatPay = rbWechatPay;
    this.rvPrice = rvPrice;
    this.tvRechargeMoney = tvRechargeMoney;
    this.tvTanbiBalance = tvTanbiBalance;
    this.tvTanbiBalanceHint = tvTanbiBalanceHint;
    this.tvTanbiUserAgreement = tvTanbiUserAgreement;
    this.tvTips = tvTips;
    this.viewNetworkError = viewNetworkError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, typed as ConstraintLayout so callers need no cast of their
    // own.
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning this layout's own root, which bind casts. parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends the lookup and is reported by its ID.
    int id;
    // A missing bt_recharge ends the lookup at once, so id stays R.id.bt_recharge and nothing else
    // is checked.
    missingId: {
      id = R.id.bt_recharge;
      // The typed assignment casts the found view. A view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      MaterialButton btRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btRecharge == null) {
        break missingId;
      }

      id = R.id.cl_tanbi_balance;
      ConstraintLayout clTanbiBalance = ViewBindings.findChildViewById(rootView, id);
      if (clTanbiBalance == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built right after its toolbar is found. If it throws, later views such as rv_price are
      // never looked up.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.ll_recharge;
      RelativeLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.ll_tanbi;
      LinearLayoutCompat llTanbi = ViewBindings.findChildViewById(rootView, id);
      if (llTanbi == null) {
        break missingId;
      }

      id = R.id.ll_tanbi_user_protocol;
      LinearLayout llTanbiUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llTanbiUserProtocol == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      // Both radio buttons are required separately, so either one missing fails the whole bind.
      MaterialRadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat_pay;
      MaterialRadioButton rbWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (rbWechatPay == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recharge_money;
      TextView tvRechargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_tanbi_balance;
      TextView tvTanbiBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTanbiBalance == null) {
        break missingId;
      }

      id = R.id.tv_tanbi_balance_hint;
      TextView tvTanbiBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTanbiBalanceHint == null) {
        break missingId;
      }

      id = R.id.tv_tanbi_user_agreement;
      TextView tvTanbiUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvTanbiUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This is the last lookup. Its nested binding is built only after the fourteen earlier
      // lookups succeeded, so a throw from ViewNetworkErrorBinding.bind means all of those views
      // exist.
      id = R.id.view_network_error;
      View viewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkError == null) {
        break missingId;
      }
      ViewNetworkErrorBinding binding_viewNetworkError = ViewNetworkErrorBinding.bind(viewNetworkError);

      // The nested bindings go in at the toolbar and viewNetworkError positions. The root is cast
      // only here, after all lookups, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, btRecharge, clTanbiBalance,
          binding_include, llRecharge, llTanbi, llTanbiUserProtocol, rbAlipay, rbWechatPay,
          rvPrice, tvRechargeMoney, tvTanbiBalance, tvTanbiBalanceHint, tvTanbiUserAgreement,
          tvTips, binding_viewNetworkError);
    }
    // The name comes back in package:type/entry form, for example ending in id/view_network_error
    // when only that toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code handling it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
