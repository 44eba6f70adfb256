/*
 * Holds typed references to the views of the fragment_joined layout: one MaterialButton and four
 * TextViews. inflate builds the view tree and passes it to bind. bind finds each required child by
 * id and returns a binding holding them, or throws an exception naming the first id it could not
 * find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

public final class FragmentJoinedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view whose id is bt_ensure.
   */
  @NonNull
  public final MaterialButton ensureButton;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView raidersText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given, with no checks, so a usable instance normally comes from
   * inflate or bind.
   */
  public FragmentJoinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ensureButton, @NonNull TextView coinsText, @NonNull TextView tvHint,
      @NonNull TextView raidersText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ensureButton = ensureButton;
    this.coinsText = coinsText;
    this.tvHint = tvHint;
    this.raidersText = raidersText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; the view is added below only when asked. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds exactly the id that was
      // missing.
      id = R.id.bt_ensure;
      MaterialButton ensureButton = ViewBindings.findChildViewById(rootView, id);
      if (ensureButton == null) {
        break missingId;
      }

      id = R.id.coins_text;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.raiders_text;
      TextView raidersText = ViewBindings.findChildViewById(rootView, id);
      if (raidersText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of fragment_joined to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new FragmentJoinedBinding((ConstraintLayout) rootView, ensureButton, coinsText, tvHint,
          raidersText, tvTitle);
    }
    // Example: if bt_ensure is found but coins_text is not, id is R.id.coins_text, and the message
    // ends with its resource name in package:id/coins_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
