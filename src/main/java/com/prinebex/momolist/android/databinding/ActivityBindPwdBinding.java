/*
 * Gives typed access to the activity_bind_pwd layout: a bind button, a password field and the
 * included toolbar under a ConstraintLayout root. inflate produces the root view and bind resolves
 * the three children in order, failing with a NullPointerException that names the first id it
 * cannot find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.PasswordEditText;

public final class ActivityBindPwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bindButton;

  @NonNull
  public final PasswordEditText etPwd;

  /**
   * Wraps the included toolbar view; its own children are checked inside ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityBindPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bindButton, @NonNull PasswordEditText etPwd,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.etPwd = etPwd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; only the explicit addView below does, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPwdBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run bind_button, et_pwd, toolbar; a break leaves id on the first view that returned
    // null.
    missingId: {
      id = R.id.bind_button;
      AppCompatButton bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PasswordEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar root was found, so ToolbarBinding.bind is never handed null
      // from here.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      // Casting fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityBindPwdBinding((ConstraintLayout) rootView, bindButton, etPwd,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
