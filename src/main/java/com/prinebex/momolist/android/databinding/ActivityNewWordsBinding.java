/*
 * Binds the views of R.layout.activity_new_words into final fields, with the toolbar child wrapped
 * in its own ToolbarBinding. Both inflate methods pass the inflated root to bind. bind looks up
 * six children by id in a fixed order and constructs the instance only when each one is present;
 * otherwise it throws with the first missing id. The root is cast to ConstraintLayout.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ActivityNewWordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvNewWords;

  /**
   * addWordsText, filterText and vocsNumText come from R.id.tv_add_words, R.id.tv_filter and
   * R.id.tv_vocs_num, not ids matching their field names.
   */
  @NonNull
  public final TextView addWordsText;

  @NonNull
  public final TextView filterText;

  /**
   * Built by ToolbarBinding.bind from the view found under R.id.toolbar, so the toolbar's children
   * are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView vocsNumText;

  /**
   * The parameter order differs from the field order, with toolbar placed right after rvNewWords;
   * bind passes its arguments in this parameter order.
   */
  public ActivityNewWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvNewWords,
      @NonNull ToolbarBinding toolbar, @NonNull TextView addWordsText, @NonNull TextView filterText,
      @NonNull TextView vocsNumText) {
    this.rootView = rootView;
    this.rlHeader = rlHeader;
    this.rvNewWords = rvNewWords;
    this.addWordsText = addWordsText;
    this.filterText = filterText;
    this.toolbar = toolbar;
    this.vocsNumText = vocsNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; with true, inflate would
    // return parent instead.
    View root = inflater.inflate(R.layout.activity_new_words, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWordsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_new_words;
      RecyclerView rvNewWords = ViewBindings.findChildViewById(rootView, id);
      if (rvNewWords == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is handed to ToolbarBinding.bind rather than stored
      // directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the toolbar is bound even when a later view turns
      // out to be missing and the method throws.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_add_words;
      TextView addWordsText = ViewBindings.findChildViewById(rootView, id);
      if (addWordsText == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_vocs_num;
      TextView vocsNumText = ViewBindings.findChildViewById(rootView, id);
      if (vocsNumText == null) {
        break missingId;
      }

      return new ActivityNewWordsBinding((ConstraintLayout) rootView, rlHeader, rvNewWords,
          binding_toolbar, addWordsText, filterText, vocsNumText);
    }
    // id still holds the id of the failed lookup; for example, a missing tv_filter gives a message
    // ending in ':id/tv_filter'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
