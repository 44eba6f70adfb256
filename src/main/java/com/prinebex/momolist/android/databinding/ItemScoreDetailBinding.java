/*
 * Binds the item_score_detail layout, a LinearLayout root holding four text views. inflate
 * inflates the layout unattached, adds it to the parent on request and delegates to bind. bind
 * resolves the four children in a fixed order and builds the holder only when all are present;
 * otherwise it throws, naming the first absent id.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemScoreDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvPrPhonetic;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvText;

  public ItemScoreDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhonetic,
      @NonNull TextView tvPrPhonetic, @NonNull TextView tvScore, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvPhonetic = tvPhonetic;
    this.tvPrPhonetic = tvPrPhonetic;
    this.tvScore = tvScore;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the inflated root itself, which is the view
    // bind must receive; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order tv_phonetic, tv_pr_phonetic, tv_score, tv_text, and id is
    // overwritten before each one. For example, if both tv_score and tv_text are missing, the
    // block exits with id equal to R.id.tv_score, so only tv_score is reported.
    missingId: {
      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_pr_phonetic;
      TextView tvPrPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPrPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type fails here with
      // ClassCastException even when all four children exist.
      return new ItemScoreDetailBinding((LinearLayout) rootView, tvPhonetic, tvPrPhonetic,
          tvScore, tvText);
    }
    // Only reached through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
