/*
 * getRoot returns whatever ConstraintLayout rootView holds; nothing here inflates or binds it, so
 * a caller must set it first.
 */
package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
