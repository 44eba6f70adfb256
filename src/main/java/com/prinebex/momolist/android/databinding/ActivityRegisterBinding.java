package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.ClearableEditText;
import com.prinebex.momolist.android.core.widget.PasswordEditText;

/**
 * Holds the views of activity_register. bind either finds every one of them or throws, so no field
 * is ever null.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btRegister;

  @NonNull
  public final AppCompatCheckBox cbPolicy;

  @NonNull
  public final ClearableEditText etPhone;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  @NonNull
  public final ToolbarBinding include;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvStatement;

  public ActivityRegisterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btRegister, @NonNull AppCompatCheckBox cbPolicy,
      @NonNull ClearableEditText etPhone, @NonNull PasswordEditText etPwd,
      @NonNull AppCompatEditText etVerifyCode, @NonNull ToolbarBinding include,
      @NonNull LinearLayout llCaptcha, @NonNull TextView tvErr,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvStatement) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.cbPolicy = cbPolicy;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.include = include;
    this.llCaptcha = llCaptcha;
    this.tvErr = tvErr;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvStatement = tvStatement;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, while false leaves attaching to the addView
    // below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this block reports the first
    // view that was not found.
    missingId: {
      id = R.id.bt_register;
      // The result is cast unchecked to the declared type. A different widget type in the layout
      // fails here with ClassCastException.
      AppCompatButton btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.cb_policy;
      AppCompatCheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearableEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PasswordEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      AppCompatEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is wrapped in its own ToolbarBinding, which looks up its children under the
      // include view.
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = R.id.ll_captcha;
      LinearLayout llCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (llCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_err;
      TextView tvErr = ViewBindings.findChildViewById(rootView, id);
      if (tvErr == null) {
        break missingId;
      }

      id = R.id.tv_getVerifyCode;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      // This throws ClassCastException unless the layout root is a LinearLayoutCompat.
      return new ActivityRegisterBinding((LinearLayoutCompat) rootView, btRegister, cbPolicy,
          etPhone, etPwd, etVerifyCode, binding_include, llCaptcha, tvErr, tvGetVerifyCode,
          tvStatement);
    }
    // Reached only through a break, so id still holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
