/*
 * Gives typed access to the backup dialog's title text, list and view-history button. inflate
 * creates the layout and passes its root to bind. bind looks up the three children by id in that
 * order, stops at the first one that is absent, and otherwise builds the holder. The root field is
 * public and final like the others, and getRoot returns that same ConstraintLayout.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinebex.momolist.android.R;

/**
 * Views of the backup menu dialog.
 */
public final class FragmentBackupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the RecyclerView is held here; nothing in this class sets an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MaterialButton btViewHistory;

  public FragmentBackupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView rvList, @NonNull MaterialButton btViewHistory) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvList = rvList;
    this.btViewHistory = btViewHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps its layout params on the root, while the
    // call still returns the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run tv_title, rv_list, then bt_view_history, and the id of the first missing one
    // survives the break.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.bt_view_history;
      MaterialButton btViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (btViewHistory == null) {
        break missingId;
      }

      // The views are stored exactly as found; nothing here sets listeners or text.
      return new FragmentBackupBinding((ConstraintLayout) rootView, tvTitle, rvList, btViewHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
