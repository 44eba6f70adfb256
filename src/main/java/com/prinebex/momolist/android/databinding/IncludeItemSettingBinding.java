/*
 * Holds a LinearLayout root in a mutable field that callers assign directly; getRoot returns
 * whatever is stored there.
 */
package com.prinebex.momolist.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeItemSettingBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
