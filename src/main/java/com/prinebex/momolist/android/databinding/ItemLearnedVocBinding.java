/*
 * Exposes a FrameLayout through ViewBinding; getRoot returns the public rootView field, which
 * nothing in this class sets.
 */
package com.prinebex.momolist.android.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLearnedVocBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
