/*
 * Declares the abstract data-binding type for the spell-setting screen. It holds nineteen final
 * view fields: six ConstraintLayout rows, six SwitchMaterial toggles and seven TextViews. The
 * subclass constructor fills them from views already located in the tree. Unlike the plain view
 * bindings, it keeps no root field, since ViewDataBinding tracks the root itself. The two inflate
 * overloads both end in ViewDataBinding.inflateInternal, which builds the layout and its binding
 * together.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

public abstract class FragmentSpellSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llAutoNextWordAfterSpellRight;

  @NonNull
  public final ConstraintLayout llMarkerMinusOneAfterSpellRight;

  @NonNull
  public final ConstraintLayout llMarkerPlusOneAfterSpellError;

  @NonNull
  public final ConstraintLayout llPrAfterSpell;

  @NonNull
  public final ConstraintLayout llPrBeforeSpell;

  @NonNull
  public final ConstraintLayout llSplitWords;

  @NonNull
  public final SwitchMaterial switchMarkerMinusOneAfterSpellRight;

  @NonNull
  public final SwitchMaterial switchMarkerPlusOneAfterSpellError;

  @NonNull
  public final SwitchMaterial switchNextWordAfterSpellRight;

  @NonNull
  public final SwitchMaterial switchPrAfterSpell;

  @NonNull
  public final SwitchMaterial switchPrBeforeSpell;

  @NonNull
  public final SwitchMaterial switchSplitWords;

  @NonNull
  public final TextView tvAutoNextWordAfterSpellRight;

  @NonNull
  public final TextView tvMarkerMinusOneAfterSpellRight;

  @NonNull
  public final TextView tvMarkerPlusOneAfterSpellError;

  @NonNull
  public final TextView tvPrAfterSpell;

  @NonNull
  public final TextView tvPrBeforeSpell;

  @NonNull
  public final TextView tvSplitWords;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments come in the order of the field declarations, not the order in the layout, so a
   * subclass must map each found view to its matching parameter. The Impl passes 0 for
   * _localFieldCount, and its onFieldChange always returns false.
   */
  public FragmentSpellSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llAutoNextWordAfterSpellRight,
      ConstraintLayout llMarkerMinusOneAfterSpellRight,
      ConstraintLayout llMarkerPlusOneAfterSpellError, ConstraintLayout llPrAfterSpell,
      ConstraintLayout llPrBeforeSpell, ConstraintLayout llSplitWords,
      SwitchMaterial switchMarkerMinusOneAfterSpellRight,
      SwitchMaterial switchMarkerPlusOneAfterSpellError,
      SwitchMaterial switchNextWordAfterSpellRight, SwitchMaterial switchPrAfterSpell,
      SwitchMaterial switchPrBeforeSpell, SwitchMaterial switchSplitWords,
      TextView tvAutoNextWordAfterSpellRight, TextView tvMarkerMinusOneAfterSpellRight,
      TextView tvMarkerPlusOneAfterSpellError, TextView tvPrAfterSpell, TextView tvPrBeforeSpell,
      TextView tvSplitWords, TextView tvTitle) {
    // ViewDataBinding receives the component and root first, so its root tracking exists before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAutoNextWordAfterSpellRight = llAutoNextWordAfterSpellRight;
    this.llMarkerMinusOneAfterSpellRight = llMarkerMinusOneAfterSpellRight;
    this.llMarkerPlusOneAfterSpellError = llMarkerPlusOneAfterSpellError;
    this.llPrAfterSpell = llPrAfterSpell;
    this.llPrBeforeSpell = llPrBeforeSpell;
    this.llSplitWords = llSplitWords;
    this.switchMarkerMinusOneAfterSpellRight = switchMarkerMinusOneAfterSpellRight;
    this.switchMarkerPlusOneAfterSpellError = switchMarkerPlusOneAfterSpellError;
    this.switchNextWordAfterSpellRight = switchNextWordAfterSpellRight;
    this.switchPrAfterSpell = switchPrAfterSpell;
    this.switchPrBeforeSpell = switchPrBeforeSpell;
    this.switchSplitWords = switchSplitWords;
    this.tvAutoNextWordAfterSpellRight = tvAutoNextWordAfterSpellRight;
    this.tvMarkerMinusOneAfterSpellRight = tvMarkerMinusOneAfterSpellRight;
    this.tvMarkerPlusOneAfterSpellError = tvMarkerPlusOneAfterSpellError;
    this.tvPrAfterSpell = tvPrAfterSpell;
    this.tvPrBeforeSpell = tvPrBeforeSpell;
    this.tvSplitWords = tvSplitWords;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSpellSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The common entry point passes DataBindingUtil.getDefaultComponent(), which is null unless a
    // default component has been set, and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload lets a caller supply an explicit binding component in place of the default one;
   * the three-argument form is the usual route.
   */
  @Deprecated
  @NonNull
  public static FragmentSpellSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_spell_setting and creates its binding; the cast
    // assumes that binding is of this type, or it throws ClassCastException.
    return (FragmentSpellSettingBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_spell_setting, root, attachToRoot, component);
  }
}
