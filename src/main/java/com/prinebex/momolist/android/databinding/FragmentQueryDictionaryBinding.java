/*
 * Wraps the inflated fragment_query_dictionary layout with typed references to a content
 * container, a menu container, a pager, a tab layout and a nested placeholder binding. The inflate
 * overloads create the root view and hand it to bind. bind resolves the children by id in a fixed
 * order and builds the binding only when all are present. If any is missing, it throws a
 * NullPointerException naming the first absent id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prinebex.momolist.android.R;

public final class FragmentQueryDictionaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PlaceHolderBinding placeHolder;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentQueryDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull FrameLayout menuContainer,
      @NonNull ViewPager2 pager, @NonNull PlaceHolderBinding placeHolder,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.menuContainer = menuContainer;
    this.pager = pager;
    this.placeHolder = placeHolder;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueryDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueryDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attach false, inflate returns the layout's
    // root, which is then added manually. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_query_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueryDictionaryBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each search, so the code after the block reports the view that failed;
    // with content_container and menu_container present but pager missing, the message names
    // R.id.pager.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }
      // The placeholder view is wrapped in its own binding before tabLayout is checked, so this
      // step runs even when tabLayout turns out to be missing.
      PlaceHolderBinding binding_placeHolder = PlaceHolderBinding.bind(placeHolder);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; contentContainer is a
      // separate ConstraintLayout found by id.
      return new FragmentQueryDictionaryBinding((ConstraintLayout) rootView, contentContainer,
          menuContainer, pager, binding_placeHolder, tabLayout);
    }
    // The resource name of the failing id, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
