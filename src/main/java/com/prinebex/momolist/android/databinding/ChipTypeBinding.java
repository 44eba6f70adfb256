/*
 * Wraps the view inflated from R.layout.chip_type, whose root is a Chip with no children to
 * resolve. inflate creates the view and delegates to bind, which casts it and keeps it as the
 * root.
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

public final class ChipTypeBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ChipTypeBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; the addView below attaches it
    // and fails if parent is null.
    View root = inflater.inflate(R.layout.chip_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipTypeBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at runtime, so null is rejected here; a root that is not a Chip
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipTypeBinding((Chip) rootView);
  }
}
