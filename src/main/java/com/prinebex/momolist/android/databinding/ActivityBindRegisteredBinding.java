/*
 * Declares the data-binding contract for activity_bind_registered: the view fields, a bindable
 * BindRegisteredViewModel and static inflate helpers. Subclasses implement setViewModel and the
 * binding logic, while inflate goes through ViewDataBinding.inflateInternal, which creates the
 * concrete subclass for the layout.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.PasswordEditText;
import com.prinebex.momolist.android.feature.activity.bindaccount.bindregistered.BindRegisteredViewModel;

public abstract class ActivityBindRegisteredBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton bindButton;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView errorText;

  /**
   * Subclasses assign it in setViewModel and read it when binding; assigning the field directly
   * skips the rebind that setViewModel requests.
   */
  @Bindable
  public BindRegisteredViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass registers; both subclasses
   * pass 2.
   */
  public ActivityBindRegisteredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton bindButton, AppCompatEditText etPhone, PasswordEditText etPwd,
      ToolbarBinding toolbar, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindButton = bindButton;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.toolbar = toolbar;
    this.errorText = errorText;
  }

  public abstract void setViewModel(@Nullable BindRegisteredViewModel viewModel);

  @Nullable
  public BindRegisteredViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBindRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the component is handed on to binding adapters
    // that need one.
    return ViewDataBinding.<ActivityBindRegisteredBinding>inflateInternal(inflater, R.layout.activity_bind_registered, null, false, component);
  }
}
