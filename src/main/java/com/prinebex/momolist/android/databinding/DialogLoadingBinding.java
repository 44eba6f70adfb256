/*
 * Holds a FrameLayout as a view binding's root; rootView is assigned directly and getRoot returns
 * it, null until set.
 */
package com.prinebex.momolist.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
