/*
 * Binds R.layout.chip_type_create, whose root view is a Chip, exposing that one view both as
 * rootView and as chip. inflate creates the view without attaching, optionally adds it to the
 * parent, then delegates to bind for the cast.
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

public final class ChipTypeCreateBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  /**
   * Same object as rootView, since bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final Chip chip;

  public ChipTypeCreateBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipTypeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipTypeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_type_create, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipTypeCreateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip chip = (Chip) rootView;

    return new ChipTypeCreateBinding((Chip) rootView, chip);
  }
}
