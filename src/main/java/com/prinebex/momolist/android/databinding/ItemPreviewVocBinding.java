/*
 * Binds the item_preview_voc layout: a ConstraintLayout root with a Space and three TextViews for
 * spelling, phonetic and interpretation. inflate builds the tree, attaches it to parent on
 * request, and calls bind. bind looks up space2, tv_c_e_interpretation, tv_c_e_phonetic and
 * tv_c_e_spelling in that order. The first one that is absent ends the block, and its id's
 * resource name goes into a NullPointerException.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class ItemPreviewVocBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is named space but is bound from R.id.space2.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCEInterpretation;

  @NonNull
  public final TextView tvCEPhonetic;

  @NonNull
  public final TextView tvCESpelling;

  public ItemPreviewVocBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull TextView tvCEInterpretation, @NonNull TextView tvCEPhonetic,
      @NonNull TextView tvCESpelling) {
    this.rootView = rootView;
    this.space = space;
    this.tvCEInterpretation = tvCEInterpretation;
    this.tvCEPhonetic = tvCEPhonetic;
    this.tvCESpelling = tvCESpelling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewVocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_voc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewVocBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // space2 is the first id checked, so if it is absent the error names space2 even when later
      // views are also missing.
      Space space = ViewBindings.findChildViewById(rootView, id = R.id.space2);
      if (space == null) {
        break missingId;
      }

      // id always holds the lookup in progress; for example, if space2 is found but
      // tv_c_e_interpretation is not, the message ends with tv_c_e_interpretation.
      TextView tvCEInterpretation = ViewBindings.findChildViewById(rootView, id = R.id.tv_c_e_interpretation);
      if (tvCEInterpretation == null) {
        break missingId;
      }

      TextView tvCEPhonetic = ViewBindings.findChildViewById(rootView, id = R.id.tv_c_e_phonetic);
      if (tvCEPhonetic == null) {
        break missingId;
      }

      TextView tvCESpelling = ViewBindings.findChildViewById(rootView, id = R.id.tv_c_e_spelling);
      if (tvCESpelling == null) {
        break missingId;
      }

      // All four children are non-null at this point, which matches the @NonNull constructor
      // parameters.
      return new ItemPreviewVocBinding((ConstraintLayout) rootView, space, tvCEInterpretation,
          tvCEPhonetic, tvCESpelling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
