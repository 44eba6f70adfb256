/*
 * Holds typed references to an editing layout built around the et_interpretation input field.
 * Around it sit text labels for title, spelling, count, error, cancel, finish and restore, plus a
 * close icon, containers and a divider. inflate creates the layout and passes its root to bind.
 * bind resolves each of the thirteen child views by id and throws on the first one that is absent.
 * The object only keeps the references, and getRoot returns the ConstraintLayout root.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentEditIptBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to ConstraintLayout, so another root type fails
   * with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies it.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etInterpretation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCountNum;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final TextView tvTitle;

  public FragmentEditIptBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2,
      @NonNull EditText etInterpretation, @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlHint, @NonNull RelativeLayout rlToolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvCountNum, @NonNull TextView tvError, @NonNull TextView tvFinish,
      @NonNull TextView tvRestore, @NonNull TextView tvSpelling, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.etInterpretation = etInterpretation;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.rlHint = rlHint;
    this.rlToolbar = rlToolbar;
    this.tvCancel = tvCancel;
    this.tvCountNum = tvCountNum;
    this.tvError = tvError;
    this.tvFinish = tvFinish;
    this.tvRestore = tvRestore;
    this.tvSpelling = tvSpelling;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditIptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so layout params still come from parent. When attachToParent
    // is true the next step calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_ipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any of the thirteen ids is absent, so no partial binding is ever returned.
    return bind(root);
  }

  @NonNull
  public static FragmentEditIptBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the code after the block reports the id of the view that was not
    // found.
    int id;
    // Breaking out of this block on the first null lookup skips the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.divider2;
      // Requested as View, so the lookup succeeds whatever concrete type carries the divider2 id.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_interpretation;
      // findChildViewById searches the descendants of rootView; null means no view with this id
      // exists under it.
      EditText etInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (etInterpretation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count_num;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups returned views.
      return new FragmentEditIptBinding((ConstraintLayout) rootView, divider2, etInterpretation,
          ivClose, llContent, rlHint, rlToolbar, tvCancel, tvCountNum, tvError, tvFinish, tvRestore,
          tvSpelling, tvTitle);
    }
    // For example, if tv_count_num is missing, the message ends with its full resource name, of
    // the form package:id/tv_count_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
