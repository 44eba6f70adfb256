/*
 * Holds the cancel and finish text views, the book-name edit field and the count text of the
 * rename dialog's layout. bind resolves those four children by id in a fixed order and builds the
 * holder. The inflate overloads only create the view tree, optionally add it to a parent, and then
 * call bind. Any id that cannot be found under the root stops binding with an exception that names
 * it.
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
 * Views of the rename-book dialog.
 */
public final class FragmentAlertBookNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  /**
   * The lookup in bind is an unchecked generic call, so if the view with et_book_name is not an
   * AppCompatEditText, assigning it throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etBookName;

  @NonNull
  public final TextView tvCountNum;

  public FragmentAlertBookNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvFinish, @NonNull AppCompatEditText etBookName, @NonNull TextView tvCountNum) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.etBookName = etBookName;
    this.tvCountNum = tvCountNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBookNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBookNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alert_book_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertBookNameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a separate throw after each lookup: every failed lookup
    // jumps to the one shared error path after the block.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.et_book_name;
      AppCompatEditText etBookName = ViewBindings.findChildViewById(rootView, id);
      if (etBookName == null) {
        break missingId;
      }

      id = R.id.tv_count_num;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      // The constructor receives the views in field order, and the cast needs a ConstraintLayout
      // root.
      return new FragmentAlertBookNameBinding((ConstraintLayout) rootView, tvCancel, tvFinish, etBookName, tvCountNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
