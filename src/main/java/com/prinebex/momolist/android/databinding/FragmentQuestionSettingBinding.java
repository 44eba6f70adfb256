/*
 * Abstract data-binding holder for the question-settings layout. It exposes each widget as a final
 * field so callers can wire listeners without calling findViewById. A concrete subclass finds the
 * views and passes them into the constructor, which stores them after giving the binding
 * component, root and local field count to ViewDataBinding. The three-argument inflate passes
 * DataBindingUtil's default component to the four-argument overload. That overload asks
 * ViewDataBinding.inflateInternal to inflate fragment_question_setting and return the binding the
 * runtime builds for it.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

/**
 * Abstract so that the data-binding runtime creates the concrete binding, which fills these fields
 * in its constructor call.
 */
public abstract class FragmentQuestionSettingBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout autoNextWordAfterChooseRightLayout;

  @NonNull
  public final RelativeLayout autoPronunciationAfterWordChangeLayout;

  @NonNull
  public final RelativeLayout minusMarkerAfterChooseRightLayout;

  @NonNull
  public final RelativeLayout plusMarkerAfterSpellErrorLayout;

  @NonNull
  public final RelativeLayout pronunciationAfterChooseRightLayout;

  @NonNull
  public final RadioButton interpretationRadio;

  @NonNull
  public final RadioButton pronunciationRadio;

  @NonNull
  public final RadioButton spellingRadio;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final SwitchMaterial changeWordPronunciationSwitch;

  @NonNull
  public final SwitchMaterial chooseErrorPlusMarkerSwitch;

  @NonNull
  public final SwitchMaterial chooseRightMinusMarkerSwitch;

  @NonNull
  public final SwitchMaterial chooseRightNextWordSwitch;

  @NonNull
  public final SwitchMaterial chooseRightPronunciationSwitch;

  @NonNull
  public final TextView modeTipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are matched by position, so a subclass must pass the views in exactly this order;
   * swapping two views of the same type compiles but binds the wrong widget.
   */
  public FragmentQuestionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RelativeLayout autoNextWordAfterChooseRightLayout,
      RelativeLayout autoPronunciationAfterWordChangeLayout,
      RelativeLayout minusMarkerAfterChooseRightLayout,
      RelativeLayout plusMarkerAfterSpellErrorLayout,
      RelativeLayout pronunciationAfterChooseRightLayout, RadioButton interpretationRadio,
      RadioButton pronunciationRadio, RadioButton spellingRadio, RadioGroup typeGroup,
      SwitchMaterial changeWordPronunciationSwitch, SwitchMaterial chooseErrorPlusMarkerSwitch,
      SwitchMaterial chooseRightMinusMarkerSwitch, SwitchMaterial chooseRightNextWordSwitch,
      SwitchMaterial chooseRightPronunciationSwitch, TextView modeTipsText, TextView titleText) {
    // The parent keeps the root and field count used for dirty tracking and rebinding, so this
    // runs before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.autoNextWordAfterChooseRightLayout = autoNextWordAfterChooseRightLayout;
    this.autoPronunciationAfterWordChangeLayout = autoPronunciationAfterWordChangeLayout;
    this.minusMarkerAfterChooseRightLayout = minusMarkerAfterChooseRightLayout;
    this.plusMarkerAfterSpellErrorLayout = plusMarkerAfterSpellErrorLayout;
    this.pronunciationAfterChooseRightLayout = pronunciationAfterChooseRightLayout;
    this.interpretationRadio = interpretationRadio;
    this.pronunciationRadio = pronunciationRadio;
    this.spellingRadio = spellingRadio;
    this.typeGroup = typeGroup;
    this.changeWordPronunciationSwitch = changeWordPronunciationSwitch;
    this.chooseErrorPlusMarkerSwitch = chooseErrorPlusMarkerSwitch;
    this.chooseRightMinusMarkerSwitch = chooseRightMinusMarkerSwitch;
    this.chooseRightNextWordSwitch = chooseRightNextWordSwitch;
    this.chooseRightPronunciationSwitch = chooseRightPronunciationSwitch;
    this.modeTipsText = modeTipsText;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentQuestionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so bindings inflated here use whatever component
    // was registered through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The extra component argument lets a caller supply its own binding component for this inflation
   * only.
   */
  @Deprecated
  @NonNull
  public static FragmentQuestionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding the runtime builds; the type argument only
    // fixes the static return type.
    return ViewDataBinding.<FragmentQuestionSettingBinding>inflateInternal(inflater, R.layout.fragment_question_setting, root, attachToRoot, component);
  }
}
