/*
 * Gives typed access to the views of the activity_forget_pwd layout, including the
 * ClearableEditText and PasswordEditText widgets. The inflate overloads build the tree and pass it
 * to bind, which looks up all eight children by id, wraps the included toolbar with ToolbarBinding
 * and constructs the binding. getRoot then returns the outer LinearLayoutCompat.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.ClearableEditText;
import com.prinebex.momolist.android.core.widget.PasswordEditText;

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton pwdButton;

  @NonNull
  public final ClearableEditText etPhone;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  /**
   * Binding of the layout included under R.id.toolbar_binding, not a View; the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvGetVerifyCode;

  /**
   * Assigns fields only; that every argument is non-null is ensured by bind, not here.
   */
  public ActivityForgetPwdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton pwdButton, @NonNull ClearableEditText etPhone,
      @NonNull PasswordEditText etPwd, @NonNull AppCompatEditText etVerifyCode,
      @NonNull ToolbarBinding toolbarBinding, @NonNull LinearLayout llCaptcha, @NonNull TextView errorText,
      @NonNull TextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.pwdButton = pwdButton;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.toolbarBinding = toolbarBinding;
    this.llCaptcha = llCaptcha;
    this.errorText = errorText;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent gives the root layout params from it while still returning the
    // root itself. The manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Checks run in the order written, so if pwd_button and et_phone were both absent, only
      // pwd_button is named in the exception.
      id = R.id.pwd_button;
      AppCompatButton pwdButton = ViewBindings.findChildViewById(rootView, id);
      if (pwdButton == null) {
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

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // ToolbarBinding.bind performs its own lookups inside the included view here, so a failure
      // in it surfaces before ll_captcha and the later ids are checked.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbarBinding);

      id = R.id.ll_captcha;
      LinearLayout llCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (llCaptcha == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_getVerifyCode;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast comes after all lookups, so a root of another type raises
      // ClassCastException rather than the missing-view message.
      return new ActivityForgetPwdBinding((LinearLayoutCompat) rootView, pwdButton, etPhone, etPwd,
          etVerifyCode, binding_include, llCaptcha, errorText, tvGetVerifyCode);
    }
    // Runs only after a break; id then holds the unfound id, which getResourceName expands to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
