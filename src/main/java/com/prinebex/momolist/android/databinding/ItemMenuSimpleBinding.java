/*
 * Exposes a TextView through ViewBinding; getRoot returns the public, mutable rootView field,
 * which this class never sets.
 */
package com.prinebex.momolist.android.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMenuSimpleBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
