/*
 * Binds the views of the fragment_day layout, a set of radio buttons, two radio groups, three
 * relative layouts and six text views, to typed final fields. inflate expands the layout,
 * optionally adds it to a parent by hand and hands the root to bind. bind resolves each id in turn
 * and builds the binding only when all eighteen child views are present; otherwise it throws,
 * naming the first id it could not find. The binding keeps no other state beyond these references.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

/**
 * A holder whose fields are written once in the constructor and never reassigned.
 */
public final class FragmentDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbAscByLetter;

  @NonNull
  public final RadioButton rbC;

  @NonNull
  public final RadioButton rbCE;

  @NonNull
  public final RadioButton rbE;

  @NonNull
  public final RadioButton rbOriginal;

  @NonNull
  public final RadioButton rbRandom;

  @NonNull
  public final RadioButton rbUnfamiliarity;

  @NonNull
  public final RadioGroup displayModeGroup;

  @NonNull
  public final RadioGroup sortTypeGroup;

  @NonNull
  public final RelativeLayout choiceQuestionModeLayout;

  @NonNull
  public final RelativeLayout hearingModeLayout;

  @NonNull
  public final RelativeLayout spellingModeLayout;

  @NonNull
  public final TextView tvChoiceQuestionMode;

  @NonNull
  public final TextView tvDisplayMode;

  @NonNull
  public final TextView tvHearingMode;

  @NonNull
  public final TextView tvHowToSortWords;

  @NonNull
  public final TextView tvLearningMode;

  @NonNull
  public final TextView tvSpellingMode;

  /**
   * Stores the given views without any check; a binding produced by bind never has a null field
   * because bind exits before this call if any lookup fails.
   */
  public FragmentDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbAscByLetter, @NonNull RadioButton rbC, @NonNull RadioButton rbCE,
      @NonNull RadioButton rbE, @NonNull RadioButton rbOriginal, @NonNull RadioButton rbRandom,
      @NonNull RadioButton rbUnfamiliarity, @NonNull RadioGroup displayModeGroup,
      @NonNull RadioGroup sortTypeGroup, @NonNull RelativeLayout choiceQuestionModeLayout,
      @NonNull RelativeLayout hearingModeLayout, @NonNull RelativeLayout spellingModeLayout,
      @NonNull TextView tvChoiceQuestionMode, @NonNull TextView tvDisplayMode,
      @NonNull TextView tvHearingMode, @NonNull TextView tvHowToSortWords,
      @NonNull TextView tvLearningMode, @NonNull TextView tvSpellingMode) {
    this.rootView = rootView;
    this.rbAscByLetter = rbAscByLetter;
    this.rbC = rbC;
    this.rbCE = rbCE;
    this.rbE = rbE;
    this.rbOriginal = rbOriginal;
    this.rbRandom = rbRandom;
    this.rbUnfamiliarity = rbUnfamiliarity;
    this.displayModeGroup = displayModeGroup;
    this.sortTypeGroup = sortTypeGroup;
    this.choiceQuestionModeLayout = choiceQuestionModeLayout;
    this.hearingModeLayout = hearingModeLayout;
    this.spellingModeLayout = spellingModeLayout;
    this.tvChoiceQuestionMode = tvChoiceQuestionMode;
    this.tvDisplayMode = tvDisplayMode;
    this.tvHearingMode = tvHearingMode;
    this.tvHowToSortWords = tvHowToSortWords;
    this.tvLearningMode = tvLearningMode;
    this.tvSpellingMode = tvSpellingMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  /**
   * The only inflate entry point here, so callers always choose a parent, which may be null, and
   * whether to attach.
   */
  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of parent, while a
    // non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_day, parent, false);
    // A true flag requires a non-null parent, since addView would otherwise be called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails, the root has already been added to parent when the flag was true.
    return bind(root);
  }

  /**
   * The lookups run in the order shown, and the first missing id ends them; if rb_e were absent,
   * the three buttons before it would be found and the exception would name rb_e.
   */
  @NonNull
  public static FragmentDayBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id then holds its resource id.
    int id;
    // Because id is set before every lookup, a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.rb_asc_by_letter;
      // Each result is cast to the declared type on assignment, so a view with the right id but a
      // different class throws ClassCastException rather than the missing-view exception.
      RadioButton rbAscByLetter = ViewBindings.findChildViewById(rootView, id);
      if (rbAscByLetter == null) {
        break missingId;
      }

      id = R.id.rb_c;
      RadioButton rbC = ViewBindings.findChildViewById(rootView, id);
      if (rbC == null) {
        break missingId;
      }

      id = R.id.rb_c_e;
      RadioButton rbCE = ViewBindings.findChildViewById(rootView, id);
      if (rbCE == null) {
        break missingId;
      }

      id = R.id.rb_e;
      RadioButton rbE = ViewBindings.findChildViewById(rootView, id);
      if (rbE == null) {
        break missingId;
      }

      id = R.id.rb_original;
      RadioButton rbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (rbOriginal == null) {
        break missingId;
      }

      id = R.id.rb_random;
      RadioButton rbRandom = ViewBindings.findChildViewById(rootView, id);
      if (rbRandom == null) {
        break missingId;
      }

      id = R.id.rb_unfamiliarity;
      RadioButton rbUnfamiliarity = ViewBindings.findChildViewById(rootView, id);
      if (rbUnfamiliarity == null) {
        break missingId;
      }

      id = R.id.display_mode_group;
      // The radio groups are looked up independently of the buttons, so the binding does not
      // depend on which group each button sits in.
      RadioGroup displayModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (displayModeGroup == null) {
        break missingId;
      }

      id = R.id.sort_type_group;
      RadioGroup sortTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeGroup == null) {
        break missingId;
      }

      id = R.id.choice_question_mode_layout;
      RelativeLayout choiceQuestionModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceQuestionModeLayout == null) {
        break missingId;
      }

      id = R.id.hearing_mode_layout;
      RelativeLayout hearingModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hearingModeLayout == null) {
        break missingId;
      }

      id = R.id.spelling_mode_layout;
      RelativeLayout spellingModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spellingModeLayout == null) {
        break missingId;
      }

      id = R.id.tv_choice_question_mode;
      TextView tvChoiceQuestionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceQuestionMode == null) {
        break missingId;
      }

      id = R.id.tv_display_mode;
      TextView tvDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayMode == null) {
        break missingId;
      }

      id = R.id.tv_hearing_mode;
      TextView tvHearingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvHearingMode == null) {
        break missingId;
      }

      id = R.id.tv_how_to_sort_words;
      TextView tvHowToSortWords = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToSortWords == null) {
        break missingId;
      }

      id = R.id.tv_learning_mode;
      TextView tvLearningMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningMode == null) {
        break missingId;
      }

      id = R.id.tv_spelling_mode;
      TextView tvSpellingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpellingMode == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new FragmentDayBinding((ConstraintLayout) rootView, rbAscByLetter, rbC, rbCE, rbE,
          rbOriginal, rbRandom, rbUnfamiliarity, displayModeGroup, sortTypeGroup, choiceQuestionModeLayout,
          hearingModeLayout, spellingModeLayout, tvChoiceQuestionMode, tvDisplayMode, tvHearingMode,
          tvHowToSortWords, tvLearningMode, tvSpellingMode);
    }
    // The numeric id is turned into its package:id/entry name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
