/*
 * Binds the item_ipt layout, whose ConstraintLayout root must contain a StudyMenuLayout with the
 * ID swipe_study_layout. inflate builds the view tree and passes it to bind, which finds that
 * child and wraps both views, or throws a NullPointerException naming the ID when the child is
 * absent.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.StudyMenuLayout;

public final class ItemIptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StudyMenuLayout swipeStudyLayout;

  public ItemIptBinding(@NonNull ConstraintLayout rootView,
      @NonNull StudyMenuLayout swipeStudyLayout) {
    this.rootView = rootView;
    this.swipeStudyLayout = swipeStudyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; adding happens below only if requested.
    View root = inflater.inflate(R.layout.item_ipt, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_study_layout;
      StudyMenuLayout swipeStudyLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeStudyLayout == null) {
        break missingId;
      }

      return new ItemIptBinding((ConstraintLayout) rootView, swipeStudyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
