/*
 * Holds a LinearLayoutCompat as a view binding's root; rootView is assigned directly and getRoot
 * returns it, null until set.
 */
package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ContentUnlockMyContentBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
