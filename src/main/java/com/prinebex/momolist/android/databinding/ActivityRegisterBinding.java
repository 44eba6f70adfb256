/*
 * Binds the register screen layout to typed fields so callers reach each view without repeated
 * lookups. Callers either call inflate, which inflates R.layout.activity_register and passes the
 * tree to bind, or call bind on a view tree they already hold. bind looks up every required child
 * by id in a fixed order. It either returns an instance with all fields set or throws, naming the
 * first id it could not find. The toolbar is exposed as a nested ToolbarBinding rather than a
 * plain view.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.ClearableEditText;
import com.prinebex.momolist.android.core.widget.PasswordEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final AppCompatCheckBox cbPolicy;

  @NonNull
  public final ClearableEditText etPhone;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  /**
   * Holds the ToolbarBinding built from the view with id toolbar, so the toolbar's own children
   * are reached through this object rather than through the fields here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView statementText;

  /**
   * Only stores references and does no lookup; bind checks each view before calling it, so
   * instances built through bind never hold a null field.
   */
  public ActivityRegisterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton registerButton, @NonNull AppCompatCheckBox cbPolicy,
      @NonNull ClearableEditText etPhone, @NonNull PasswordEditText etPwd,
      @NonNull AppCompatEditText etVerifyCode, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout llCaptcha, @NonNull TextView errorText,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView statementText) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.cbPolicy = cbPolicy;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.toolbar = toolbar;
    this.llCaptcha = llCaptcha;
    this.errorText = errorText;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.statementText = statementText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the outermost view of the layout, which is the view to set as content or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and attachToParent must
    // be false because there is nothing to add the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a non-null parent only supplies layout params and attaching
    // happens in the next step. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set just before each lookup, so after a break
    // it still holds the id that failed. For example, if et_phone is absent, the bt_register and
    // cb_policy lookups succeed, id equals R.id.et_phone at the break, and the exception names
    // et_phone.
    int id;
    missingId: {
      id = R.id.bt_register;
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped in its own ToolbarBinding, which looks up its children under the
      // toolbar view.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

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

      id = R.id.statement_text;
      TextView statementText = ViewBindings.findChildViewById(rootView, id);
      if (statementText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityRegisterBinding((LinearLayoutCompat) rootView, registerButton, cbPolicy,
          etPhone, etPwd, etVerifyCode, binding_include, llCaptcha, errorText, tvGetVerifyCode,
          statementText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
