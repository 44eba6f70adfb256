/*
 * Wraps the frament_auth layout, exposing a button, a PasswordEditText and a tips TextView under a
 * ConstraintLayout root. inflate builds the tree and bind looks up the three views by ID. The
 * binding is constructed only when all are found; otherwise bind throws with the missing ID's
 * name.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.PasswordEditText;

public final class FramentAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChangeBounding;

  /**
   * Typed as the app's PasswordEditText, so the layout must use that class for this ID or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final TextView tvSecurityVerifyTips;

  public FramentAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChangeBounding, @NonNull PasswordEditText etPwd,
      @NonNull TextView tvSecurityVerifyTips) {
    this.rootView = rootView;
    this.btnChangeBounding = btnChangeBounding;
    this.etPwd = etPwd;
    this.tvSecurityVerifyTips = tvSecurityVerifyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frament_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field btnChangeBounding is found under bt_change_bounding, so a missing-view message
      // for it names bt_change_bounding.
      id = R.id.bt_change_bounding;
      AppCompatButton btnChangeBounding = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBounding == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PasswordEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_security_verify_tips;
      TextView tvSecurityVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityVerifyTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FramentAuthBinding((ConstraintLayout) rootView, btnChangeBounding, etPwd,
          tvSecurityVerifyTips);
    }
    // getResourceName turns the last tried ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
