/*
 * Wraps the Ebbinghaus settings layout, made of four radio groups: one for color with six buttons,
 * and three for word, phonetic and meaning, each with a show and a hide button. inflate builds the
 * layout under an optional parent and passes its root to bind. bind resolves all sixteen views by
 * id in a fixed order and throws on the first missing one. The object only stores the references,
 * and getRoot returns the LinearLayoutCompat root.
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

public final class FragmentEbbinghausBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to LinearLayoutCompat, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * First of six color buttons, rbColorDark through rbColorWhite. bind finds each one by id
   * anywhere under the root, so where it sits in the layout does not matter to this class.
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

  /**
   * Show and hide buttons come in pairs for word, phonetic and meaning, and each pair has its own
   * radio group field below.
   */
  @NonNull
  public final RadioButton rbHideMeaning;

  @NonNull
  public final RadioButton rbHidePhonetic;

  @NonNull
  public final RadioButton rbHideWord;

  @NonNull
  public final RadioButton rbShowMeaning;

  @NonNull
  public final RadioButton rbShowPhonetic;

  @NonNull
  public final RadioButton rbShowWord;

  /**
   * The four radio groups are looked up by their own ids, separately from their buttons, so each
   * group and each button is an independent reference here.
   */
  @NonNull
  public final RadioGroup rgColor;

  @NonNull
  public final RadioGroup rgShowMeaning;

  @NonNull
  public final RadioGroup rgShowPhonetic;

  @NonNull
  public final RadioGroup rgShowWord;

  /**
   * Stores the references as given. Any caller other than bind must supply all of them non-null,
   * as the annotations state.
   */
  public FragmentEbbinghausBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton rbColorDark, @NonNull RadioButton rbColorGreen,
      @NonNull RadioButton rbColorNight, @NonNull RadioButton rbColorOrange,
      @NonNull RadioButton rbColorPurplePink, @NonNull RadioButton rbColorWhite,
      @NonNull RadioButton rbHideMeaning, @NonNull RadioButton rbHidePhonetic,
      @NonNull RadioButton rbHideWord, @NonNull RadioButton rbShowMeaning,
      @NonNull RadioButton rbShowPhonetic, @NonNull RadioButton rbShowWord,
      @NonNull RadioGroup rgColor, @NonNull RadioGroup rgShowMeaning,
      @NonNull RadioGroup rgShowPhonetic, @NonNull RadioGroup rgShowWord) {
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
    this.rbShowMeaning = rbShowMeaning;
    this.rbShowPhonetic = rbShowPhonetic;
    this.rbShowWord = rbShowWord;
    this.rgColor = rgColor;
    this.rgShowMeaning = rgShowMeaning;
    this.rgShowPhonetic = rgShowPhonetic;
    this.rgShowWord = rgShowWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbbinghausBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the view is not attached during inflation but still takes layout params from
    // parent. Attaching, if requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ebbinghaus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the sixteen ids.
    return bind(root);
  }

  @NonNull
  public static FragmentEbbinghausBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a failed lookup it names the view that was missing.
    int id;
    // Labeled block that any failed lookup breaks out of, skipping the remaining lookups and the
    // constructor call.
    missingId: {
      id = R.id.rb_color_dark;
      // Searches the descendants of rootView for the id; null means no view under it has this id.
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

      // The radio groups are looked up after all the buttons, so if both a button and a group are
      // missing, the button's id is the one reported.
      id = R.id.rg_color;
      RadioGroup rgColor = ViewBindings.findChildViewById(rootView, id);
      if (rgColor == null) {
        break missingId;
      }

      id = R.id.rg_show_meaning;
      RadioGroup rgShowMeaning = ViewBindings.findChildViewById(rootView, id);
      if (rgShowMeaning == null) {
        break missingId;
      }

      id = R.id.rg_show_phonetic;
      RadioGroup rgShowPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (rgShowPhonetic == null) {
        break missingId;
      }

      id = R.id.rg_show_word;
      RadioGroup rgShowWord = ViewBindings.findChildViewById(rootView, id);
      if (rgShowWord == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views.
      return new FragmentEbbinghausBinding((LinearLayoutCompat) rootView, rbColorDark, rbColorGreen,
          rbColorNight, rbColorOrange, rbColorPurplePink, rbColorWhite, rbHideMeaning,
          rbHidePhonetic, rbHideWord, rbShowMeaning, rbShowPhonetic, rbShowWord, rgColor,
          rgShowMeaning, rgShowPhonetic, rgShowWord);
    }
    // For example, if rg_color is missing, the message ends with that view's resource name, its
    // package followed by id/rg_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
