/*
 * Exposes a TextView as a view-binding root; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.prinebex.momolist.android.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSortBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
