/*
 * Holds the base, list and listening mode tab TextViews and the ViewPager2 of the
 * fragment_hear_setting layout, and provides the static ways to inflate or bind it. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. Those call ViewDataBinding's inflateInternal or bind with R.layout.fragment_hear_setting.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prinebex.momolist.android.R;

/**
 * Data-binding holder for fragment_hear_setting: the three mode tabs and the pager of their settings.
 */
public abstract class FragmentHearSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView baseModeTab;

  @NonNull
  public final TextView listModeTab;

  @NonNull
  public final TextView listeningModeTab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views are matched by position. The three tabs share the TextView type, so swapping them
   * compiles but would bind each tab field to another tab.
   */
  public FragmentHearSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baseModeTab,
      TextView listModeTab,
      TextView listeningModeTab,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseModeTab = baseModeTab;
    this.listModeTab = listModeTab;
    this.listeningModeTab = listeningModeTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHearSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHearSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHearSettingBinding>inflateInternal(inflater, R.layout.fragment_hear_setting, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root is not attached and gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentHearSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHearSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHearSettingBinding>inflateInternal(inflater, R.layout.fragment_hear_setting, null, false, component);
  }

  /**
   * view must be the root of a fragment_hear_setting layout that is already inflated.
   */
  public static FragmentHearSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHearSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-typed result of ViewDataBinding.bind to this class.
    return (FragmentHearSettingBinding) bind(component, view, R.layout.fragment_hear_setting);
  }
}
