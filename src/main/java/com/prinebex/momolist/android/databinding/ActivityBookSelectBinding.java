/*
 * Gives typed access to the activity_book_select layout: a TabLayout, a ViewPager2, two TextViews,
 * an ImageView, a divider view and a nested ConstraintLayout under a ConstraintLayout root.
 * inflate builds the view tree and bind resolves the seven children by id in fixed order, throwing
 * a NullPointerException that names the first id not found.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prinebex.momolist.android.R;

public final class ActivityBookSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadingView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Resolved from the id tv_hint, so the field name differs from the layout id.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are filled as given; only bind checks that each view exists.
   */
  public ActivityBookSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadingView, @NonNull View divider, @NonNull ImageView loadingImage,
      @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull TextView hintText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clLoadingView = clLoadingView;
    this.divider = divider;
    this.loadingImage = loadingImage;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.hintText = hintText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSelectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order decides which id is reported: if view_pager and tab_layout were both missing,
    // only view_pager would be named because it is checked first.
    missingId: {
      id = R.id.cl_loading_view;
      ConstraintLayout clLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingView == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so any view type carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ActivityBookSelectBinding((ConstraintLayout) rootView, clLoadingView, divider,
          loadingImage, viewPager, tabLayout, hintText, tvTitle);
    }
    // Only reached via a break, with id still set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
