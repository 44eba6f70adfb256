/*
 * Builds typed references to an award layout with a ConstraintLayout root: bind finds a card view,
 * a coin icon and two text views by ID and hands them to the constructor. contentLayout is the
 * root itself, not a child.
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ViewAwardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coinAwardIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView score;

  public ViewAwardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView coinAwardIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView content, @NonNull TextView score) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coinAwardIcon = coinAwardIcon;
    this.contentLayout = contentLayout;
    this.content = content;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAwardBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so if card_view is found but tv_content is not, the
    // message names tv_content and tv_score is not searched.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_coin_award;
      ImageView coinAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinAwardIcon == null) {
        break missingId;
      }

      // The cast follows the card_view and iv_coin_award lookups, so a root of another type fails
      // with ClassCastException only when both were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new ViewAwardBinding((ConstraintLayout) rootView, cardView, coinAwardIcon,
          contentLayout, content, score);
    }
    // Only a break reaches this point; the resource name of the last attempted ID becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
