/*
 * Represents item_dictionary_setting, a ConstraintLayout root with an iv_sort ImageView and a
 * tv_dictionary TextView. inflate feeds a new tree to bind. bind casts the root, looks up the two
 * children in that order, and builds the binding, or throws NullPointerException naming the first
 * missing ID.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Binds item_dictionary_setting. clParent is the root itself, so clParent and getRoot()
 * refer to the same ConstraintLayout.
 */
public final class ItemDictionarySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvDictionary;

  public ItemDictionarySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivSort,
      @NonNull TextView tvDictionary) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivSort = ivSort;
    this.tvDictionary = tvDictionary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionarySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_dictionary_setting, parent, false);
    if (attachToParent) {
      // Manual attach; this throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionarySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any ID is assigned, so a wrong root type throws ClassCastException
      // rather than the missing-view message.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // If iv_sort is missing, the block is left with id still R.id.iv_sort and tv_dictionary is
      // never looked up.
      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tv_dictionary;
      TextView tvDictionary = ViewBindings.findChildViewById(rootView, id);
      if (tvDictionary == null) {
        break missingId;
      }

      return new ItemDictionarySettingBinding((ConstraintLayout) rootView, clParent, ivSort,
          tvDictionary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
