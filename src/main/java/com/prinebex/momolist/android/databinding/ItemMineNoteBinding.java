/*
 * Binds the item_mine_note layout: a FrameLayout root that must contain a RightMenuLayout with the
 * ID swipe_study_layout. inflate creates the tree and passes it to bind, which locates that child
 * and wraps both views. If the child is absent, bind throws a NullPointerException naming the ID's
 * resource name.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.RightMenuLayout;

public final class ItemMineNoteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RightMenuLayout swipeStudyLayout;

  public ItemMineNoteBinding(@NonNull FrameLayout rootView,
      @NonNull RightMenuLayout swipeStudyLayout) {
    this.rootView = rootView;
    this.swipeStudyLayout = swipeStudyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater with attachToRoot false yields layout params from it
    // without adding the view; adding is done next if requested.
    View root = inflater.inflate(R.layout.item_mine_note, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_study_layout;
      RightMenuLayout swipeStudyLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeStudyLayout == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing child is reported before a
      // wrong root type raises ClassCastException.
      return new ItemMineNoteBinding((FrameLayout) rootView, swipeStudyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
