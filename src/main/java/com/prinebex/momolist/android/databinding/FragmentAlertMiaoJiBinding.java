/*
 * Exposes the views of the note dialog's layout: cancel, title and edit text views, a horizontal
 * scroll view, a chip group, the content edit field with its count text, a check box and an
 * ImageView. bind finds the nine children in declaration order and passes them, together with the
 * root, to the constructor, which only stores them. The inflate overloads create the tree and then
 * call bind, so every way of getting the holder goes through the same lookups and the same
 * missing-id exception.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.prinebex.momolist.android.R;

/**
 * Views of the edit-note dialog.
 */
public final class FragmentAlertMiaoJiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final HorizontalScrollView horizontalView;

  /**
   * Looked up from the root like every other view, so bind does not depend on where it sits in the
   * hierarchy.
   */
  @NonNull
  public final ChipGroup chipGroupType;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final TextView tvNum;

  /**
   * The lookup in bind is unchecked, so a view of another class at cb_post throws
   * ClassCastException there.
   */
  @NonNull
  public final AppCompatCheckBox cbPost;

  @NonNull
  public final ImageView ivQuestion;

  public FragmentAlertMiaoJiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull TextView tvEdit, @NonNull HorizontalScrollView horizontalView, @NonNull ChipGroup chipGroupType, @NonNull AppCompatEditText etContent, @NonNull TextView tvNum, @NonNull AppCompatCheckBox cbPost, @NonNull ImageView ivQuestion) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvEdit = tvEdit;
    this.horizontalView = horizontalView;
    this.chipGroupType = chipGroupType;
    this.etContent = etContent;
    this.tvNum = tvNum;
    this.cbPost = cbPost;
    this.ivQuestion = ivQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertMiaoJiBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root's layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertMiaoJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alert_miao_ji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertMiaoJiBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups, and each stores its id first. For example, if tv_edit is absent, tv_cancel and
    // tv_title succeed, id is tv_edit at the break, and the message names tv_edit. Later ids are
    // never tried.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.horizontal_view;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.chip_group_type;
      ChipGroup chipGroupType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupType == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.cb_post;
      AppCompatCheckBox cbPost = ViewBindings.findChildViewById(rootView, id);
      if (cbPost == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      // The root comes first, then the children in the order the fields are declared.
      return new FragmentAlertMiaoJiBinding((ConstraintLayout) rootView, tvCancel, tvTitle, tvEdit, horizontalView, chipGroupType, etContent, tvNum, cbPost, ivQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need not catch it, and a layout that lacks any id
    // fails at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
