/*
 * Holds typed references to the views of the fragment_chinese_and_english layout, so callers can
 * reach them without repeated id lookups. A caller gets an instance either from inflate, which
 * builds the layout and passes its root to bind, or by calling bind on an existing view tree. bind
 * resolves each required child by id in a fixed order and constructs the binding only when every
 * lookup succeeds. The first missing view ends the search and raises a NullPointerException that
 * names its id. Every reference is final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, and no field can be
 * reassigned after construction.
 */
public final class FragmentChineseAndEnglishBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * First of the fourteen radio buttons; like every field here, it is non-null once bind has
   * returned normally.
   */
  @NonNull
  public final RadioButton rbColorDark;

  @NonNull
  public final RadioButton rbColorGreen;

  @NonNull
  public final RadioButton rbColorNight;

  @NonNull
  public final RadioButton rbColorOrange;

  @NonNull
  public final RadioButton rbColorPurplePink;

  @NonNull
  public final RadioButton rbColorWhite;

  @NonNull
  public final RadioButton rbHideMeaning;

  @NonNull
  public final RadioButton rbHidePhonetic;

  @NonNull
  public final RadioButton rbHideWord;

  @NonNull
  public final RadioButton rbOneColumn;

  @NonNull
  public final RadioButton rbShowMeaning;

  @NonNull
  public final RadioButton rbShowPhonetic;

  @NonNull
  public final RadioButton rbShowWord;

  @NonNull
  public final RadioButton rbTwoColumn;

  /**
   * The five groups are looked up after all fourteen buttons, so a missing button is reported
   * ahead of a missing group.
   */
  @NonNull
  public final RadioGroup colorGroup;

  @NonNull
  public final RadioGroup rowNumGroup;

  @NonNull
  public final RadioGroup showMeaningGroup;

  @NonNull
  public final RadioGroup showPhoneticGroup;

  @NonNull
  public final RadioGroup showWordGroup;

  public FragmentChineseAndEnglishBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton rbColorDark, @NonNull RadioButton rbColorGreen,
      @NonNull RadioButton rbColorNight, @NonNull RadioButton rbColorOrange,
      @NonNull RadioButton rbColorPurplePink, @NonNull RadioButton rbColorWhite,
      @NonNull RadioButton rbHideMeaning, @NonNull RadioButton rbHidePhonetic,
      @NonNull RadioButton rbHideWord, @NonNull RadioButton rbOneColumn,
      @NonNull RadioButton rbShowMeaning, @NonNull RadioButton rbShowPhonetic,
      @NonNull RadioButton rbShowWord, @NonNull RadioButton rbTwoColumn,
      @NonNull RadioGroup colorGroup, @NonNull RadioGroup rowNumGroup,
      @NonNull RadioGroup showMeaningGroup, @NonNull RadioGroup showPhoneticGroup,
      @NonNull RadioGroup showWordGroup) {
    this.rootView = rootView;
    this.rbColorDark = rbColorDark;
    this.rbColorGreen = rbColorGreen;
    this.rbColorNight = rbColorNight;
    this.rbColorOrange = rbColorOrange;
    this.rbColorPurplePink = rbColorPurplePink;
    this.rbColorWhite = rbColorWhite;
    this.rbHideMeaning = rbHideMeaning;
    this.rbHidePhonetic = rbHidePhonetic;
    this.rbHideWord = rbHideWord;
    this.rbOneColumn = rbOneColumn;
    this.rbShowMeaning = rbShowMeaning;
    this.rbShowPhonetic = rbShowPhonetic;
    this.rbShowWord = rbShowWord;
    this.rbTwoColumn = rbTwoColumn;
    this.colorGroup = colorGroup;
    this.rowNumGroup = rowNumGroup;
    this.showMeaningGroup = showMeaningGroup;
    this.showPhoneticGroup = showPhoneticGroup;
    this.showWordGroup = showWordGroup;
  }

  /**
   * Returns the same root on every call, typed as LinearLayoutCompat rather than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChineseAndEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while the branch below decides whether the view is actually added.
    View root = inflater.inflate(R.layout.fragment_chinese_and_english, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChineseAndEnglishBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.rb_color_dark;
      // findChildViewById returns null rather than throwing when no view under rootView carries
      // the id, and each null check below relies on that.
      RadioButton rbColorDark = ViewBindings.findChildViewById(rootView, id);
      if (rbColorDark == null) {
        break missingId;
      }

      // For example, if rb_color_dark is found but rb_color_green is not, the block exits here
      // with id equal to R.id.rb_color_green, and none of the later views are looked up.
      id = R.id.rb_color_green;
      RadioButton rbColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (rbColorGreen == null) {
        break missingId;
      }

      id = R.id.rb_color_night;
      RadioButton rbColorNight = ViewBindings.findChildViewById(rootView, id);
      if (rbColorNight == null) {
        break missingId;
      }

      id = R.id.rb_color_orange;
      RadioButton rbColorOrange = ViewBindings.findChildViewById(rootView, id);
      if (rbColorOrange == null) {
        break missingId;
      }

      id = R.id.rb_color_purple_pink;
      RadioButton rbColorPurplePink = ViewBindings.findChildViewById(rootView, id);
      if (rbColorPurplePink == null) {
        break missingId;
      }

      id = R.id.rb_color_white;
      RadioButton rbColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (rbColorWhite == null) {
        break missingId;
      }

      id = R.id.rb_hide_meaning;
      RadioButton rbHideMeaning = ViewBindings.findChildViewById(rootView, id);
      if (rbHideMeaning == null) {
        break missingId;
      }

      id = R.id.rb_hide_phonetic;
      RadioButton rbHidePhonetic = ViewBindings.findChildViewById(rootView, id);
      if (rbHidePhonetic == null) {
        break missingId;
      }

      id = R.id.rb_hide_word;
      RadioButton rbHideWord = ViewBindings.findChildViewById(rootView, id);
      if (rbHideWord == null) {
        break missingId;
      }

      id = R.id.rb_one_column;
      RadioButton rbOneColumn = ViewBindings.findChildViewById(rootView, id);
      if (rbOneColumn == null) {
        break missingId;
      }

      id = R.id.rb_show_meaning;
      RadioButton rbShowMeaning = ViewBindings.findChildViewById(rootView, id);
      if (rbShowMeaning == null) {
        break missingId;
      }

      id = R.id.rb_show_phonetic;
      RadioButton rbShowPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (rbShowPhonetic == null) {
        break missingId;
      }

      id = R.id.rb_show_word;
      RadioButton rbShowWord = ViewBindings.findChildViewById(rootView, id);
      if (rbShowWord == null) {
        break missingId;
      }

      id = R.id.rb_two_column;
      RadioButton rbTwoColumn = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoColumn == null) {
        break missingId;
      }

      id = R.id.color_group;
      RadioGroup colorGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorGroup == null) {
        break missingId;
      }

      id = R.id.row_num_group;
      RadioGroup rowNumGroup = ViewBindings.findChildViewById(rootView, id);
      if (rowNumGroup == null) {
        break missingId;
      }

      id = R.id.show_meaning_group;
      RadioGroup showMeaningGroup = ViewBindings.findChildViewById(rootView, id);
      if (showMeaningGroup == null) {
        break missingId;
      }

      id = R.id.show_phonetic_group;
      RadioGroup showPhoneticGroup = ViewBindings.findChildViewById(rootView, id);
      if (showPhoneticGroup == null) {
        break missingId;
      }

      id = R.id.show_word_group;
      RadioGroup showWordGroup = ViewBindings.findChildViewById(rootView, id);
      if (showWordGroup == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded. The cast assumes the layout root is
      // a LinearLayoutCompat and throws ClassCastException for any other root type.
      return new FragmentChineseAndEnglishBinding((LinearLayoutCompat) rootView, rbColorDark,
          rbColorGreen, rbColorNight, rbColorOrange, rbColorPurplePink, rbColorWhite,
          rbHideMeaning, rbHidePhonetic, rbHideWord, rbOneColumn, rbShowMeaning, rbShowPhonetic,
          rbShowWord, rbTwoColumn, colorGroup, rowNumGroup, showMeaningGroup, showPhoneticGroup, showWordGroup);
    }
    // Turns the numeric id into its full resource name so the message is readable, e.g.
    // com.prinebex.momolist.android:id/rg_color.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
