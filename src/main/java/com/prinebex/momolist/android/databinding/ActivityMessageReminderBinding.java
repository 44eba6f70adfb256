/*
 * Wraps the message-reminder layout: its included toolbar gets its own nested ToolbarBinding and
 * its switch is looked up directly. bind checks the toolbar first and the switch second, and
 * throws a NullPointerException with the resource name of the first id it cannot find.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

/**
 * Views of the message-reminder setting screen.
 */
public final class ActivityMessageReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SwitchMaterial reminderSwitch;

  public ActivityMessageReminderBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull SwitchMaterial reminderSwitch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.reminderSwitch = reminderSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching is done by addView below, so the
    // inflated root is what gets bound.
    View root = inflater.inflate(R.layout.activity_message_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The include is found as a plain View and passed to ToolbarBinding.bind, and only that
      // nested binding is kept as the field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.reminder_switch;
      SwitchMaterial reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to ConstraintLayout, so any other
      // root type throws ClassCastException.
      return new ActivityMessageReminderBinding((ConstraintLayout) rootView, binding_toolbar, reminderSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
