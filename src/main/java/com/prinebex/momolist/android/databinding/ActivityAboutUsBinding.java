/*
 * Wraps the activity_about_us layout so callers get typed references to its views instead of
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind, and bind
 * can also be called on a tree inflated elsewhere. bind resolves each required child in a fixed
 * order and wraps the toolbar child in its own ToolbarBinding. It either returns a binding whose
 * fields never change or throws a NullPointerException naming the first id it could not find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinebex.momolist.android.R;

/**
 * Fields are final and set once, so a binding stays tied to the one view tree it was built from
 * and never looks views up again.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView icp;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView serviceAgreement;

  @NonNull
  public final TextView version;

  public ActivityAboutUsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ToolbarBinding toolbar, @NonNull ShapeableImageView ivLogo,
      @NonNull TextView tvAppName, @NonNull TextView icp, @NonNull TextView privacyPolicy,
      @NonNull TextView serviceAgreement, @NonNull TextView version) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.icp = icp;
    this.privacyPolicy = privacyPolicy;
    this.serviceAgreement = serviceAgreement;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for, so the layout
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Any attaching
    // is done by addView below, which means a true attachToParent needs a non-null parent or that
    // call fails.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before it searches, so on a break id names exactly the view not found.
    // With toolbar present but iv_logo absent, control leaves the block holding R.id.iv_logo.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The view found under R.id.toolbar becomes the root handed to a nested ToolbarBinding.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.icp;
      TextView icp = ViewBindings.findChildViewById(rootView, id);
      if (icp == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.service_agreement;
      TextView serviceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreement == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityAboutUsBinding((LinearLayoutCompat) rootView, binding_include, ivLogo,
          tvAppName, icp, privacyPolicy, serviceAgreement, version);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
