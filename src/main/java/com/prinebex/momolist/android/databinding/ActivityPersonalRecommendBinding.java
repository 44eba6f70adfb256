/*
 * Binds the views of R.layout.activity_personal_recommend into final fields for callers. Both
 * inflate methods route the inflated root to bind, which looks up seven children by id in a fixed
 * order. bind constructs the instance only when every lookup succeeds and otherwise throws with
 * the first missing id. The root must be a ConstraintLayout, since bind casts it to one.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prinebex.momolist.android.R;

/**
 * Holds the views of R.layout.activity_personal_recommend. toolbar is exposed as a ToolbarBinding,
 * so the toolbar's children are reached through it.
 */
public final class ActivityPersonalRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * divider1 and divider2 are typed as plain View, so a view of any class under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout llPersonalizedRecommendations;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed SwitchMaterial, so the view under R.id.personalized_recommendations_switch must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial personalizedRecommendationsSwitch;

  @NonNull
  public final TextView tvPersonalizedRecommendations;

  @NonNull
  public final TextView tvTips;

  /**
   * toolbar comes before llPersonalizedRecommendations here, while the fields declare the reverse.
   * bind passes arguments in parameter order.
   */
  public ActivityPersonalRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout llPersonalizedRecommendations,
      @NonNull SwitchMaterial personalizedRecommendationsSwitch,
      @NonNull TextView tvPersonalizedRecommendations, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.llPersonalizedRecommendations = llPersonalizedRecommendations;
    this.toolbar = toolbar;
    this.personalizedRecommendationsSwitch = personalizedRecommendationsSwitch;
    this.tvPersonalizedRecommendations = tvPersonalizedRecommendations;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; with true, inflate would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_personal_recommend, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalRecommendBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup and kept after a null result, so the break leaves it naming the
    // first view that was not found.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // binding_include holds the ToolbarBinding built from the toolbar view and is passed in the
      // constructor's toolbar position.
      ToolbarBinding binding_include = ToolbarBinding.bind(toolbar);

      id = R.id.ll_personalized_recommendations;
      LinearLayout llPersonalizedRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizedRecommendations == null) {
        break missingId;
      }

      id = R.id.personalized_recommendations_switch;
      SwitchMaterial personalizedRecommendationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRecommendationsSwitch == null) {
        break missingId;
      }

      id = R.id.tv_personalized_recommendations;
      TextView tvPersonalizedRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizedRecommendations == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityPersonalRecommendBinding((ConstraintLayout) rootView, divider1, divider2,
          binding_include, llPersonalizedRecommendations, personalizedRecommendationsSwitch,
          tvPersonalizedRecommendations, tvTips);
    }
    // For example, a missing tv_tips, the last lookup, gives a message ending in ':id/tv_tips'
    // after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
