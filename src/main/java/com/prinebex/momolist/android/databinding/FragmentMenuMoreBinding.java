/*
 * Exposes a LinearLayoutCompat through ViewBinding; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentMenuMoreBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
