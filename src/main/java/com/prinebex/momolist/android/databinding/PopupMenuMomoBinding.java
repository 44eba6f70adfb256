/*
 * Exposes a FrameLayout as a view-binding root; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.prinebex.momolist.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupMenuMomoBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
