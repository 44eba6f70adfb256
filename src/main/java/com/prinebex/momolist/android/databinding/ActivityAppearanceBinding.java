/*
 * Holds references to the views of the appearance settings layout: check boxes and rows for light
 * and dark, a follow-system switch with its label, a container and the included toolbar. inflate
 * creates the layout without attaching it, adds it to the parent if asked, and then passes it to
 * bind. bind looks up each view by ID in a fixed order and wraps the include in a ToolbarBinding.
 * If any lookup returns null, bind stops at that view and throws a NullPointerException that names
 * its resource, so a layout with only some of its views never yields a binding.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

public final class ActivityAppearanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbDark;

  @NonNull
  public final AppCompatCheckBox cbLight;

  @NonNull
  public final LinearLayout clAppearance;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llAutomaticallyFollowSystem;

  @NonNull
  public final LinearLayout llDark;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final SwitchMaterial switchFollowSystem;

  @NonNull
  public final TextView tvAutomaticallyFollowSystem;

  @NonNull
  public final TextView tvDark;

  @NonNull
  public final TextView tvLight;

  /**
   * Stores the views without checks; callers other than bind must pass views from this layout
   * themselves.
   */
  public ActivityAppearanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbDark, @NonNull AppCompatCheckBox cbLight,
      @NonNull LinearLayout clAppearance, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout llAutomaticallyFollowSystem, @NonNull LinearLayout llDark,
      @NonNull LinearLayout llLight, @NonNull SwitchMaterial switchFollowSystem,
      @NonNull TextView tvAutomaticallyFollowSystem, @NonNull TextView tvDark,
      @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.cbDark = cbDark;
    this.cbLight = cbLight;
    this.clAppearance = clAppearance;
    this.toolbar = toolbar;
    this.llAutomaticallyFollowSystem = llAutomaticallyFollowSystem;
    this.llDark = llDark;
    this.llLight = llLight;
    this.switchFollowSystem = switchFollowSystem;
    this.tvAutomaticallyFollowSystem = tvAutomaticallyFollowSystem;
    this.tvDark = tvDark;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the layout's own root.
    View root = inflater.inflate(R.layout.activity_appearance, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppearanceBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that the error path after the block can name
    // the view that was not found.
    int id;
    // Any break leaves this labelled block and falls through to the exception; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.cb_dark;
      AppCompatCheckBox cbDark = ViewBindings.findChildViewById(rootView, id);
      if (cbDark == null) {
        break missingId;
      }

      id = R.id.cb_light;
      AppCompatCheckBox cbLight = ViewBindings.findChildViewById(rootView, id);
      if (cbLight == null) {
        break missingId;
      }

      id = R.id.cl_appearance;
      LinearLayout clAppearance = ViewBindings.findChildViewById(rootView, id);
      if (clAppearance == null) {
        break missingId;
      }

      // The include's root is looked up under its own ID and then bound separately, so
      // ToolbarBinding.bind runs its own checks on it.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(include);

      id = R.id.ll_automatically_follow_system;
      LinearLayout llAutomaticallyFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (llAutomaticallyFollowSystem == null) {
        break missingId;
      }

      id = R.id.ll_dark;
      LinearLayout llDark = ViewBindings.findChildViewById(rootView, id);
      if (llDark == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.switch_follow_system;
      SwitchMaterial switchFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (switchFollowSystem == null) {
        break missingId;
      }

      id = R.id.tv_automatically_follow_system;
      TextView tvAutomaticallyFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticallyFollowSystem == null) {
        break missingId;
      }

      id = R.id.tv_dark;
      TextView tvDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; a different root type throws a ClassCastException
      // here.
      return new ActivityAppearanceBinding((ConstraintLayout) rootView, cbDark, cbLight,
          clAppearance, toolbar, llAutomaticallyFollowSystem, llDark, llLight, switchFollowSystem,
          tvAutomaticallyFollowSystem, tvDark, tvLight);
    }
    // Example: if cb_light is absent, id still holds R.id.cb_light, and the message ends with its
    // full resource name in package:id/cb_light form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
