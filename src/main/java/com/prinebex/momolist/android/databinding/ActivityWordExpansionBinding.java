/*
 * Gives typed access to the back button, tab strip and ViewPager2 of the word-expansion layout.
 * Callers inflate through one of the inflate overloads or wrap an existing tree with bind, and
 * both paths end in bind. bind finds the three children by id and fails on the first one that is
 * absent. The fields are public and final, so code elsewhere reads them directly and never sees a
 * null.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prinebex.momolist.android.R;

/**
 * Views of the word-expansion screen: back button, tabs and pages.
 */
public final class ActivityWordExpansionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityWordExpansionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibBack, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attaching happens on
    // the next lines, so bind runs once on the same root either way.
    View root = inflater.inflate(R.layout.activity_word_expansion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordExpansionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run ib_back, then tabLayout, then view_pager. Breaking out leaves id on the one
    // that failed, and the code after the block turns it into the message.
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityWordExpansionBinding((ConstraintLayout) rootView, ibBack, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without view_pager gives "Missing required view with ID: " followed by
    // that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
