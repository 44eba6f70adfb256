/*
 * Builds typed references to a network-error layout. bind casts the root to ConstraintLayout,
 * finds the tv_error text view, and builds a binding whose rootView and parent fields point to the
 * same root. A missing tv_error raises a NullPointerException naming that ID.
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ViewNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView errorText;

  public ViewNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.parent = parent;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type throws ClassCastException before
    // tv_error is checked. parent is the same object as rootView.
    ConstraintLayout parent = (ConstraintLayout) rootView;

    // With a single lookup, id can only hold tv_error when the block breaks.
    int id;
    missingId: {
      id = R.id.tv_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast a second time here; both arguments refer to one object.
      return new ViewNetworkErrorBinding((ConstraintLayout) rootView, parent, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
