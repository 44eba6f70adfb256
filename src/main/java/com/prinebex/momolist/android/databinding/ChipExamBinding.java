/*
 * Wraps the view inflated from R.layout.chip_exam, whose root is itself a Chip, so there are no
 * child views to look up. inflate builds the view and hands it to bind, which casts it and stores
 * it as the root.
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

public final class ChipExamBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ChipExamBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipExamBinding bind(@NonNull View rootView) {
    // A null can still arrive at runtime despite @NonNull; past this check, the cast throws
    // ClassCastException if the root is not a Chip.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipExamBinding((Chip) rootView);
  }
}
