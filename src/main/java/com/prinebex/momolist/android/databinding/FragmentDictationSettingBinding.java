/*
 * Holds a typed, final reference to every view of the fragment_dictation_setting layout and
 * provides the static ways to obtain one. The inflate and bind overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those pass
 * R.layout.fragment_dictation_setting to ViewDataBinding's inflateInternal or bind. The views
 * arrive through the constructor, and callers read the public fields, such as the repeat, speed,
 * interval and play-mode radio groups and the two switches, to set state and listeners.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

/**
 * Data-binding holder for fragment_dictation_setting: play content, repeat count, speed, interval, random order and auto-read rows.
 */
public abstract class FragmentDictationSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayout llAutoPlayNextWord;

  @NonNull
  public final ConstraintLayout llInterval;

  @NonNull
  public final LinearLayout llPlayAtRandom;

  @NonNull
  public final ConstraintLayout llPlayContent;

  @NonNull
  public final ConstraintLayout llPlaybackSpeed;

  @NonNull
  public final ConstraintLayout llRepeatPlayTime;

  /**
   * rbInterpretation and rbSpelling are separate from the numbered repeat, speed and interval
   * buttons; which group holds them is set by the layout, not here.
   */
  @NonNull
  public final RadioButton rbInterpretation;

  /**
   * The interval buttons carry the suffixes 0, 2, 4, 6 and 8, unlike the repeat and speed buttons,
   * which are numbered 1 to 3.
   */
  @NonNull
  public final RadioButton rbInterval0;

  @NonNull
  public final RadioButton rbInterval2;

  @NonNull
  public final RadioButton rbInterval4;

  @NonNull
  public final RadioButton rbInterval6;

  @NonNull
  public final RadioButton rbInterval8;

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
  public final RadioButton rbSpelling;

  @NonNull
  public final RadioGroup rgInterval;

  @NonNull
  public final RadioGroup rgPlayMode;

  @NonNull
  public final RadioGroup rgSpeed;

  @NonNull
  public final RadioGroup rgRepeat;

  /**
   * switchAutoRead and switchCommon are the only two toggles; every other setting here is a single
   * choice inside a radio group.
   */
  @NonNull
  public final SwitchMaterial switchAutoRead;

  @NonNull
  public final SwitchMaterial switchCommon;

  @NonNull
  public final TextView tvAutoPlayNextWord;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvPlayAtRandom;

  @NonNull
  public final TextView tvPlayContent;

  @NonNull
  public final TextView tvPlaybackSpeed;

  @NonNull
  public final TextView tvRepeatPlayTime;

  /**
   * Arguments are matched by position only, so any caller must keep exactly this order. Swapping
   * two views of the same type, such as rbRepeat1 and rbRepeat2, still compiles but binds each
   * field to the wrong view. _localFieldCount goes to ViewDataBinding to size its observed-field
   * bookkeeping.
   */
  public FragmentDictationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat rootLayout,
      LinearLayout llAutoPlayNextWord,
      ConstraintLayout llInterval,
      LinearLayout llPlayAtRandom,
      ConstraintLayout llPlayContent,
      ConstraintLayout llPlaybackSpeed,
      ConstraintLayout llRepeatPlayTime,
      RadioButton rbInterpretation,
      RadioButton rbInterval0,
      RadioButton rbInterval2,
      RadioButton rbInterval4,
      RadioButton rbInterval6,
      RadioButton rbInterval8,
      RadioButton rbRepeat1,
      RadioButton rbRepeat2,
      RadioButton rbRepeat3,
      RadioButton rbSpeed1,
      RadioButton rbSpeed2,
      RadioButton rbSpeed3,
      RadioButton rbSpelling,
      RadioGroup rgInterval,
      RadioGroup rgPlayMode,
      RadioGroup rgSpeed,
      RadioGroup rgRepeat,
      SwitchMaterial switchAutoRead,
      SwitchMaterial switchCommon,
      TextView tvAutoPlayNextWord,
      TextView tvInterval,
      TextView tvPlayAtRandom,
      TextView tvPlayContent,
      TextView tvPlaybackSpeed,
      TextView tvRepeatPlayTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.llAutoPlayNextWord = llAutoPlayNextWord;
    this.llInterval = llInterval;
    this.llPlayAtRandom = llPlayAtRandom;
    this.llPlayContent = llPlayContent;
    this.llPlaybackSpeed = llPlaybackSpeed;
    this.llRepeatPlayTime = llRepeatPlayTime;
    this.rbInterpretation = rbInterpretation;
    this.rbInterval0 = rbInterval0;
    this.rbInterval2 = rbInterval2;
    this.rbInterval4 = rbInterval4;
    this.rbInterval6 = rbInterval6;
    this.rbInterval8 = rbInterval8;
    this.rbRepeat1 = rbRepeat1;
    this.rbRepeat2 = rbRepeat2;
    this.rbRepeat3 = rbRepeat3;
    this.rbSpeed1 = rbSpeed1;
    this.rbSpeed2 = rbSpeed2;
    this.rbSpeed3 = rbSpeed3;
    this.rbSpelling = rbSpelling;
    this.rgInterval = rgInterval;
    this.rgPlayMode = rgPlayMode;
    this.rgSpeed = rgSpeed;
    this.rgRepeat = rgRepeat;
    this.switchAutoRead = switchAutoRead;
    this.switchCommon = switchCommon;
    this.tvAutoPlayNextWord = tvAutoPlayNextWord;
    this.tvInterval = tvInterval;
    this.tvPlayAtRandom = tvPlayAtRandom;
    this.tvPlayContent = tvPlayContent;
    this.tvPlaybackSpeed = tvPlaybackSpeed;
    this.tvRepeatPlayTime = tvRepeatPlayTime;
  }

  /**
   * attachToRoot behaves as in LayoutInflater: when true, the new view tree is added to root. The
   * default component is supplied for the caller.
   */
  @NonNull
  public static FragmentDictationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component; the non-deprecated overloads route through
   * here.
   */
  @NonNull
  @Deprecated
  public static FragmentDictationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationSettingBinding>inflateInternal(inflater, R.layout.fragment_dictation_setting, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is neither attached nor given layout parameters from
   * a parent.
   */
  @NonNull
  public static FragmentDictationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictationSettingBinding>inflateInternal(inflater, R.layout.fragment_dictation_setting, null, false, component);
  }

  /**
   * view should be the root of an already inflated fragment_dictation_setting layout.
   */
  public static FragmentDictationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictationSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it to this binding.
    return (FragmentDictationSettingBinding) bind(component, view, R.layout.fragment_dictation_setting);
  }
}
