/*
 * Binds the click-area layout, a ConstraintLayout root whose thirteen children are one nested
 * ConstraintLayout, three CardViews, three ImageViews and six TextViews, to final fields. inflate
 * creates the tree and hands it to bind. bind resolves each child by id in the order listed. It
 * returns a binding only when all are found, and otherwise throws, naming the first id that
 * failed. The fields are assigned once, in the constructor, and never change afterwards.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentSoundClickAreaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested layout reached through a lookup beneath the root, so it is a separate view from
   * rootView even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clClickArea;

  @NonNull
  public final CardView cvDefault;

  @NonNull
  public final CardView cvLeft;

  @NonNull
  public final CardView cvRight;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvPrAreaDes;

  @NonNull
  public final TextView tvPrAreaMes;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor stores each argument without checks, so only instances made by bind are sure
   * to have every field non-null.
   */
  public FragmentSoundClickAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClickArea, @NonNull CardView cvDefault, @NonNull CardView cvLeft,
      @NonNull CardView cvRight, @NonNull ImageView ivAll, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull TextView tvDefault, @NonNull TextView tvLeft,
      @NonNull TextView tvPrAreaDes, @NonNull TextView tvPrAreaMes, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clClickArea = clClickArea;
    this.cvDefault = cvDefault;
    this.cvLeft = cvLeft;
    this.cvRight = cvRight;
    this.ivAll = ivAll;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvDefault = tvDefault;
    this.tvLeft = tvLeft;
    this.tvPrAreaDes = tvPrAreaDes;
    this.tvPrAreaMes = tvPrAreaMes;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundClickAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so that parent only supplies layout params;
    // when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_sound_click_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundClickAreaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Because id is set before every search, a break always leaves it naming the missing view. For
    // example, a layout lacking iv_right passes six lookups, breaks with id equal to
    // R.id.iv_right, and the views after it are never searched.
    missingId: {
      id = R.id.cl_click_area;
      // If a view with this id exists but is not a ConstraintLayout, the typed assignment throws
      // ClassCastException instead of breaking to the error below.
      ConstraintLayout clClickArea = ViewBindings.findChildViewById(rootView, id);
      if (clClickArea == null) {
        break missingId;
      }

      id = R.id.cv_default;
      CardView cvDefault = ViewBindings.findChildViewById(rootView, id);
      if (cvDefault == null) {
        break missingId;
      }

      id = R.id.cv_left;
      CardView cvLeft = ViewBindings.findChildViewById(rootView, id);
      if (cvLeft == null) {
        break missingId;
      }

      id = R.id.cv_right;
      CardView cvRight = ViewBindings.findChildViewById(rootView, id);
      if (cvRight == null) {
        break missingId;
      }

      id = R.id.iv_all;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_pr_area_des;
      TextView tvPrAreaDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrAreaDes == null) {
        break missingId;
      }

      id = R.id.tv_pr_area_mes;
      TextView tvPrAreaMes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrAreaMes == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; a root of any other type than
      // ConstraintLayout makes this cast throw.
      return new FragmentSoundClickAreaBinding((ConstraintLayout) rootView, clClickArea, cvDefault,
          cvLeft, cvRight, ivAll, ivLeft, ivRight, tvDefault, tvLeft, tvPrAreaDes, tvPrAreaMes,
          tvRight, tvTitle);
    }
    // The numeric id is turned into its resource name so that the NullPointerException message
    // identifies the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
