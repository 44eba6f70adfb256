/*
 * Holds a ConstraintLayout as a view binding's root; rootView is assigned directly, and getRoot
 * returns it.
 */
package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogMenuBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
