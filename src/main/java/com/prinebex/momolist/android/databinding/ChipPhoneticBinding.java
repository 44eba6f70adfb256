/*
 * Exposes a Chip as a view binding's root; rootView is assigned directly and getRoot returns it,
 * null until set.
 */
package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ChipPhoneticBinding implements ViewBinding {
  @NonNull
  public Chip rootView;

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }
}
