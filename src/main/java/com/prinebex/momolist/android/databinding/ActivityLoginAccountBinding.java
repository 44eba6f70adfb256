/*
 * Gives typed access to the views of the activity_login_account layout, whose root must be a
 * LinearLayoutCompat. inflate builds the tree and passes it to bind. bind looks up eight views by
 * ID beneath the root, wraps the one at R.id.toolbar in a ToolbarBinding and stores them all
 * through the constructor. The first missing view stops bind with a NullPointerException naming
 * its ID; unlike ActivityListSettingBinding, every lookup here is checked.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.ClearableEditText;
import com.prinebex.momolist.android.core.widget.PasswordEditText;

public final class ActivityLoginAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatCheckBox cbPolicy;

  @NonNull
  public final ClearableEditText etAccount;

  @NonNull
  public final PasswordEditText etPwd;

  /**
   * Binding for the included toolbar layout whose toolbar tag has the ID toolbar; it is not a view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView forgetPwdText;

  @NonNull
  public final TextView statementText;

  public ActivityLoginAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatCheckBox cbPolicy,
      @NonNull ClearableEditText etAccount, @NonNull PasswordEditText etPwd,
      @NonNull ToolbarBinding toolbar, @NonNull TextView errorText, @NonNull TextView forgetPwdText,
      @NonNull TextView statementText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.cbPolicy = cbPolicy;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.toolbar = toolbar;
    this.errorText = errorText;
    this.forgetPwdText = forgetPwdText;
    this.statementText = statementText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach steps as ActivityListSettingBinding: attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in the constructor's parameter order, so if both et_account and et_pwd are
    // missing, only et_account is reported.
    missingId: {
      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.cb_policy;
      AppCompatCheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.et_account;
      ClearableEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PasswordEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because only the ToolbarBinding wrapper is stored. The local
      // binding_include below is what fills the toolbar field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception thrown inside ToolbarBinding.bind propagates directly and is not turned into
      // the missing-ID message.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.forget_pwd_text;
      TextView forgetPwdText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdText == null) {
        break missingId;
      }

      id = R.id.statement_text;
      TextView statementText = ViewBindings.findChildViewById(rootView, id);
      if (statementText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. Another root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityLoginAccountBinding((LinearLayoutCompat) rootView, loginButton, cbPolicy,
          etAccount, etPwd, binding_include, errorText, forgetPwdText, statementText);
    }
    // Reached only through a break, with id holding the last ID tried. getResourceName turns it
    // into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
