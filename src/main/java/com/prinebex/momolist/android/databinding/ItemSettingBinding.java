/*
 * Holds typed references for the item_setting row: a LinearLayout root with a navigation image and
 * title and message text views. inflate creates the row unattached, optionally adds it to the
 * parent, and delegates to bind. bind finds iv_nav, takes the root as rootLayout, then finds
 * tv_mes and tv_title, and builds the holder only when all three children exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNav;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by looking
   * up a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvMes;

  @NonNull
  public final TextView tvTitle;

  public ItemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNav,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvMes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNav = ivNav;
    this.rootLayout = rootLayout;
    this.tvMes = tvMes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root that bind expects, instead of the
    // parent.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // iv_nav is checked before the root cast, so a missing nav image is reported even when the
    // root is not a LinearLayout.
    missingId: {
      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      // Placed between lookups, this cast throws ClassCastException for a non-LinearLayout root
      // only after iv_nav has been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_mes;
      TextView tvMes = ViewBindings.findChildViewById(rootView, id);
      if (tvMes == null) {
        break missingId;
      }

      // If tv_mes is present but tv_title is not, the block exits with id equal to R.id.tv_title
      // and the exception names it.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root is passed for both rootView and rootLayout.
      return new ItemSettingBinding((LinearLayout) rootView, ivNav, rootLayout, tvMes, tvTitle);
    }
    // getResourceName converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
