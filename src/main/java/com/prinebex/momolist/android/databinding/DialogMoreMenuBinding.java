/*
 * Binds R.layout.dialog_more_menu, a ConstraintLayout whose only required child is the
 * RecyclerView menu_list. There is only the three-argument inflate, so callers pass a parent (or
 * null) and the attach flag. bind then resolves menu_list and pairs it with the cast root.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class DialogMoreMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView menuList;

  public DialogMoreMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the manual addView below controls attachment; a true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.dialog_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreMenuBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new DialogMoreMenuBinding((ConstraintLayout) rootView, menuList);
    }
    // Reached only when menu_list is not found among the root's descendants; the message names
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
