/*
 * Gives typed access to the button, text field and included toolbar of the activity_front_debug
 * layout. Inflating leads to bind, which finds each of them by id, wraps the toolbar with
 * ToolbarBinding and builds the binding around the LinearLayoutCompat root.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

public final class ActivityFrontDebugBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnOpen;

  @NonNull
  public final EditText etUrl;

  /**
   * Holds the included toolbar's binding, not the toolbar View itself, so its views are reached
   * through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityFrontDebugBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnOpen, @NonNull EditText etUrl, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.etUrl = etUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrontDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrontDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, is returned. When attachToParent
    // is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_front_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrontDebugBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // If btn_open is absent, the break happens here and et_url and toolbar are never looked up.
      id = R.id.btn_open;
      MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      // The toolbar is looked up as a View and wrapped by ToolbarBinding.bind before construction.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      // The root is cast only after all lookups succeed, so a root that is not a
      // LinearLayoutCompat fails here with ClassCastException.
      return new ActivityFrontDebugBinding((LinearLayoutCompat) rootView, btnOpen, etUrl,
          binding_include);
    }
    // id still holds the id whose lookup returned null; getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
