/*
 * Wraps the WeChat login layout: inflate builds the view tree and bind looks up the two buttons,
 * the policy checkbox and its text by id. bind fails with a NullPointerException that names the
 * first id it cannot find. The binding only holds references; listeners and state belong to the
 * caller.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

/**
 * Views of the WeChat login screen.
 */
public final class ActivityLoginWechatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnWechatLogin;

  @NonNull
  public final MaterialButton btnAccountLogin;

  @NonNull
  public final AppCompatCheckBox cbPolicy;

  @NonNull
  public final TextView tvPolicy;

  public ActivityLoginWechatBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnWechatLogin, @NonNull MaterialButton btnAccountLogin, @NonNull AppCompatCheckBox cbPolicy, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.btnWechatLogin = btnWechatLogin;
    this.btnAccountLogin = btnAccountLogin;
    this.cbPolicy = cbPolicy;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, so the returned root is the
    // inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_wechat, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWechatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so when a view is missing, the code after the
    // labeled block turns that id into its resource name for the message. For example, a layout
    // without cb_policy fails naming cb_policy.
    missingId: {
      id = R.id.btn_wechat_login;
      MaterialButton btnWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatLogin == null) {
        break missingId;
      }

      id = R.id.btn_account_login;
      MaterialButton btnAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLogin == null) {
        break missingId;
      }

      id = R.id.cb_policy;
      AppCompatCheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLoginWechatBinding((ConstraintLayout) rootView, btnWechatLogin, btnAccountLogin, cbPolicy, tvPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
