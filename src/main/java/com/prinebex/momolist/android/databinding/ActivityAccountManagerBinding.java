package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Binding for activity_account_manager: twelve required child views plus the toolbar include,
 * which is held as a nested ToolbarBinding rather than a view.
 */
public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clLoginPwd;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clWechat;

  @NonNull
  public final ToolbarBinding include;

  @NonNull
  public final AppCompatImageView ivLoginPwdNav;

  @NonNull
  public final AppCompatImageView ivPhoneNav;

  @NonNull
  public final AppCompatImageView ivWechatNav;

  @NonNull
  public final LinearLayoutCompat llLogOff;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvLoginPwd;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWechat;

  public ActivityAccountManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clLoginPwd, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clWechat, @NonNull ToolbarBinding include,
      @NonNull AppCompatImageView ivLoginPwdNav, @NonNull AppCompatImageView ivPhoneNav,
      @NonNull AppCompatImageView ivWechatNav, @NonNull LinearLayoutCompat llLogOff,
      @NonNull TextView tvLogOff, @NonNull TextView tvLoginPwd, @NonNull TextView tvPhone,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.clLoginPwd = clLoginPwd;
    this.clPhone = clPhone;
    this.clWechat = clWechat;
    this.include = include;
    this.ivLoginPwdNav = ivLoginPwdNav;
    this.ivPhoneNav = ivPhoneNav;
    this.ivWechatNav = ivWechatNav;
    this.llLogOff = llLogOff;
    this.tvLogOff = tvLogOff;
    this.tvLoginPwd = tvLoginPwd;
    this.tvPhone = tvPhone;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the layout file are dropped and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches separately, so the returned binding always wraps the inflated
    // root and not parent.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. When several views are missing, only the first one in this order
    // is named in the exception, so reordering changes the reported id.
    missingId: {
      id = R.id.cl_login_pwd;
      ConstraintLayout clLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (clLoginPwd == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_wechat;
      ConstraintLayout clWechat = ViewBindings.findChildViewById(rootView, id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Only the include's root is checked here; the toolbar's own children are resolved inside
      // ToolbarBinding.bind.
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = R.id.iv_login_pwd_nav;
      AppCompatImageView ivLoginPwdNav = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPwdNav == null) {
        break missingId;
      }

      id = R.id.iv_phone_nav;
      AppCompatImageView ivPhoneNav = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneNav == null) {
        break missingId;
      }

      id = R.id.iv_wechat_nav;
      AppCompatImageView ivWechatNav = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatNav == null) {
        break missingId;
      }

      id = R.id.ll_log_off;
      LinearLayoutCompat llLogOff = ViewBindings.findChildViewById(rootView, id);
      if (llLogOff == null) {
        break missingId;
      }

      id = R.id.tv_log_off;
      TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd;
      TextView tvLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPwd == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayoutCompat.
      return new ActivityAccountManagerBinding((LinearLayoutCompat) rootView, clLoginPwd, clPhone,
          clWechat, binding_include, ivLoginPwdNav, ivPhoneNav, ivWechatNav, llLogOff, tvLogOff,
          tvLoginPwd, tvPhone, tvWechat);
    }
    // Reached only through a break, so id is the missing view's id. The name has the form
    // package:type/entry, which makes the thrown message point straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
