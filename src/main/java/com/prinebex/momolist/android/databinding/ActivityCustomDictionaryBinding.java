/*
 * Resolves the custom-dictionary settings layout into typed fields: containers, two switches with
 * their text views, and a nested toolbar binding. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up each view by id in a fixed order and calls the
 * constructor only when all of them exist. The first missing id ends the lookups and is reported
 * in a NullPointerException, so callers get either a full binding or an exception.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

/**
 * All fields are final and set once in the constructor; a binding made by bind refers only to
 * views inside the hierarchy under rootView.
 */
public final class ActivityCustomDictionaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCopyWord;

  @NonNull
  public final ConstraintLayout clDictionaryQuery;

  /**
   * Held as a ToolbarBinding because the id toolbar names an included layout, not a single view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llCopyWord;

  @NonNull
  public final LinearLayout llDictionaryQuery;

  @NonNull
  public final LinearLayout llOnlineDictionarySetting;

  @NonNull
  public final SwitchMaterial switchCopyWord;

  @NonNull
  public final SwitchMaterial switchDictionaryQuery;

  @NonNull
  public final TextView tvCopyWord;

  @NonNull
  public final TextView tvCopyWordTitle;

  @NonNull
  public final TextView tvDictionaryQuery;

  @NonNull
  public final TextView tvDictionaryQueryTitle;

  @NonNull
  public final TextView tvOnlineDictionarySetting;

  /**
   * Assigns the arguments without checking them. Several adjacent parameters share a type (three
   * LinearLayouts, two SwitchMaterials, five TextViews), so a swapped argument would still compile
   * and bind the wrong view.
   */
  public ActivityCustomDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCopyWord, @NonNull ConstraintLayout clDictionaryQuery,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout llCopyWord,
      @NonNull LinearLayout llDictionaryQuery, @NonNull LinearLayout llOnlineDictionarySetting,
      @NonNull SwitchMaterial switchCopyWord, @NonNull SwitchMaterial switchDictionaryQuery,
      @NonNull TextView tvCopyWord, @NonNull TextView tvCopyWordTitle,
      @NonNull TextView tvDictionaryQuery, @NonNull TextView tvDictionaryQueryTitle,
      @NonNull TextView tvOnlineDictionarySetting) {
    this.rootView = rootView;
    this.clCopyWord = clCopyWord;
    this.clDictionaryQuery = clDictionaryQuery;
    this.toolbar = toolbar;
    this.llCopyWord = llCopyWord;
    this.llDictionaryQuery = llDictionaryQuery;
    this.llOnlineDictionarySetting = llOnlineDictionarySetting;
    this.switchCopyWord = switchCopyWord;
    this.switchDictionaryQuery = switchDictionaryQuery;
    this.tvCopyWord = tvCopyWord;
    this.tvCopyWordTitle = tvCopyWordTitle;
    this.tvDictionaryQuery = tvDictionaryQuery;
    this.tvDictionaryQueryTitle = tvDictionaryQueryTitle;
    this.tvOnlineDictionarySetting = tvOnlineDictionarySetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller decides where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false because LayoutInflater would otherwise return the parent rather than the
    // new root that bind needs; a non-null parent still supplies fitting layout params.
    View root = inflater.inflate(R.layout.activity_custom_dictionary, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomDictionaryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it names the view that was absent;
      // if several are absent, the first in this order is the one reported.
      id = R.id.cl_copy_word;
      ConstraintLayout clCopyWord = ViewBindings.findChildViewById(rootView, id);
      if (clCopyWord == null) {
        break missingId;
      }

      id = R.id.cl_dictionary_query;
      ConstraintLayout clDictionaryQuery = ViewBindings.findChildViewById(rootView, id);
      if (clDictionaryQuery == null) {
        break missingId;
      }

      // The toolbar's view is checked first and bound afterwards. A missing toolbar is reported by
      // its own id rather than by a view inside it.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // binding_include is the value the constructor stores in the toolbar field.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.ll_copy_word;
      LinearLayout llCopyWord = ViewBindings.findChildViewById(rootView, id);
      if (llCopyWord == null) {
        break missingId;
      }

      id = R.id.ll_dictionary_query;
      LinearLayout llDictionaryQuery = ViewBindings.findChildViewById(rootView, id);
      if (llDictionaryQuery == null) {
        break missingId;
      }

      id = R.id.ll_online_dictionary_setting;
      LinearLayout llOnlineDictionarySetting = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineDictionarySetting == null) {
        break missingId;
      }

      id = R.id.switch_copy_word;
      SwitchMaterial switchCopyWord = ViewBindings.findChildViewById(rootView, id);
      if (switchCopyWord == null) {
        break missingId;
      }

      id = R.id.switch_dictionary_query;
      SwitchMaterial switchDictionaryQuery = ViewBindings.findChildViewById(rootView, id);
      if (switchDictionaryQuery == null) {
        break missingId;
      }

      id = R.id.tv_copy_word;
      TextView tvCopyWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWord == null) {
        break missingId;
      }

      id = R.id.tv_copy_word_title;
      TextView tvCopyWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWordTitle == null) {
        break missingId;
      }

      id = R.id.tv_dictionary_query;
      TextView tvDictionaryQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvDictionaryQuery == null) {
        break missingId;
      }

      id = R.id.tv_dictionary_query_title;
      TextView tvDictionaryQueryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDictionaryQueryTitle == null) {
        break missingId;
      }

      id = R.id.tv_online_dictionary_setting;
      TextView tvOnlineDictionarySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineDictionarySetting == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityCustomDictionaryBinding((ConstraintLayout) rootView, clCopyWord,
          clDictionaryQuery, binding_include, llCopyWord, llDictionaryQuery,
          llOnlineDictionarySetting, switchCopyWord, switchDictionaryQuery, tvCopyWord,
          tvCopyWordTitle, tvDictionaryQuery, tvDictionaryQueryTitle, tvOnlineDictionarySetting);
    }
    // getResourceName returns the package:type/entry form, so an absent copy-word switch is
    // reported as the app package followed by :id/switch_copy_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
