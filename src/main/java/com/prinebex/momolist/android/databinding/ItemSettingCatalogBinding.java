/*
 * Binds the item_setting_catalog row, a LinearLayoutCompat root with a divider and one catalog
 * text view. inflate creates the row unattached, optionally adds it to the parent, and hands it to
 * bind. bind looks up divider and then tv_catalog and returns the holder only when both are found;
 * otherwise it throws, naming the missing id.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemSettingCatalogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Typed as plain View, so any view class used for the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvCatalog;

  public ItemSettingCatalogBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
      @NonNull TextView tvCatalog) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvCatalog = tvCatalog;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return this row's root, so bind searches its children rather
    // than the parent's.
    View root = inflater.inflate(R.layout.item_setting_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCatalogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // If both children are missing, the block exits at the divider check, so the message names
    // divider only.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here even when both
      // children were found.
      return new ItemSettingCatalogBinding((LinearLayoutCompat) rootView, divider, tvCatalog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
