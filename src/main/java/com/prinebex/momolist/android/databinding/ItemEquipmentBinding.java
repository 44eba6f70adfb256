/*
 * Wraps a CardView root as a ViewBinding; getRoot returns the public rootView field, never
 * assigned within this class.
 */
package com.prinebex.momolist.android.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemEquipmentBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
