/*
 * Binding for a layout whose root is itself a RecyclerView. inflate builds fragment_result and
 * passes the root to bind. bind casts that root and stores it in both fields, so there are no
 * child lookups and nothing is reported as missing.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinebex.momolist.android.R;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView resultListAlias;

  public FragmentResultBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView resultListAlias) {
    this.rootView = rootView;
    this.resultListAlias = resultListAlias;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, so a null root fails with a clear message instead of later in
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is anything other than a RecyclerView.
    RecyclerView rv = (RecyclerView) rootView;

    // Both fields refer to the same object, so a change made through either one is seen by the
    // other.
    return new FragmentResultBinding(rv, rv);
  }
}
