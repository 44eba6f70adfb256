/*
 * Gives typed access to a ConstraintLayout root containing a thumbs container and two TextViews
 * for a count and for names. Only bind is offered, so callers pass a view they inflated
 * themselves. bind looks up cl_thumbs, then casts the root, then looks up the two text views. It
 * throws on the first absent id.
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class LayoutReadingInteractionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout thumbsLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView thumbsUpCountText;

  @NonNull
  public final TextView thumbsUpNamesText;

  public LayoutReadingInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout thumbsLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView thumbsUpCountText, @NonNull TextView thumbsUpNamesText) {
    this.rootView = rootView;
    this.thumbsLayout = thumbsLayout;
    this.rootLayout = rootLayout;
    this.thumbsUpCountText = thumbsUpCountText;
    this.thumbsUpNamesText = thumbsUpNamesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Because thumbsLayout is found by id among rootView's children, it is a different view from
   * rootLayout, which is rootView itself.
   */
  @NonNull
  public static LayoutReadingInteractionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_thumbs;
      ConstraintLayout thumbsLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbsLayout == null) {
        break missingId;
      }

      // The cast comes after the cl_thumbs check, so a root missing cl_thumbs reports the id,
      // while a wrongly typed root that has it throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_likes_user_num;
      TextView thumbsUpCountText = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpCountText == null) {
        break missingId;
      }

      id = R.id.tv_thumbs_users;
      TextView thumbsUpNamesText = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpNamesText == null) {
        break missingId;
      }

      return new LayoutReadingInteractionBinding((ConstraintLayout) rootView, thumbsLayout,
          rootLayout, thumbsUpCountText, thumbsUpNamesText);
    }
    // If tv_likes_user_num is present but tv_thumbs_users is not, id holds R.id.tv_thumbs_users
    // here and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
