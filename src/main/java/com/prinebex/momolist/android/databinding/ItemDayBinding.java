/*
 * Binds item_day, whose root is itself a TextView, with no child lookups. bind casts the root and
 * stores it in both fields, so rootView and alternateView always refer to the same object.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinebex.momolist.android.R;

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView alternateView;

  public ItemDayBinding(@NonNull TextView rootView, @NonNull TextView alternateView) {
    this.rootView = rootView;
    this.alternateView = alternateView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView root, not parent.
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this is the only null guard; the cast below throws
    // ClassCastException for a root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView alternateView = (TextView) rootView;

    return new ItemDayBinding(alternateView, alternateView);
  }
}
