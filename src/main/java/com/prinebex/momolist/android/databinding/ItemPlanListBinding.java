package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a LinearLayoutCompat root as a ViewBinding; getRoot returns whatever was last assigned to
 * the public, non-final rootView field, null until set.
 */
public final class ItemPlanListBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
