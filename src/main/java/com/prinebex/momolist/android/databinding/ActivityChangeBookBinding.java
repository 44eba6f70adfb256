/*
 * Binds the views of the change-book layout into final fields so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, and bind can also take a root that was
 * already inflated. bind looks up each required child by id, wraps the included toolbar in its own
 * ToolbarBinding, and throws on the first child it cannot find. getRoot then returns the root that
 * bind cast to ConstraintLayout.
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

public final class ActivityChangeBookBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout clLoadingView;

  @NonNull public final ConstraintLayout mainView;

  @NonNull public final View divider;

  /**
   * Wraps the view found under id include, so the toolbar's views are reached through a second
   * binding rather than as direct fields.
   */
  @NonNull public final ToolbarBinding toolbar;

  @NonNull public final ImageView loadingImage;

  @NonNull public final ViewPager2 pager;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final TextView hintText;

  public ActivityChangeBookBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clLoadingView, @NonNull ConstraintLayout mainView,
      @NonNull View divider, @NonNull ToolbarBinding toolbar, @NonNull ImageView loadingImage,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.clLoadingView = clLoadingView;
    this.mainView = mainView;
    this.divider = divider;
    this.toolbar = toolbar;
    this.loadingImage = loadingImage;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChangeBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so no layout params are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the layout root itself is returned, then adds it by hand;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_change_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Lookups run in this fixed order, so when several views are absent the error names the first:
    // with both divider and tv_hint missing, the block is left while id holds R.id.divider.
    missingId: {
      id = R.id.cl_loading_view;
      ConstraintLayout clLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingView == null) {
        break missingId;
      }

      id = R.id.cl_main_view;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is bound only after its null check, since bind takes a non-null root.
      ToolbarBinding toolbar = ToolbarBinding.bind(include);

      id = R.id.iv_loading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's top element to be
      // a ConstraintLayout.
      return new ActivityChangeBookBinding((ConstraintLayout) rootView, clLoadingView, mainView,
          divider, toolbar, loadingImage, pager, tabLayout, hintText);
    }
    // id still holds the id that failed; getResourceName expands it to package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
