/*
 * Wraps a ConstraintLayout root for ViewBinding; getRoot hands back the current value of the
 * public, assignable rootView field.
 */
package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityPdfPreviewBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
