/*
 * Holds typed references to the dislike-feedback layout: a submit button, a chip group with three
 * chips, a text input, a close icon and a top bar. inflate builds the layout and hands its root to
 * bind. bind looks up each required view by id and fails on the first one that is absent. The
 * resulting object only stores the references, and getRoot returns the root.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.prinebex.momolist.android.R;

public final class FragmentDislikeFeedbackBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to RelativeLayout, so a layout with another
   * root type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ChipGroup chipGroupOptions;

  @NonNull
  public final Chip chipHarmfulMessage;

  @NonNull
  public final Chip chipNotHelp;

  @NonNull
  public final Chip chipWrongFact;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout topBar;

  public FragmentDislikeFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull ChipGroup chipGroupOptions,
      @NonNull Chip chipHarmfulMessage, @NonNull Chip chipNotHelp, @NonNull Chip chipWrongFact,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.chipGroupOptions = chipGroupOptions;
    this.chipHarmfulMessage = chipHarmfulMessage;
    this.chipNotHelp = chipNotHelp;
    this.chipWrongFact = chipWrongFact;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDislikeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params from parent, then attaches
    // explicitly below. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_dislike_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws on any missing required view, so inflate either returns a complete binding or
    // does not return at all.
    return bind(root);
  }

  @NonNull
  public static FragmentDislikeFeedbackBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the code after the block reports exactly the view that was not
    // found.
    int id;
    // Labeled block: the first null lookup breaks out past the return, and every lookup after it
    // is skipped.
    missingId: {
      id = R.id.btn_submit;
      // Searches the descendants of rootView for the id; a null result means the layout does not
      // contain it.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chip_group_options;
      ChipGroup chipGroupOptions = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupOptions == null) {
        break missingId;
      }

      id = R.id.chip_harmful_message;
      Chip chipHarmfulMessage = ViewBindings.findChildViewById(rootView, id);
      if (chipHarmfulMessage == null) {
        break missingId;
      }

      id = R.id.chip_not_help;
      Chip chipNotHelp = ViewBindings.findChildViewById(rootView, id);
      if (chipNotHelp == null) {
        break missingId;
      }

      id = R.id.chip_wrong_fact;
      Chip chipWrongFact = ViewBindings.findChildViewById(rootView, id);
      if (chipWrongFact == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentDislikeFeedbackBinding((RelativeLayout) rootView, btnSubmit,
          chipGroupOptions, chipHarmfulMessage, chipNotHelp, chipWrongFact, etInput, ivClose,
          topBar);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing et_input
    // yields a name ending in id/et_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
