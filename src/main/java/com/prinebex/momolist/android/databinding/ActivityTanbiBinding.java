/*
 * Holds typed handles to the views of the activity_tanbi layout. inflate builds the tree and hands
 * its root to bind. bind looks up the twelve required children in order and turns the two included
 * layouts into nested bindings through ToolbarBinding.bind and ViewNetworkErrorBinding.bind. Only
 * then does it call the constructor. The first missing ID stops the search and is reported by name
 * in a NullPointerException, so a constructed binding has every field set.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Typed view references for the activity_tanbi layout. Two fields are nested bindings for included
 * layouts: toolbarBinding (a toolbar) and networkErrorBinding.
 */
public final class ActivityTanbiBinding implements ViewBinding {
  /**
   * The tree passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTanbiBalance;

  @NonNull
  public final CardView cvGetTips;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final RelativeLayout getTipsLayout;

  @NonNull
  public final RecyclerView detailList;

  /**
   * Found under R.id.swipeLayout, the one camel-case ID in this layout; renaming it in the layout
   * breaks this lookup at compile time.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGetCoinHint;

  @NonNull
  public final TextView getTipsText;

  @NonNull
  public final TextView tanbiBalanceText;

  @NonNull
  public final TextView tvTanbiBalanceHint;

  /**
   * Binding of the included network-error layout, built in bind from the view with ID
   * R.id.network_error_binding.
   */
  @NonNull
  public final ViewNetworkErrorBinding networkErrorBinding;

  /**
   * Stores references without checking them; the non-null guarantee comes from bind.
   */
  public ActivityTanbiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTanbiBalance, @NonNull CardView cvGetTips,
      @NonNull ToolbarBinding toolbarBinding, @NonNull RelativeLayout getTipsLayout,
      @NonNull RecyclerView detailList, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvDetail, @NonNull TextView tvGetCoinHint, @NonNull TextView getTipsText,
      @NonNull TextView tanbiBalanceText, @NonNull TextView tvTanbiBalanceHint,
      @NonNull ViewNetworkErrorBinding networkErrorBinding) {
    this.rootView = rootView;
    this.clTanbiBalance = clTanbiBalance;
    this.cvGetTips = cvGetTips;
    this.toolbarBinding = toolbarBinding;
    this.getTipsLayout = getTipsLayout;
    this.detailList = detailList;
    this.swipeLayout = swipeLayout;
    this.tvDetail = tvDetail;
    this.tvGetCoinHint = tvGetCoinHint;
    this.getTipsText = getTipsText;
    this.tanbiBalanceText = tanbiBalanceText;
    this.tvTanbiBalanceHint = tvTanbiBalanceHint;
    this.networkErrorBinding = networkErrorBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTanbiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTanbiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params but does not attach, so the returned view
    // is the layout root; addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_tanbi, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the attach means a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTanbiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id holding that lookup's ID; only the return at the end
    // leaves the block normally.
    missingId: {
      id = R.id.cl_tanbi_balance;
      ConstraintLayout clTanbiBalance = ViewBindings.findChildViewById(rootView, id);
      if (clTanbiBalance == null) {
        break missingId;
      }

      id = R.id.cv_get_tips;
      CardView cvGetTips = ViewBindings.findChildViewById(rootView, id);
      if (cvGetTips == null) {
        break missingId;
      }

      // The toolbarBinding tag's ID is literally "toolbarBinding", so the field keeps that name.
      // ToolbarBinding.bind checks the toolbar's own child views.
      id = R.id.toolbar_binding;
      // The include root stays a plain View; its typed binding is made next.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Named includeBinding because the local toolbarBinding already holds the raw view; this
      // object fills the toolbarBinding field.
      ToolbarBinding includeBinding = ToolbarBinding.bind(toolbarBinding);

      id = R.id.get_tips_layout;
      RelativeLayout getTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (getTipsLayout == null) {
        break missingId;
      }

      id = R.id.detail_list;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_get_coin_hint;
      TextView tvGetCoinHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoinHint == null) {
        break missingId;
      }

      id = R.id.get_tips_text;
      TextView getTipsText = ViewBindings.findChildViewById(rootView, id);
      if (getTipsText == null) {
        break missingId;
      }

      id = R.id.tanbi_balance_text;
      TextView tanbiBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (tanbiBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_tanbi_balance_hint;
      TextView tvTanbiBalanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTanbiBalanceHint == null) {
        break missingId;
      }

      id = R.id.network_error_binding;
      View networkErrorBinding = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorBinding == null) {
        break missingId;
      }
      // The network-error view is the last lookup, so ViewNetworkErrorBinding.bind runs only after
      // every other ID here was found.
      ViewNetworkErrorBinding viewNetworkErrorBinding = ViewNetworkErrorBinding.bind(networkErrorBinding);

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      return new ActivityTanbiBinding((ConstraintLayout) rootView, clTanbiBalance, cvGetTips,
          includeBinding, getTipsLayout, detailList, swipeLayout, tvDetail, tvGetCoinHint, getTipsText,
          tanbiBalanceText, tvTanbiBalanceHint, viewNetworkErrorBinding);
    }
    // getResourceName maps the last ID tried to its resource name. For example, a missing
    // tv_detail yields a message naming that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
