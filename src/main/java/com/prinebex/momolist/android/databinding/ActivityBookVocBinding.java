/*
 * Implements ViewBinding over one mutable ConstraintLayout field; getRoot returns whatever was
 * last assigned to rootLayout, or null until it is set.
 */
package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityBookVocBinding implements ViewBinding {

  @NonNull public ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

}
