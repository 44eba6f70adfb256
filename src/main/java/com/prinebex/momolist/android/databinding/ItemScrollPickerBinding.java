/*
 * Binds a layout whose root is a single TextView with no child lookups; getRoot returns the public
 * rootView field.
 */
package com.prinebex.momolist.android.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemScrollPickerBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
