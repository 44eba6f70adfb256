/*
 * Holds the views of the fragment_feedback layout: cancel, spelling and commit TextViews, an
 * AppCompatEditText for the text and a count TextView. inflate builds the view tree and hands its
 * root to bind. bind finds each id in order and throws a NullPointerException naming the first one
 * not found; it returns a holder only when all five are found.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * Views of the feedback dialog.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final AppCompatEditText etFeedBack;

  @NonNull
  public final TextView tvCountNum;

  public FragmentFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvSpelling, @NonNull TextView tvCommit, @NonNull AppCompatEditText etFeedBack, @NonNull TextView tvCountNum) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSpelling = tvSpelling;
    this.tvCommit = tvCommit;
    this.etFeedBack = etFeedBack;
    this.tvCountNum = tvCountNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards, so bind gets the
    // layout's own root rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup jumps past the return to the throw, with id set to the
    // id just tried.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.et_feed_back;
      AppCompatEditText etFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_count_num;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes a ConstraintLayout root.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, tvCancel, tvSpelling, tvCommit, etFeedBack, tvCountNum);
    }
    // getResourceName turns the numeric id into its full name, so the message shows, for example,
    // the et_feed_back entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
