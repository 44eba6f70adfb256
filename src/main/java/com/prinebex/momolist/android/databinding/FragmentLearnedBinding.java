/*
 * Gives typed access to the fragment_learned layout: a ConstraintLayout Group, seven RadioButtons,
 * two RadioGroups, three RelativeLayout rows and nine TextViews. inflate builds the tree from the
 * layout and passes it to bind. bind resolves the children by id in the same order as the fields,
 * and returns a binding only when all twenty-two are found. Otherwise it throws a
 * NullPointerException naming the first absent id. So a layout edit that drops or renames one of
 * these ids fails when the binding is made, not later when the field is used.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentLearnedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group. Setting its visibility also applies to each view it references in
   * the layout, so one call can show or hide a set of siblings together.
   */
  @NonNull
  public final Group groupLearningMode;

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

  /**
   * A RadioGroup allows at most one of its RadioButton children to be checked at a time. Which of
   * the buttons above sit inside this group is decided by the layout, not here.
   */
  @NonNull
  public final RadioGroup displayModeGroup;

  @NonNull
  public final RadioGroup sortTypeGroup;

  /**
   * The three mode rows are RelativeLayout containers, held as their own fields apart from the
   * text views listed below.
   */
  @NonNull
  public final RelativeLayout choiceQuestionModeLayout;

  @NonNull
  public final RelativeLayout hearingModeLayout;

  @NonNull
  public final RelativeLayout spellingModeLayout;

  @NonNull
  public final TextView bulkChoiceText;

  @NonNull
  public final TextView tvChoiceQuestionMode;

  @NonNull
  public final TextView tvDisplayMode;

  /**
   * Holds the view whose id is export_pdf_text.
   */
  @NonNull
  public final TextView exportPdfText;

  @NonNull
  public final TextView tvHearingMode;

  @NonNull
  public final TextView tvHowToSortWords;

  @NonNull
  public final TextView tvLearningMode;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSpellingMode;

  /**
   * Arguments are positional and many share a type. Passing two RadioButtons or two TextViews in
   * swapped order still compiles, but stores each under the other's field.
   */
  public FragmentLearnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLearningMode, @NonNull RadioButton rbAscByLetter,
      @NonNull RadioButton rbC, @NonNull RadioButton rbCE, @NonNull RadioButton rbE,
      @NonNull RadioButton rbOriginal, @NonNull RadioButton rbRandom,
      @NonNull RadioButton rbUnfamiliarity, @NonNull RadioGroup displayModeGroup,
      @NonNull RadioGroup sortTypeGroup, @NonNull RelativeLayout choiceQuestionModeLayout,
      @NonNull RelativeLayout hearingModeLayout, @NonNull RelativeLayout spellingModeLayout,
      @NonNull TextView bulkChoiceText, @NonNull TextView tvChoiceQuestionMode,
      @NonNull TextView tvDisplayMode, @NonNull TextView exportPdfText,
      @NonNull TextView tvHearingMode, @NonNull TextView tvHowToSortWords,
      @NonNull TextView tvLearningMode, @NonNull TextView tvMore, @NonNull TextView tvSpellingMode) {
    this.rootView = rootView;
    this.groupLearningMode = groupLearningMode;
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
    this.bulkChoiceText = bulkChoiceText;
    this.tvChoiceQuestionMode = tvChoiceQuestionMode;
    this.tvDisplayMode = tvDisplayMode;
    this.exportPdfText = exportPdfText;
    this.tvHearingMode = tvHearingMode;
    this.tvHowToSortWords = tvHowToSortWords;
    this.tvLearningMode = tvLearningMode;
    this.tvMore = tvMore;
    this.tvSpellingMode = tvSpellingMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters without adding the
    // view; it is added below only when requested. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_learned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break leaves this labeled block and skips the return, so control reaches the exception
    // code with id set to the last id tried.
    missingId: {
      // The lookups run in field order: the Group first, then the RadioButtons, RadioGroups,
      // RelativeLayouts and TextViews. The first failure ends the search, so only one missing id
      // is ever reported.
      id = R.id.group_learning_mode;
      Group groupLearningMode = ViewBindings.findChildViewById(rootView, id);
      if (groupLearningMode == null) {
        break missingId;
      }

      id = R.id.rb_asc_by_letter;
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

      // The RadioGroups are resolved only after all seven RadioButtons. If a layout lacks both a
      // button and a group, the exception names the button.
      id = R.id.display_mode_group;
      RadioGroup displayModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (displayModeGroup == null) {
        break missingId;
      }

      id = R.id.sort_type_group;
      RadioGroup sortTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeGroup == null) {
        break missingId;
      }

      // Each declared type must match the view in the layout. If the view found under this id is
      // not a RelativeLayout, the assignment throws ClassCastException instead of the missing-view
      // error.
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

      id = R.id.bulk_choice_text;
      TextView bulkChoiceText = ViewBindings.findChildViewById(rootView, id);
      if (bulkChoiceText == null) {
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

      id = R.id.export_pdf_text;
      TextView exportPdfText = ViewBindings.findChildViewById(rootView, id);
      if (exportPdfText == null) {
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

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_spelling_mode;
      TextView tvSpellingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpellingMode == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The cast requires the root of
      // fragment_learned to be a ConstraintLayout.
      return new FragmentLearnedBinding((ConstraintLayout) rootView, groupLearningMode,
          rbAscByLetter, rbC, rbCE, rbE, rbOriginal, rbRandom, rbUnfamiliarity, displayModeGroup,
          sortTypeGroup, choiceQuestionModeLayout, hearingModeLayout, spellingModeLayout, bulkChoiceText,
          tvChoiceQuestionMode, tvDisplayMode, exportPdfText, tvHearingMode, tvHowToSortWords,
          tvLearningMode, tvMore, tvSpellingMode);
    }
    // Example: if every id except tv_more is present, the first twenty lookups succeed. id ends as
    // R.id.tv_more, and the message names that resource. tv_spelling_mode is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
