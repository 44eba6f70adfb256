/*
 * Wraps the inflated fragment_play_list2 layout with typed references to a collapse icon, a pager
 * with its tab layout, a toolbar container and a title text. inflate creates the root and passes
 * it to bind. bind finds every child by id in a fixed order and constructs the binding only when
 * none is missing. A missing id leads to a NullPointerException that names it.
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

public final class FragmentPlayList2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView titleText;

  public FragmentPlayList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseIcon, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.collapseIcon = collapseIcon;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but attachment is deferred so inflate returns the
    // layout's root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayList2Binding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means that leaving the block early reports exactly the view
    // not found; with iv_collapse, pager and tabLayout present and toolbar missing, the message
    // names R.id.toolbar.
    missingId: {
      id = R.id.iv_collapse;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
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

      id = R.id.toolbar;
      // The toolbar is itself a ConstraintLayout nested inside the root.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentPlayList2Binding((ConstraintLayout) rootView, collapseIcon, pager,
          tabLayout, toolbar, titleText);
    }
    // The id's resource name, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
