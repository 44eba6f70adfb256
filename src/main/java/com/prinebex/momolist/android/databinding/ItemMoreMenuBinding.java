/*
 * Binds item_more_menu, whose root is a single TextView with no children to look up. inflate
 * builds it and bind wraps it, exposing the same TextView as both rootView and rootCopy.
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

public final class ItemMoreMenuBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rootCopy;

  public ItemMoreMenuBinding(@NonNull TextView rootView, @NonNull TextView rootCopy) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreMenuBinding bind(@NonNull View rootView) {
    // Unlike the ID-based binders, the only check in bind is for a null argument, which throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    TextView rootCopy = (TextView) rootView;

    return new ItemMoreMenuBinding((TextView) rootView, rootCopy);
  }
}
