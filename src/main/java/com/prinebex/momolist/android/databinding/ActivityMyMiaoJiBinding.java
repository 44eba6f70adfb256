/*
 * Binds the views of R.layout.activity_my_miao_ji into final fields so callers can use them
 * without looking them up. Both inflate methods create the layout and pass its root to bind, which
 * looks up seven children by id in a fixed order. bind builds an instance only when all seven are
 * found; otherwise it throws, naming the first id that is absent. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.prinebex.momolist.android.R;

public final class ActivityMyMiaoJiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.iv_back, not by an id matching the field name; numText and selectText likewise
   * come from R.id.tv_num and R.id.tv_select.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView rvLiked;

  @NonNull
  public final RecyclerView rvMine;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A plain ConstraintLayout found by R.id.toolbar and stored directly rather than wrapped in a
   * nested binding, so its children have no fields here.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView selectText;

  public ActivityMyMiaoJiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull RecyclerView rvLiked, @NonNull RecyclerView rvMine, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout toolbar, @NonNull TextView numText, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rvLiked = rvLiked;
    this.rvMine = rvMine;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.numText = numText;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMiaoJiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMiaoJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; with true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_my_miao_ji, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMiaoJiBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup and left unchanged after a null result, so a break leaves it
    // naming the missing view; because lookups run in order, only the first missing view is
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rv_liked;
      RecyclerView rvLiked = ViewBindings.findChildViewById(rootView, id);
      if (rvLiked == null) {
        break missingId;
      }

      id = R.id.rv_mine;
      RecyclerView rvMine = ViewBindings.findChildViewById(rootView, id);
      if (rvMine == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMyMiaoJiBinding((ConstraintLayout) rootView, backButton, rvLiked,
          rvMine, tabLayout, toolbar, numText, selectText);
    }
    // getResourceName returns the package:type/entry form, so a missing rv_mine gives a message
    // ending in ':id/rv_mine'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
