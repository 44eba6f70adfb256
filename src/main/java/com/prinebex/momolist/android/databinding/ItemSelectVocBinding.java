/*
 * Holds typed references to the views of the item_select_voc row: a ConstraintLayout root, a
 * nested content layout, a divider, a select button, a spacer and three text views. inflate
 * creates the row unattached, optionally adds it to the parent, and passes it to bind. bind checks
 * the children in a fixed order and constructs the holder only when all seven lookups succeed. The
 * root is stored twice, as rootView and as rootLayout, so both fields refer to the same object.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemSelectVocBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the root view itself, not a child; bind fills it by casting rootView, so rootLayout ==
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so whatever view class the layout uses for the divider id is accepted
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton ibSelect;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvInterpretation;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvSpelling;

  public ItemSelectVocBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull ImageButton ibSelect,
      @NonNull Space space2, @NonNull TextView tvInterpretation, @NonNull TextView tvPhonetic,
      @NonNull TextView tvSpelling) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.ibSelect = ibSelect;
    this.space2 = space2;
    this.tvInterpretation = tvInterpretation;
    this.tvPhonetic = tvPhonetic;
    this.tvSpelling = tvSpelling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row's own root, which bind expects, rather
    // than the parent group.
    View root = inflater.inflate(R.layout.item_select_voc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVocBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // cl_content is required here: if it is missing, the block exits before the root cast and the
    // error names cl_content.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // This needs no lookup because the root is the layout itself; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the assignment casts the found view; a view
      // with this id that is not an ImageButton fails with ClassCastException rather than the
      // missing-view error.
      id = R.id.ib_select;
      ImageButton ibSelect = ViewBindings.findChildViewById(rootView, id);
      if (ibSelect == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_interpretation;
      TextView tvInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (tvInterpretation == null) {
        break missingId;
      }

      // For example, if tv_phonetic and tv_spelling are both absent, id is R.id.tv_phonetic when
      // the block exits, so only that one is reported.
      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      // The root is passed both cast as rootView and as rootLayout, giving the two fields the same
      // object.
      return new ItemSelectVocBinding((ConstraintLayout) rootView, clContent, rootLayout, divider,
          ibSelect, space2, tvInterpretation, tvPhonetic, tvSpelling);
    }
    // getResourceName converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
