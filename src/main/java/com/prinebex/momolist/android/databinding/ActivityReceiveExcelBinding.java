/*
 * Wraps the activity_receive_excel layout root as a ConstraintLayout and exposes no child views.
 * inflate creates the layout and passes it to bind, which only checks and casts the root.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinebex.momolist.android.R;

public final class ActivityReceiveExcelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityReceiveExcelBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_receive_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveExcelBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check gives a null root a NullPointerException
    // named "rootView" instead of a later failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another type; no child IDs are looked up.
    return new ActivityReceiveExcelBinding((ConstraintLayout) rootView);
  }
}
