/*
 * Wraps the verify layout: a nested ToolbarBinding, a phone field, a password field, an error text
 * and the remove-account button. bind resolves toolbar, et_phone, et_pwd, tv_err and
 * bt_remove_account in that order, and throws a NullPointerException naming the first absent id.
 * The fields are only references; reading input, showing errors and acting on the button are up to
 * the caller.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.ClearableEditText;
import com.prinebex.momolist.android.core.widget.PasswordEditText;

/**
 * Views of the identity check before removing the account.
 */
public final class ActivityVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed as the app's ClearableEditText, so the layout must declare that widget class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ClearableEditText etPhone;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final MaterialButton btRemoveAccount;

  public ActivityVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull ClearableEditText etPhone, @NonNull PasswordEditText etPwd, @NonNull TextView tvErr, @NonNull MaterialButton btRemoveAccount) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.tvErr = tvErr;
    this.btRemoveAccount = btRemoveAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.et_phone;
      ClearableEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The declared type must match the widget in the layout; a plain EditText under et_pwd would
      // fail the PasswordEditText cast here.
      id = R.id.et_pwd;
      PasswordEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_err;
      TextView tvErr = ViewBindings.findChildViewById(rootView, id);
      if (tvErr == null) {
        break missingId;
      }

      // Checked last, so a missing button is reported only once every earlier view was found.
      id = R.id.bt_remove_account;
      MaterialButton btRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (btRemoveAccount == null) {
        break missingId;
      }

      // Root cast: activity_verify must have a ConstraintLayout root.
      return new ActivityVerifyBinding((ConstraintLayout) rootView, binding_toolbar, etPhone, etPwd, tvErr, btRemoveAccount);
    }
    // id is still the id that failed, and getResourceName needs the root's Resources to turn it
    // into a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
