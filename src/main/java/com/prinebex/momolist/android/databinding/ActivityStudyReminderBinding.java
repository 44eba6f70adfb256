/*
 * Gives an activity typed, non-null handles to the views of the activity_study_reminder layout, so
 * no caller has to look views up by ID. inflate builds the view tree from the layout and passes
 * its root to bind. bind finds each required child by ID in a fixed order, wraps the included
 * toolbar in a ToolbarBinding, and calls the constructor only after all twenty-three lookups
 * succeed. The first missing view ends the search and becomes a NullPointerException naming that
 * ID, so a returned binding never holds a null field. All fields are final, so a binding stays
 * tied to one view tree.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

public final class ActivityStudyReminderBinding implements ViewBinding {
  /**
   * Root of the tree that bind was given, cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.bt_purchase_reminder_booster, so the field name and the layout ID differ;
   * search for that ID when editing the layout.
   */
  @NonNull
  public final MaterialButton boosterButton;

  @NonNull
  public final CardView cvMessageReminderTime;

  @NonNull
  public final CardView cvPhoneReminderTime;

  @NonNull
  public final CardView cvSystemReminderTime;

  /**
   * Looked up under R.id.iv_strong_reminder_hint.
   */
  @NonNull
  public final ImageView strongReminderHintIcon;

  @NonNull
  public final ConstraintLayout messageReminderLayout;

  @NonNull
  public final ConstraintLayout phoneReminderLayout;

  @NonNull
  public final ConstraintLayout systemReminderLayout;

  @NonNull
  public final SwitchMaterial messageReminderSwitch;

  @NonNull
  public final SwitchMaterial phoneReminderSwitch;

  @NonNull
  public final SwitchMaterial systemReminderSwitch;

  /**
   * Not a view but the binding of the included toolbar layout, built in bind from the view with ID
   * R.id.toolbar; its own child views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView tvMessageReminder;

  @NonNull
  public final TextView tvMessageReminderHint;

  @NonNull
  public final TextView tvMessageReminderTime;

  @NonNull
  public final TextView tvPhoneReminder;

  @NonNull
  public final TextView tvPhoneReminderHint;

  @NonNull
  public final TextView tvPhoneReminderTime;

  @NonNull
  public final TextView tvRequirePermission;

  @NonNull
  public final TextView tvStrongReminderFunctionTitle;

  @NonNull
  public final TextView tvStrongReminderHint;

  @NonNull
  public final TextView tvSystemReminder;

  @NonNull
  public final TextView tvSystemReminderTime;

  /**
   * Only stores the references and does no lookup or check, so the non-null guarantee comes from
   * bind, not from here.
   */
  public ActivityStudyReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton boosterButton, @NonNull CardView cvMessageReminderTime,
      @NonNull CardView cvPhoneReminderTime, @NonNull CardView cvSystemReminderTime,
      @NonNull ImageView strongReminderHintIcon, @NonNull ConstraintLayout messageReminderLayout,
      @NonNull ConstraintLayout phoneReminderLayout,
      @NonNull ConstraintLayout systemReminderLayout, @NonNull SwitchMaterial messageReminderSwitch,
      @NonNull SwitchMaterial phoneReminderSwitch, @NonNull SwitchMaterial systemReminderSwitch,
      @NonNull ToolbarBinding toolbarBinding, @NonNull TextView tvMessageReminder,
      @NonNull TextView tvMessageReminderHint, @NonNull TextView tvMessageReminderTime,
      @NonNull TextView tvPhoneReminder, @NonNull TextView tvPhoneReminderHint,
      @NonNull TextView tvPhoneReminderTime, @NonNull TextView tvRequirePermission,
      @NonNull TextView tvStrongReminderFunctionTitle, @NonNull TextView tvStrongReminderHint,
      @NonNull TextView tvSystemReminder, @NonNull TextView tvSystemReminderTime) {
    this.rootView = rootView;
    this.boosterButton = boosterButton;
    this.cvMessageReminderTime = cvMessageReminderTime;
    this.cvPhoneReminderTime = cvPhoneReminderTime;
    this.cvSystemReminderTime = cvSystemReminderTime;
    this.strongReminderHintIcon = strongReminderHintIcon;
    this.messageReminderLayout = messageReminderLayout;
    this.phoneReminderLayout = phoneReminderLayout;
    this.systemReminderLayout = systemReminderLayout;
    this.messageReminderSwitch = messageReminderSwitch;
    this.phoneReminderSwitch = phoneReminderSwitch;
    this.systemReminderSwitch = systemReminderSwitch;
    this.toolbarBinding = toolbarBinding;
    this.tvMessageReminder = tvMessageReminder;
    this.tvMessageReminderHint = tvMessageReminderHint;
    this.tvMessageReminderTime = tvMessageReminderTime;
    this.tvPhoneReminder = tvPhoneReminder;
    this.tvPhoneReminderHint = tvPhoneReminderHint;
    this.tvPhoneReminderTime = tvPhoneReminderTime;
    this.tvRequirePermission = tvRequirePermission;
    this.tvStrongReminderFunctionTitle = tvStrongReminderFunctionTitle;
    this.tvStrongReminderHint = tvStrongReminderHint;
    this.tvSystemReminder = tvSystemReminder;
    this.tvSystemReminderTime = tvSystemReminderTime;
  }

  /**
   * Returns ConstraintLayout rather than plain View, which the ViewBinding interface allows as a
   * covariant return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root from a container.
   */
  @NonNull
  public static ActivityStudyReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params that fit the parent while
    // leaving the attach to the explicit addView below; the returned view is therefore the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_study_reminder, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws with the view already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree already built from this layout; it does not inflate anything.
   */
  @NonNull
  public static ActivityStudyReminderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still
    // set; the only normal exit is the return at its end.
    missingId: {
      // Lookups run in field order. For example, if cv_phone_reminder_time is missing, the first
      // two lookups succeed, id is left at that ID, and the remaining twenty are never searched.
      id = R.id.bt_purchase_reminder_booster;
      // findChildViewById returns null when no view has the ID; its result is generic, so a view
      // of another type fails with a ClassCastException at this assignment instead of taking the
      // null branch.
      MaterialButton boosterButton = ViewBindings.findChildViewById(rootView, id);
      if (boosterButton == null) {
        break missingId;
      }

      id = R.id.cv_message_reminder_time;
      CardView cvMessageReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (cvMessageReminderTime == null) {
        break missingId;
      }

      id = R.id.cv_phone_reminder_time;
      CardView cvPhoneReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoneReminderTime == null) {
        break missingId;
      }

      id = R.id.cv_system_reminder_time;
      CardView cvSystemReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (cvSystemReminderTime == null) {
        break missingId;
      }

      id = R.id.iv_strong_reminder_hint;
      ImageView strongReminderHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (strongReminderHintIcon == null) {
        break missingId;
      }

      id = R.id.ll_message_reminder;
      ConstraintLayout messageReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageReminderLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone_reminder;
      ConstraintLayout phoneReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneReminderLayout == null) {
        break missingId;
      }

      id = R.id.ll_system_reminder;
      ConstraintLayout systemReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemReminderLayout == null) {
        break missingId;
      }

      id = R.id.switch_message_reminder;
      SwitchMaterial messageReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messageReminderSwitch == null) {
        break missingId;
      }

      id = R.id.switch_phone_reminder;
      SwitchMaterial phoneReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (phoneReminderSwitch == null) {
        break missingId;
      }

      id = R.id.switch_system_reminder;
      SwitchMaterial systemReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (systemReminderSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because the toolbar is an included layout; its typed binding is made
      // on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the text views below are searched, so any exception it
      // throws takes precedence over a later missing ID.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.tv_message_reminder;
      TextView tvMessageReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReminder == null) {
        break missingId;
      }

      id = R.id.tv_message_reminder_hint;
      TextView tvMessageReminderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReminderHint == null) {
        break missingId;
      }

      id = R.id.tv_message_reminder_time;
      TextView tvMessageReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReminderTime == null) {
        break missingId;
      }

      id = R.id.tv_phone_reminder;
      TextView tvPhoneReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneReminder == null) {
        break missingId;
      }

      id = R.id.tv_phone_reminder_hint;
      TextView tvPhoneReminderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneReminderHint == null) {
        break missingId;
      }

      id = R.id.tv_phone_reminder_time;
      TextView tvPhoneReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneReminderTime == null) {
        break missingId;
      }

      id = R.id.tv_require_permission;
      TextView tvRequirePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirePermission == null) {
        break missingId;
      }

      id = R.id.tv_strong_reminder_function_title;
      TextView tvStrongReminderFunctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStrongReminderFunctionTitle == null) {
        break missingId;
      }

      id = R.id.tv_strong_reminder_hint;
      TextView tvStrongReminderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStrongReminderHint == null) {
        break missingId;
      }

      id = R.id.tv_system_reminder;
      TextView tvSystemReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemReminder == null) {
        break missingId;
      }

      id = R.id.tv_system_reminder_time;
      TextView tvSystemReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemReminderTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child was found, so a root of
      // another type fails here with a ClassCastException, not with the missing-view message.
      return new ActivityStudyReminderBinding((ConstraintLayout) rootView, boosterButton,
          cvMessageReminderTime, cvPhoneReminderTime, cvSystemReminderTime,
          strongReminderHintIcon, messageReminderLayout, phoneReminderLayout, systemReminderLayout,
          messageReminderSwitch, phoneReminderSwitch, systemReminderSwitch, toolbarBinding,
          tvMessageReminder, tvMessageReminderHint, tvMessageReminderTime, tvPhoneReminder,
          tvPhoneReminderHint, tvPhoneReminderTime, tvRequirePermission,
          tvStrongReminderFunctionTitle, tvStrongReminderHint, tvSystemReminder,
          tvSystemReminderTime);
    }
    // Reached only through a break. getResourceName turns the last ID tried into its full resource
    // name, so the message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing required view; binding a partial tree fails
    // immediately rather than leaving a null field to be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
