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

import com.prinebex.momolist.android.R$id;
import com.prinebex.momolist.android.R$layout;

/**
 * Binds item_dictionary_setting. contentLayout is the root itself, so contentLayout and getRoot()
 * refer to the same ConstraintLayout.
 */
public final class ItemDictionarySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView dictionaryText;

  public ItemDictionarySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView sortIcon,
      @NonNull TextView dictionaryText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.sortIcon = sortIcon;
    this.dictionaryText = dictionaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionarySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added below if requested, so the returned binding
    // always wraps the layout root.
    View root = inflater.inflate(R$layout.item_dictionary_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionarySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is assigned. A non-ConstraintLayout root throws
      // ClassCastException before any child lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // iv_sort is checked before tv_dictionary, so it is the one named when both are missing.
      id = R$id.iv_sort;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R$id.tv_dictionary;
      TextView dictionaryText = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryText == null) {
        break missingId;
      }

      return new ItemDictionarySettingBinding((ConstraintLayout) rootView, contentLayout, sortIcon,
          dictionaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
