/*
 * Maps the fragment_miaoji layout to typed fields: a CircularProgressIndicator, an ImageView, two
 * linear layouts, a RecyclerView and two TextViews. inflate creates the tree and passes it to
 * bind. bind resolves the seven children by id in field order. It returns a binding when all are
 * found; otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prinebex.momolist.android.R;

public final class FragmentMiaojiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Material CircularProgressIndicator. It is the first child looked up in bind, so a layout
   * without it fails before any other view is checked.
   */
  @NonNull
  public final CircularProgressIndicator indicator;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llAllMiaoJi;

  /**
   * A LinearLayoutCompat, unlike llAllMiaoJi, which is a plain LinearLayout. Each field's type
   * must match the view in the layout.
   */
  @NonNull
  public final LinearLayoutCompat llHint;

  @NonNull
  public final RecyclerView rvMiaoJi;

  @NonNull
  public final TextView allMiaojiText;

  @NonNull
  public final TextView tvHint;

  public FragmentMiaojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator indicator, @NonNull ImageView ivLoading,
      @NonNull LinearLayout llAllMiaoJi, @NonNull LinearLayoutCompat llHint,
      @NonNull RecyclerView rvMiaoJi, @NonNull TextView allMiaojiText, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivLoading = ivLoading;
    this.llAllMiaoJi = llAllMiaoJi;
    this.llHint = llHint;
    this.rvMiaoJi = rvMiaoJi;
    this.allMiaojiText = allMiaojiText;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiaojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters without adding the
    // view; it is added below only on request. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_miaoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiaojiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break happens it holds the id that was not
      // found.
      id = R.id.indicator;
      CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_all_miao_ji;
      LinearLayout llAllMiaoJi = ViewBindings.findChildViewById(rootView, id);
      if (llAllMiaoJi == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayoutCompat llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.rv_miao_ji;
      RecyclerView rvMiaoJi = ViewBindings.findChildViewById(rootView, id);
      if (rvMiaoJi == null) {
        break missingId;
      }

      id = R.id.all_miaoji_text;
      TextView allMiaojiText = ViewBindings.findChildViewById(rootView, id);
      if (allMiaojiText == null) {
        break missingId;
      }

      // The same R.id.tv_hint constant is used by other layout bindings. The lookup searches only
      // beneath this rootView, so views with that id in other layouts do not match here.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The cast needs the root of fragment_miaoji
      // to be a ConstraintLayout.
      return new FragmentMiaojiBinding((ConstraintLayout) rootView, indicator, ivLoading,
          llAllMiaoJi, llHint, rvMiaoJi, allMiaojiText, tvHint);
    }
    // Example: if ll_hint is absent, id is R.id.ll_hint when the block is left, and the message
    // ends with its resource name. rv_miao_ji and the later views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
