/*
 * Wraps the fragment_write_word layout, exposing ten radio buttons and three radio groups under a
 * LinearLayoutCompat root. inflate builds the tree, and bind looks up all thirteen views in a
 * fixed order, passing them to the constructor once every one is found. The first missing ID ends
 * the lookups with an exception naming it. The binding only holds references: which button belongs
 * to which group and which one is checked come from the layout and from callers.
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

public final class FragmentWriteWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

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
  public final RadioButton rbHidePhonetic;

  @NonNull
  public final RadioButton rbOneColumn;

  @NonNull
  public final RadioButton rbShowPhonetic;

  @NonNull
  public final RadioButton rbTwoColumn;

  /**
   * The groups are looked up after all ten buttons, so a missing group is only reported when every
   * button was found.
   */
  @NonNull
  public final RadioGroup rgColor;

  @NonNull
  public final RadioGroup rgRowNum;

  @NonNull
  public final RadioGroup rgShowPhonetic;

  /**
   * Ten consecutive RadioButton parameters share one type, so swapping two arguments still
   * compiles. bind passes them in the same order as the fields are declared.
   */
  public FragmentWriteWordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton rbColorDark, @NonNull RadioButton rbColorGreen,
      @NonNull RadioButton rbColorNight, @NonNull RadioButton rbColorOrange,
      @NonNull RadioButton rbColorPurplePink, @NonNull RadioButton rbColorWhite,
      @NonNull RadioButton rbHidePhonetic, @NonNull RadioButton rbOneColumn,
      @NonNull RadioButton rbShowPhonetic, @NonNull RadioButton rbTwoColumn,
      @NonNull RadioGroup rgColor, @NonNull RadioGroup rgRowNum,
      @NonNull RadioGroup rgShowPhonetic) {
    this.rootView = rootView;
    this.rbColorDark = rbColorDark;
    this.rbColorGreen = rbColorGreen;
    this.rbColorNight = rbColorNight;
    this.rbColorOrange = rbColorOrange;
    this.rbColorPurplePink = rbColorPurplePink;
    this.rbColorWhite = rbColorWhite;
    this.rbHidePhonetic = rbHidePhonetic;
    this.rbOneColumn = rbOneColumn;
    this.rbShowPhonetic = rbShowPhonetic;
    this.rbTwoColumn = rbTwoColumn;
    this.rgColor = rgColor;
    this.rgRowNum = rgRowNum;
    this.rgShowPhonetic = rgShowPhonetic;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true the root is added
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_write_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteWordBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error path can name the view that was not found.
    int id;
    missingId: {
      // Each lookup follows the same pattern: find, check for null, break on failure. With
      // thirteen lookups, a failure at this first one skips the other twelve.
      id = R.id.rb_color_dark;
      RadioButton rbColorDark = ViewBindings.findChildViewById(rootView, id);
      if (rbColorDark == null) {
        break missingId;
      }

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

      id = R.id.rb_hide_phonetic;
      RadioButton rbHidePhonetic = ViewBindings.findChildViewById(rootView, id);
      if (rbHidePhonetic == null) {
        break missingId;
      }

      id = R.id.rb_one_column;
      RadioButton rbOneColumn = ViewBindings.findChildViewById(rootView, id);
      if (rbOneColumn == null) {
        break missingId;
      }

      id = R.id.rb_show_phonetic;
      RadioButton rbShowPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (rbShowPhonetic == null) {
        break missingId;
      }

      id = R.id.rb_two_column;
      RadioButton rbTwoColumn = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoColumn == null) {
        break missingId;
      }

      id = R.id.rg_color;
      // As a RadioGroup this field gives access to the group's checked-button ID, so callers need
      // not test the buttons one by one.
      RadioGroup rgColor = ViewBindings.findChildViewById(rootView, id);
      if (rgColor == null) {
        break missingId;
      }

      id = R.id.rg_row_num;
      RadioGroup rgRowNum = ViewBindings.findChildViewById(rootView, id);
      if (rgRowNum == null) {
        break missingId;
      }

      id = R.id.rg_show_phonetic;
      RadioGroup rgShowPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (rgShowPhonetic == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. A layout whose root has another type throws
      // ClassCastException here.
      return new FragmentWriteWordBinding((LinearLayoutCompat) rootView, rbColorDark, rbColorGreen,
          rbColorNight, rbColorOrange, rbColorPurplePink, rbColorWhite, rbHidePhonetic, rbOneColumn,
          rbShowPhonetic, rbTwoColumn, rgColor, rgRowNum, rgShowPhonetic);
    }
    // For a missing rg_row_num the thrown message ends in id/rg_row_num, the entry name resolved
    // by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
