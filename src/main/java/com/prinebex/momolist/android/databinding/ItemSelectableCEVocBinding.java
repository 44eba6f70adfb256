/*
 * Binds the item_selectable_c_e_voc row: a ConstraintLayout root with a divider, a select button,
 * a spacer and three text views, plus a content layout that may be absent. inflate inflates the
 * row unattached, optionally adds it to the parent, and delegates to bind. bind treats cl_content
 * as optional and the other six children as required, throwing for the first required one that is
 * missing. As in the other row bindings, rootView and rootLayout end up as the same root object.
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

public final class ItemSelectableCEVocBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * May be null when the layout has no cl_content child, so every use must check for null first.
   */
  @Nullable
  public final ConstraintLayout clContent;

  /**
   * The same object as rootView, because bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton ibSelect;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvCEInterpretation;

  @NonNull
  public final TextView tvCEPhonetic;

  @NonNull
  public final TextView tvCESpelling;

  /**
   * clContent is the only parameter allowed to be null; the other views come from lookups that
   * bind has already checked.
   */
  public ItemSelectableCEVocBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clContent, @NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull ImageButton ibSelect,
      @NonNull Space space2, @NonNull TextView tvCEInterpretation, @NonNull TextView tvCEPhonetic,
      @NonNull TextView tvCESpelling) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.ibSelect = ibSelect;
    this.space2 = space2;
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
  public static ItemSelectableCEVocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the row's root rather than the parent, so bind searches the row's own
    // children.
    View root = inflater.inflate(R.layout.item_selectable_c_e_voc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectableCEVocBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // The cl_content lookup below uses the id directly and does not store it in id, so its absence
    // never leads to the exception. For example, a variant of the layout without cl_content binds
    // with clContent null, while one without the divider throws naming divider.
    missingId: {
      // cl_content is optional and may be null.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.cl_content);
      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException
      // before any required child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // From here on, each break follows a write to id, so the error path always reads the id of
      // the lookup that failed.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      // The three text views are checked last, in the order interpretation, phonetic, spelling;
      // when several are missing, the first of these is reported.
      id = R.id.tv_c_e_interpretation;
      TextView tvCEInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (tvCEInterpretation == null) {
        break missingId;
      }

      id = R.id.tv_c_e_phonetic;
      TextView tvCEPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvCEPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_c_e_spelling;
      TextView tvCESpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvCESpelling == null) {
        break missingId;
      }

      // clContent is passed through as found, possibly null, while all the other views are already
      // known to be non-null.
      return new ItemSelectableCEVocBinding((ConstraintLayout) rootView, clContent, rootLayout,
          divider, ibSelect, space2, tvCEInterpretation, tvCEPhonetic, tvCESpelling);
    }
    // getResourceName turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
