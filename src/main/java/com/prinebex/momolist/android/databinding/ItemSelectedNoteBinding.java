/*
 * Wraps the item_selected_note row: a ConstraintLayout root with a divider, a select button and
 * two text views. inflate creates the row unattached, optionally adds it to the parent, and passes
 * it to bind. bind casts the root first, then resolves divider, ib_select, tv_note and tv_spelling
 * in that order, building the holder only if all four exist. rootLayout and rootView hold the same
 * object.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemSelectedNoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view again, not a child; bind assigns the same cast root to this field and to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton ibSelect;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSpelling;

  public ItemSelectedNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull ImageButton ibSelect, @NonNull TextView tvNote, @NonNull TextView tvSpelling) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.ibSelect = ibSelect;
    this.tvNote = tvNote;
    this.tvSpelling = tvSpelling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row's own root, which is what bind must search; attaching
    // happens just below when requested.
    View root = inflater.inflate(R.layout.item_selected_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedNoteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // If the root is not a ConstraintLayout, the cast on the next line throws ClassCastException
    // before any id is checked, so that failure never reaches the named missing-view error.
    missingId: {
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Every lookup stores its id before searching. If, say, only tv_note is missing, divider and
      // ib_select pass, and the block exits with id equal to R.id.tv_note.
      id = R.id.ib_select;
      ImageButton ibSelect = ViewBindings.findChildViewById(rootView, id);
      if (ibSelect == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same root, so either field can be used for the row
      // container.
      return new ItemSelectedNoteBinding((ConstraintLayout) rootView, rootLayout, divider,
          ibSelect, tvNote, tvSpelling);
    }
    // Reached only through a break, with id naming the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
