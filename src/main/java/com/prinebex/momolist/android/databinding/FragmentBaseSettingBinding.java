/*
 * Declares the data-binding holder for the playback settings layout: a row, three switches and two
 * radio groups of three buttons each. Because the class is abstract, instances come only from
 * ViewDataBinding, through inflateInternal or through the static bind with the layout id. The
 * returned object is a subclass whose constructor fills these final fields. The overloads without
 * a component pass DataBindingUtil's default component, and the overloads that take one are
 * deprecated.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

/**
 * Data-binding holder for fragment_base_setting: the three playback switches and the repeat and speed choices.
 */
public abstract class FragmentBaseSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPlayInterpretation;

  @NonNull
  public final RadioButton rbRepeat1;

  @NonNull
  public final RadioButton rbRepeat2;

  @NonNull
  public final RadioButton rbRepeat3;

  @NonNull
  public final RadioButton rbSpeed1;

  @NonNull
  public final RadioButton rbSpeed2;

  @NonNull
  public final RadioButton rbSpeed3;

  @NonNull
  public final RadioGroup rgRepeat;

  @NonNull
  public final RadioGroup rgSpeed;

  @NonNull
  public final SwitchMaterial switchFirst;

  @NonNull
  public final SwitchMaterial switchSecond;

  @NonNull
  public final SwitchMaterial switchThird;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding. The views follow in field
   * order: row, repeat buttons, speed buttons, the two groups, then the three switches.
   */
  public FragmentBaseSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPlayInterpretation,
      RadioButton rbRepeat1,
      RadioButton rbRepeat2,
      RadioButton rbRepeat3,
      RadioButton rbSpeed1,
      RadioButton rbSpeed2,
      RadioButton rbSpeed3,
      RadioGroup rgRepeat,
      RadioGroup rgSpeed,
      SwitchMaterial switchFirst,
      SwitchMaterial switchSecond,
      SwitchMaterial switchThird) {
    // The superclass receives the root and the count of observed local fields. Each view field is
    // then assigned once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.llPlayInterpretation = llPlayInterpretation;
    this.rbRepeat1 = rbRepeat1;
    this.rbRepeat2 = rbRepeat2;
    this.rbRepeat3 = rbRepeat3;
    this.rbSpeed1 = rbSpeed1;
    this.rbSpeed2 = rbSpeed2;
    this.rbSpeed3 = rbSpeed3;
    this.rgRepeat = rgRepeat;
    this.rgSpeed = rgSpeed;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.switchThird = switchThird;
  }

  /**
   * Attaching is delegated to inflateInternal along with the parent, so there is no addView call
   * here.
   */
  @NonNull
  public static FragmentBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create, and the explicit type argument
    // fixes the return type to this class.
    return ViewDataBinding.<FragmentBaseSettingBinding>inflateInternal(inflater, R.layout.fragment_base_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, no attaching, and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseSettingBinding>inflateInternal(inflater, R.layout.fragment_base_setting, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. There is no per-id lookup in this class; the
   * data-binding library does that work.
   */
  public static FragmentBaseSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the general binding type for the
    // given layout id.
    return (FragmentBaseSettingBinding) bind(component, view, R.layout.fragment_base_setting);
  }
}
