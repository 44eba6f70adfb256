/*
 * Holds the views of the change-password layout: the button, two password fields, the included
 * toolbar's binding and the forget-password text, plus the view model that is bound to them. Both
 * inflate methods end in ViewDataBinding.inflateInternal with activity_alert_pwd, no parent and no
 * attach, and the data binding runtime supplies the concrete subclass that implements
 * setViewModel.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.PasswordEditText;
import com.prinebex.momolist.android.feature.activity.setting.alertpwd.AlertPwdViewModel;

public abstract class ActivityAlertPwdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final PasswordEditText passwordEditText;

  @NonNull
  public final PasswordEditText confirmPasswordEditText;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * The view model last given to setViewModel; getViewModel returns this field as is, so it is
   * null until one is set.
   */
  @Bindable
  public AlertPwdViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks; the views arrive
   * already found and are only stored here.
   */
  public ActivityAlertPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, PasswordEditText passwordEditText,
      PasswordEditText confirmPasswordEditText, ToolbarBinding toolbar, TextView tvForgetPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.passwordEditText = passwordEditText;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.toolbar = toolbar;
    this.tvForgetPwd = tvForgetPwd;
  }

  /**
   * Subclasses must store the value in mViewModel and schedule a rebind so that the fields show
   * its data.
   */
  public abstract void setViewModel(@Nullable AlertPwdViewModel viewModel);

  @Nullable
  public AlertPwdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAlertPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the binding's root is the
    // layout's own root view.
    return ViewDataBinding.<ActivityAlertPwdBinding>inflateInternal(inflater, R.layout.activity_alert_pwd, null, false, component);
  }
}
