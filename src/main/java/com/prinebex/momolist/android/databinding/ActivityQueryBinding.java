/*
 * Binds the activity_query layout, a ConstraintLayout root with four required children:
 * rl_content, search_view, top_bar and tv_cancel. inflate creates the layout and hands its root to
 * bind, which looks the children up in that order and throws, naming the first one absent. Unlike
 * the plan and recharge bindings here, it holds no nested binding, so every field is a plain view.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ActivityQueryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayoutCompat topBar;

  @NonNull
  public final TextView tvCancel;

  public ActivityQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull SearchView searchView,
      @NonNull LinearLayoutCompat topBar, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.searchView = searchView;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_query, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryBinding bind(@NonNull View rootView) {
    // The first required child that is missing ends the lookup and is reported by its ID.
    int id;
    // A normal pass returns from inside this block. Only a break reaches the error lines after it,
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The typed assignment casts the found view to the appcompat SearchView. A view of another
      // class under this ID throws ClassCastException instead of the missing-view exception.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayoutCompat topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivityQueryBinding((ConstraintLayout) rootView, rlContent, searchView, topBar,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
