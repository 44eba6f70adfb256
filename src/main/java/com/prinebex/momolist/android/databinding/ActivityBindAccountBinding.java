/*
 * Holds references to the views of the bind-account layout: a sign-up button, phone, password and
 * verify-code fields, the included toolbar, a captcha row, an error tip and the get-verify-code
 * text. inflate creates the layout unattached, adds it to the parent if asked, and then calls
 * bind. bind looks up each view by ID in a fixed order and wraps the include in a ToolbarBinding.
 * It throws a NullPointerException naming the first view that is not found, so a binding exists
 * only when every view was found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.ClearableEditText;
import com.prinebex.momolist.android.core.widget.PasswordEditText;

public final class ActivityBindAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final ClearableEditText etPhone;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvGetVerifyCode;

  /**
   * Stores the views as given; the widget types, such as ClearableEditText and PasswordEditText,
   * must match the views in the layout.
   */
  public ActivityBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSignUp, @NonNull ClearableEditText etPhone,
      @NonNull PasswordEditText etPwd, @NonNull AppCompatEditText etVerifyCode,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout llCaptcha, @NonNull TextView tvErrorTip,
      @NonNull TextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.toolbar = toolbar;
    this.llCaptcha = llCaptcha;
    this.tvErrorTip = tvErrorTip;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, since LayoutInflater would then return the
    // parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress for the error message after the block.
    int id;
    // A break leaves the block at the first missing view, so the lookups after it never run.
    missingId: {
      id = R.id.btn_sign_up;
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // findChildViewById is generic, so a view of another type under this ID fails with a
      // ClassCastException rather than returning null.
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
      // The include's root is turned into a ToolbarBinding, which checks the toolbar's own views.
      ToolbarBinding toolbar = ToolbarBinding.bind(include);

      id = R.id.ll_captcha;
      LinearLayout llCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (llCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // The ID name tv_getVerifyCode is used exactly as declared in the layout.
      id = R.id.tv_getVerifyCode;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so the layout's root must be that type.
      return new ActivityBindAccountBinding((ConstraintLayout) rootView, btnSignUp, etPhone, etPwd,
          etVerifyCode, toolbar, llCaptcha, tvErrorTip, tvGetVerifyCode);
    }
    // Example: if et_verify_code is absent, id holds R.id.et_verify_code, and the message ends in
    // package:id/et_verify_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
