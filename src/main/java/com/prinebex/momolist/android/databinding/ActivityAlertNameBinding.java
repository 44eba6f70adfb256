/*
 * Binds the activity_alert_name layout: a ClearableEditText and an included toolbar under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind resolves both
 * children, wraps the toolbar in a ToolbarBinding, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.ClearableEditText;

public final class ActivityAlertNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText etName;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityAlertNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText etName, @NonNull ToolbarBinding toolbar) {
    // Stores the references without checks; bind is the path that guarantees each one was found.
    this.rootView = rootView;
    this.etName = etName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_alert_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The edit field is checked before the toolbar, so when both are missing the message names
    // et_name.
    missingId: {
      id = R.id.et_name;
      ClearableEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      // Requires a ConstraintLayout root; another root type throws ClassCastException here even
      // though both children were found.
      return new ActivityAlertNameBinding((ConstraintLayout) rootView, etName, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
