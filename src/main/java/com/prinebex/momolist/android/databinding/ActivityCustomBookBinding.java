/*
 * Offers only a public, assignable ConstraintLayout field and getRoot, which returns whatever that
 * field holds; callers set the field themselves.
 */
package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCustomBookBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
