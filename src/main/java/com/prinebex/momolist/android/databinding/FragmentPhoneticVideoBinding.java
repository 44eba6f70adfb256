/*
 * Wraps the inflated fragment_phonetic_video layout with typed references to a pronunciation
 * button, a center view, a suggestions row and text, and a media3 PlayerView. The inflate
 * overloads create the root and delegate to bind. bind resolves each child by id in a fixed order
 * and throws a NullPointerException naming the first one absent. The root view is stored twice, as
 * rootView and as contentLayout, so both fields point at the same object.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

public final class FragmentPhoneticVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton pronunciationButton;

  @NonNull
  public final View center;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout llSuggestions;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView suggestionsText;

  public FragmentPhoneticVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton pronunciationButton, @NonNull View center,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout llSuggestions,
      @NonNull PlayerView playerView, @NonNull TextView suggestionsText) {
    this.rootView = rootView;
    this.pronunciationButton = pronunciationButton;
    this.center = center;
    this.contentLayout = contentLayout;
    this.llSuggestions = llSuggestions;
    this.playerView = playerView;
    this.suggestionsText = suggestionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneticVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneticVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives correct layout params and still returns the
    // layout's root, which is then added by hand. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phonetic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneticVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the id that failed; if
    // bt_phonetic_pronunciation and center exist but ll_suggestions does not, the message names
    // ll_suggestions.
    missingId: {
      id = R.id.bt_phonetic_pronunciation;
      MaterialButton pronunciationButton = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationButton == null) {
        break missingId;
      }

      id = R.id.center;
      // Declared as a plain View, so any view class carrying this id is accepted.
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // The root view itself is also exposed as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ll_suggestions;
      LinearLayout llSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestions == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.suggestions_text;
      TextView suggestionsText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsText == null) {
        break missingId;
      }

      return new FragmentPhoneticVideoBinding((ConstraintLayout) rootView, pronunciationButton,
          center, contentLayout, llSuggestions, playerView, suggestionsText);
    }
    // getResourceName converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
