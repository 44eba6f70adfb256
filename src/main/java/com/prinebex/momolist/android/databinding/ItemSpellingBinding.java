/*
 * Exposes a ScrollView as a view-binding root; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.prinebex.momolist.android.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSpellingBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
