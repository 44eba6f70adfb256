/*
 * Binds R.layout.fragment_account_cancellation, a ConstraintLayout screen with a close icon, a
 * RecyclerView list and a title. inflate builds it without attaching, adds it to the parent when
 * asked, and passes the root to bind. bind finds close_icon, list and tv_title in that order. It
 * either returns a holder of all three plus the root, or throws naming the first ID it could not
 * find.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentAccountCancellationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvTitle;

  public FragmentAccountCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView list, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.list = list;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used during inflation; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_account_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCancellationBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the one that is missing.
    int id;
    // For example, if list is missing, closeIcon has already been found, id becomes R.id.list, and
    // the break skips the tv_title lookup so the error names list.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAccountCancellationBinding((ConstraintLayout) rootView, closeIcon, list,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
