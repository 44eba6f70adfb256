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

/**
 * Holds the views of R.layout.activity_front_debug. All three fields are non-null after a
 * successful bind.
 */
public final class ActivityFrontDebugBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btSure;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ToolbarBinding include;

  public ActivityFrontDebugBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btSure, @NonNull EditText etUrl, @NonNull ToolbarBinding include) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.etUrl = etUrl;
    this.include = include;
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
    // attachToRoot is false, so the root itself comes back. It is attached by addView below only
    // when asked, which needs a non-null parent.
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
      id = R.id.bt_sure;
      MaterialButton btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      // The include is looked up as a View and wrapped by ToolbarBinding.bind before construction.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      return new ActivityFrontDebugBinding((LinearLayoutCompat) rootView, btSure, etUrl,
          binding_include);
    }
    // Reached only via break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
