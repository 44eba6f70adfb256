/*
 * Wraps the views of the activity_bind_phone layout in typed final fields so callers avoid
 * repeated lookups. Both inflate overloads inflate the layout and hand its root to bind, which
 * resolves seven child views by id in a fixed order and builds the instance, passing the included
 * toolbar to ToolbarBinding.bind. If any view is absent, bind throws a NullPointerException naming
 * the first missing resource id.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton bindButton;

  @NonNull
  public final ClearableEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  /**
   * Binding of the included toolbar layout rather than a view; its root is the view found under id
   * toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvGetVerifyCode;

  /**
   * Stores already-resolved views as given; bind is the path that checks them, so calling this
   * directly skips the null checks.
   */
  public ActivityBindPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton bindButton, @NonNull ClearableEditText etPhone,
      @NonNull AppCompatEditText etVerifyCode, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout llCaptcha, @NonNull TextView errorText,
      @NonNull TextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.toolbar = toolbar;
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
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the addView below; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup breaks out of this block on the first null, so views are checked in the listed
    // order; for example, with bind_button present but et_phone absent, id is R.id.et_phone at the
    // break and the message names et_phone.
    missingId: {
      id = R.id.bind_button;
      AppCompatButton bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearableEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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
      // Only the toolbar's root view is checked here. Its inner views are resolved by
      // ToolbarBinding.bind.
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

      // The cast assumes the layout's root is a LinearLayoutCompat; a different root type fails
      // here with a ClassCastException.
      return new ActivityBindPhoneBinding((LinearLayoutCompat) rootView, bindButton, etPhone,
          etVerifyCode, binding_include, llCaptcha, errorText, tvGetVerifyCode);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
