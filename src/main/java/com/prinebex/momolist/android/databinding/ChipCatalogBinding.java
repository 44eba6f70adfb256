/*
 * Wraps a layout whose root is itself a Chip, so there are no children to look up and the binding
 * holds just that one view.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.prinebex.momolist.android.R;

/**
 * The chip of one catalog in the book filter; BookFragment sets its text and check state.
 */
public final class ChipCatalogBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ChipCatalogBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the Chip that bind casts; letting the
    // inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.chip_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipCatalogBinding bind(@NonNull View rootView) {
    // The only check made is for a null argument; a root that is not a Chip fails with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipCatalogBinding((Chip) rootView);
  }
}
