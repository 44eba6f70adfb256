/*
 * Gives typed access to the activity_account_manager layout: three rows that each pair a
 * ConstraintLayout with an image and a text view, a log-off row, and the included toolbar. Either
 * inflate overload creates the tree and hands the root to bind. bind walks the required ids in one
 * fixed sequence and returns a fully populated binding. Otherwise it throws a NullPointerException
 * naming the first id it did not find, so a half-built binding is never returned.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Binding for activity_account_manager: twelve required child views plus the toolbar toolbar,
 * which is held as a nested ToolbarBinding rather than a view.
 */
public final class ActivityAccountManagerBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind obtains it by casting the view it receives, so
   * the layout must have a LinearLayoutCompat at its root.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout loginPwd;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clWechat;

  /**
   * Held as a nested binding rather than a view, so callers reach the toolbar's children through
   * that object's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatImageView loginPwdNav;

  @NonNull
  public final AppCompatImageView phoneNav;

  @NonNull
  public final AppCompatImageView wechatNav;

  @NonNull
  public final LinearLayoutCompat llLogOff;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView loginPwdText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView wechatText;

  /**
   * bind passes arguments by position in the same order as the fields. Reordering one side without
   * the other still compiles but silently swaps same-typed views, such as the three
   * ConstraintLayout rows or the TextViews.
   */
  public ActivityAccountManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout loginPwd, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clWechat, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatImageView loginPwdNav, @NonNull AppCompatImageView phoneNav,
      @NonNull AppCompatImageView wechatNav, @NonNull LinearLayoutCompat llLogOff,
      @NonNull TextView tvLogOff, @NonNull TextView loginPwdText, @NonNull TextView phoneText,
      @NonNull TextView wechatText) {
    this.rootView = rootView;
    this.loginPwd = loginPwd;
    this.clPhone = clPhone;
    this.clWechat = clWechat;
    this.toolbar = toolbar;
    this.loginPwdNav = loginPwdNav;
    this.phoneNav = phoneNav;
    this.wechatNav = wechatNav;
    this.llLogOff = llLogOff;
    this.tvLogOff = tvLogOff;
    this.loginPwdText = loginPwdText;
    this.phoneText = phoneText;
    this.wechatText = wechatText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the returned root is unattached and callers decide where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView attaches the same root that bind
    // receives. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because the block is left at the first failure, lookup order decides which id is reported:
    // with both cl_phone and wechat_text absent, the error names cl_phone.
    missingId: {
      id = R.id.login_pwd;
      ConstraintLayout loginPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwd == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_wechat;
      ConstraintLayout clWechat = ViewBindings.findChildViewById(rootView, id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's root is checked here; the toolbar's own children are resolved inside
      // ToolbarBinding.bind.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.login_pwd_nav;
      // Each typed assignment also checks the element's class. A layout element with this id but
      // an unrelated widget type throws ClassCastException rather than the missing-view error.
      AppCompatImageView loginPwdNav = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdNav == null) {
        break missingId;
      }

      id = R.id.phone_nav;
      AppCompatImageView phoneNav = ViewBindings.findChildViewById(rootView, id);
      if (phoneNav == null) {
        break missingId;
      }

      id = R.id.wechat_nav;
      AppCompatImageView wechatNav = ViewBindings.findChildViewById(rootView, id);
      if (wechatNav == null) {
        break missingId;
      }

      id = R.id.ll_log_off;
      LinearLayoutCompat llLogOff = ViewBindings.findChildViewById(rootView, id);
      if (llLogOff == null) {
        break missingId;
      }

      id = R.id.tv_log_off;
      TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.login_pwd_text;
      TextView loginPwdText = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.wechat_text;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; it runs only after every child, including the
      // toolbar, has been resolved.
      return new ActivityAccountManagerBinding((LinearLayoutCompat) rootView, loginPwd, clPhone,
          clWechat, binding_include, loginPwdNav, phoneNav, wechatNav, llLogOff, tvLogOff,
          loginPwdText, phoneText, wechatText);
    }
    // Reached only through a break, with id still naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
