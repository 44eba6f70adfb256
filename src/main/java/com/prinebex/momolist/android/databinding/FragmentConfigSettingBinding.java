/*
 * Holds typed references to the views of the fragment_config_setting layout, which is rooted at a
 * ConstraintLayout, and follows the same inflate-then-bind path: inflate builds the layout and
 * passes its root to bind. bind resolves five required children by id and throws a
 * NullPointerException that names the first one it cannot find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentConfigSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText hostInput;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views as given; only bind checks that each one is present.
   */
  public FragmentConfigSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText hostInput, @NonNull RelativeLayout rlToolbar, @NonNull TextView alertText,
      @NonNull TextView cancelText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hostInput = hostInput;
    this.rlToolbar = rlToolbar;
    this.alertText = alertText;
    this.cancelText = cancelText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_config_setting, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigSettingBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      // Lookups run from host_input to tv_title, so when several views are missing, the error
      // names the earliest in this order, for example host_input.
      id = R.id.host_input;
      EditText hostInput = ViewBindings.findChildViewById(rootView, id);
      if (hostInput == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // five lookups have already passed.
      return new FragmentConfigSettingBinding((ConstraintLayout) rootView, hostInput, rlToolbar,
          alertText, cancelText, tvTitle);
    }
    // Converts the numeric id left by the break into its package:type/entry resource name, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
