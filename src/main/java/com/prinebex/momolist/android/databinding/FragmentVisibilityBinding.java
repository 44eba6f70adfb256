/*
 * Wraps the fragment_visibility layout so a screen can reach its private and public buttons and
 * the ll_visibility container as typed fields. Both inflate overloads build the view tree and pass
 * it to bind. bind finds each view by ID and throws if any is absent, so every instance made
 * through them holds all three views.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentVisibilityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton privateButton;

  @NonNull
  public final AppCompatButton publicButton;

  @NonNull
  public final LinearLayout llVisibility;

  public FragmentVisibilityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton privateButton, @NonNull AppCompatButton publicButton,
      @NonNull LinearLayout llVisibility) {
    this.rootView = rootView;
    this.privateButton = privateButton;
    this.publicButton = publicButton;
    this.llVisibility = llVisibility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for callers with no parent: nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating with false lets parent supply layout params without attaching. When
    // attachToParent is true the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisibilityBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.private_button;
      AppCompatButton privateButton = ViewBindings.findChildViewById(rootView, id);
      if (privateButton == null) {
        break missingId;
      }

      id = R.id.public_button;
      AppCompatButton publicButton = ViewBindings.findChildViewById(rootView, id);
      if (publicButton == null) {
        break missingId;
      }

      id = R.id.ll_visibility;
      LinearLayout llVisibility = ViewBindings.findChildViewById(rootView, id);
      if (llVisibility == null) {
        break missingId;
      }

      return new FragmentVisibilityBinding((LinearLayout) rootView, privateButton, publicButton,
          llVisibility);
    }
    // For a missing public_button, getResourceName gives a name of the form
    // package:id/public_button, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
