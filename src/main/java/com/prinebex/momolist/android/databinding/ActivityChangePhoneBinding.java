/*
 * Binds the change-phone layout, a ConstraintLayout root holding a FrameLayout and an included
 * toolbar, into final fields. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up the two children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ActivityChangePhoneBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final FrameLayout frameLayout;

  @NonNull public final ToolbarBinding toolbar;

  public ActivityChangePhoneBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull ToolbarBinding toolbar) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind always receives the layout root itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // The FrameLayout under id fl is looked up first, so if both it and include are absent the
    // message names fl.
    missingId: {
      id = R.id.fl;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include child is bound as its own ToolbarBinding instead of being kept as a plain
      // View.
      ToolbarBinding toolbar = ToolbarBinding.bind(include);

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, frameLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
