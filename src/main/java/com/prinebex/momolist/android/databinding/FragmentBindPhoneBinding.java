/*
 * Holds typed references to the views of the fragment_bind_phone layout so a fragment can reach
 * them without repeated id lookups. A caller gets an instance from inflate, which builds the
 * layout and passes it to bind, or from bind on a view that already holds that layout. bind looks
 * up each required child by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so a returned instance has every field set.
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
import com.prinebex.momolist.android.core.widget.PasswordEditText;

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton mainButton;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not by an id lookup, so it has
   * no missing-id check of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout llCaptcha;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvGetVerifyCode;

  public FragmentBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton mainButton, @NonNull AppCompatEditText etPhone,
      @NonNull PasswordEditText etPwd, @NonNull AppCompatEditText etVerifyCode,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout llCaptcha,
      @NonNull TextView errorText, @NonNull TextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.rootLayout = rootLayout;
    this.llCaptcha = llCaptcha;
    this.errorText = errorText;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that parent, while
    // false leaves attaching to the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.main_button;
      AppCompatButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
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

      // The cast runs before the llCaptcha lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, ahead of any later missing view and outside the missing-id
      // report.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      return new FragmentBindPhoneBinding((ConstraintLayout) rootView, mainButton, etPhone, etPwd,
          etVerifyCode, rootLayout, llCaptcha, errorText, tvGetVerifyCode);
    }
    // Reached only through a break, with id still holding the last id assigned; for example, if
    // et_pwd is absent, main_button and et_phone were found and the message names et_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
