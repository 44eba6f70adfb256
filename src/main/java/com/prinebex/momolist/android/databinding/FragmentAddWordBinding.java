/*
 * Binds R.layout.fragment_add_word, a ConstraintLayout with a toolbar, two EditText inputs, a
 * content container, a divider and several text views. inflate creates the tree without attaching,
 * optionally adds it to the parent, and calls bind. bind resolves eleven child IDs in a fixed
 * order and builds the holder only when every one is present. The first absent ID stops the lookup
 * and is reported in a NullPointerException.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentAddWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from R.id.divider2, not R.id.divider, so the field name and the layout ID differ.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText interpretationInput;

  @NonNull
  public final EditText etSpelling;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView countNum;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView finish;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the order in which bind looks the views up; the constructor only stores them
   * and checks nothing.
   */
  public FragmentAddWordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EditText interpretationInput, @NonNull EditText etSpelling,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView cancel, @NonNull TextView countNum, @NonNull TextView tvError,
      @NonNull TextView finish, @NonNull TextView tvRestore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.interpretationInput = interpretationInput;
    this.etSpelling = etSpelling;
    this.llContent = llContent;
    this.rlToolbar = rlToolbar;
    this.cancel = cancel;
    this.countNum = countNum;
    this.tvError = tvError;
    this.finish = finish;
    this.tvRestore = tvRestore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddWordBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and each failure breaks out with id still set. If both
      // et_spelling and tv_title were absent, only et_spelling would be reported, because the
      // block stops at the first miss.
      id = R.id.divider2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.interpretation_input;
      EditText interpretationInput = ViewBindings.findChildViewById(rootView, id);
      if (interpretationInput == null) {
        break missingId;
      }

      id = R.id.et_spelling;
      EditText etSpelling = ViewBindings.findChildViewById(rootView, id);
      if (etSpelling == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.count_num;
      TextView countNum = ViewBindings.findChildViewById(rootView, id);
      if (countNum == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all eleven children were found.
      return new FragmentAddWordBinding((ConstraintLayout) rootView, divider, interpretationInput,
          etSpelling, llContent, rlToolbar, cancel, countNum, tvError, finish, tvRestore,
          tvTitle);
    }
    // getResourceName turns the failing int ID into its package:id/entry name, so a missing
    // tv_error is reported by name and not as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
