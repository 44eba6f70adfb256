/*
 * Wraps the user-data layout, whose fields put each row container next to the view declared after
 * it: cl_avatar with iv_avatar, cl_nickname with tv_name, cl_profile with tv_profile, and tv_uid
 * on its own. bind resolves the toolbar first as a nested ToolbarBinding, then the rest in field
 * order. It throws a NullPointerException naming the first id not found. Both containers and inner
 * views are exposed, so a caller can attach listeners to a row and write into its inner view
 * separately.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;

/**
 * Views of the user-data screen: avatar, nickname, uid and profile rows.
 */
public final class ActivityUserDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The row container; ivAvatar below is a separate reference, so clicks on the row and on the
   * image are set independently.
   */
  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ConstraintLayout clNickname;

  @NonNull
  public final TextView tvName;

  /**
   * Declared right after tvName, with no container of its own.
   */
  @NonNull
  public final TextView tvUid;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final TextView tvProfile;

  public ActivityUserDataBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull ConstraintLayout clAvatar, @NonNull ShapeableImageView ivAvatar, @NonNull ConstraintLayout clNickname, @NonNull TextView tvName, @NonNull TextView tvUid, @NonNull ConstraintLayout clProfile, @NonNull TextView tvProfile) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clAvatar = clAvatar;
    this.ivAvatar = ivAvatar;
    this.clNickname = clNickname;
    this.tvName = tvName;
    this.tvUid = tvUid;
    this.clProfile = clProfile;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params to the inflated root; the root is attached below
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.cl_avatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      // Looked up from rootView, not from clAvatar, so it is found wherever it sits beneath the
      // root.
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.cl_nickname;
      ConstraintLayout clNickname = ViewBindings.findChildViewById(rootView, id);
      if (clNickname == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.cl_profile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root cast throws ClassCastException if
      // activity_user_data's root is not a ConstraintLayout.
      return new ActivityUserDataBinding((ConstraintLayout) rootView, binding_toolbar, clAvatar, ivAvatar, clNickname, tvName, tvUid, clProfile, tvProfile);
    }
    // id holds whichever lookup failed, for example tv_uid when tv_name exists but tv_uid does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
