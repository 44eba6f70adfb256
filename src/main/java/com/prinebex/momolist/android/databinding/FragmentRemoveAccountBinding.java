/*
 * Exposes a ScrollView field as the binding root; getRoot returns whatever the field holds when
 * called.
 */
package com.prinebex.momolist.android.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentRemoveAccountBinding implements ViewBinding {
  @NonNull
  public ScrollView rootScrollView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

}
