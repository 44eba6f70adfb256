/*
 * Gives typed access to the fragment_new_words layout: the top ConstraintLayout plus twenty-two
 * required children, namely a Group, seven RadioButtons, two RadioGroups, three RelativeLayouts
 * and nine TextViews. Both inflate overloads inflate without attaching and then call bind. bind
 * looks up the children one by one and either passes them all, with the root, to the constructor
 * or throws naming the first missing id. Fields are final, so one binding always points at the
 * views of the tree it was built from.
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

/**
 * Implements ViewBinding, so getRoot() is the single entry point to the inflated tree for code
 * that only knows the interface.
 */
public final class FragmentNewWordsBinding implements ViewBinding {

    /**
     * The view that was handed to bind, cast rather than looked up by id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group found by R.id.group_learning_mode. Changing its visibility applies
     * to every view it references, so those views can be shown or hidden together.
     */
    @NonNull
    public final Group groupLearningMode;

    /**
     * The seven radio buttons from here through rbUnfamiliarity are each looked up by their own
     * id. bind does not check which RadioGroup each one sits in.
     */
    @NonNull
    public final RadioButton rbAscByLetter;

    @NonNull
    public final RadioButton rbC;

    @NonNull
    public final RadioButton rbCE;

    @NonNull
    public final RadioButton rbE;

    @NonNull
    public final RadioButton rbFromNewToOld;

    @NonNull
    public final RadioButton rbRandom;

    @NonNull
    public final RadioButton rbUnfamiliarity;

    /**
     * A RadioGroup allows at most one checked RadioButton among its direct children.
     * getCheckedRadioButtonId reports the choice, or -1 when none is checked.
     */
    @NonNull
    public final RadioGroup rgDisplayMode;

    /**
     * Found by R.id.rg_sort_type. It is the last of the two groups in lookup order, just before
     * the RelativeLayouts.
     */
    @NonNull
    public final RadioGroup rgSortType;

    /**
     * The three RelativeLayouts from here through rlSpellingMode are bound separately from the
     * TextViews with similar names, so a container and its text can be handled independently.
     */
    @NonNull
    public final RelativeLayout rlChoiceQuestionMode;

    @NonNull
    public final RelativeLayout rlHearingMode;

    @NonNull
    public final RelativeLayout rlSpellingMode;

    /**
     * The nine TextViews from here to rootLayout's last field are required like every other field.
     * Removing one from the layout makes bind throw.
     */
    @NonNull
    public final TextView tvBulkChoice;

    @NonNull
    public final TextView tvChoiceQuestionMode;

    @NonNull
    public final TextView tvDisplayMode;

    @NonNull
    public final TextView tvExportPdf;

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
     * Takes the root and the twenty-two children in the same order, alphabetical by id name, in
     * which bind finds them. Many parameters share a type, so swapping two TextViews or
     * RadioButtons here would still compile but wire fields to the wrong views.
     */
    public FragmentNewWordsBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Group groupLearningMode, @NonNull RadioButton rbAscByLetter,
            @NonNull RadioButton rbC, @NonNull RadioButton rbCE, @NonNull RadioButton rbE,
            @NonNull RadioButton rbFromNewToOld, @NonNull RadioButton rbRandom,
            @NonNull RadioButton rbUnfamiliarity, @NonNull RadioGroup rgDisplayMode,
            @NonNull RadioGroup rgSortType, @NonNull RelativeLayout rlChoiceQuestionMode,
            @NonNull RelativeLayout rlHearingMode, @NonNull RelativeLayout rlSpellingMode,
            @NonNull TextView tvBulkChoice, @NonNull TextView tvChoiceQuestionMode,
            @NonNull TextView tvDisplayMode, @NonNull TextView tvExportPdf,
            @NonNull TextView tvHearingMode, @NonNull TextView tvHowToSortWords,
            @NonNull TextView tvLearningMode, @NonNull TextView tvMore,
            @NonNull TextView tvSpellingMode) {
        this.rootLayout = rootLayout;
        this.groupLearningMode = groupLearningMode;
        this.rbAscByLetter = rbAscByLetter;
        this.rbC = rbC;
        this.rbCE = rbCE;
        this.rbE = rbE;
        this.rbFromNewToOld = rbFromNewToOld;
        this.rbRandom = rbRandom;
        this.rbUnfamiliarity = rbUnfamiliarity;
        this.rgDisplayMode = rgDisplayMode;
        this.rgSortType = rgSortType;
        this.rlChoiceQuestionMode = rlChoiceQuestionMode;
        this.rlHearingMode = rlHearingMode;
        this.rlSpellingMode = rlSpellingMode;
        this.tvBulkChoice = tvBulkChoice;
        this.tvChoiceQuestionMode = tvChoiceQuestionMode;
        this.tvDisplayMode = tvDisplayMode;
        this.tvExportPdf = tvExportPdf;
        this.tvHearingMode = tvHearingMode;
        this.tvHowToSortWords = tvHowToSortWords;
        this.tvLearningMode = tvLearningMode;
        this.tvMore = tvMore;
        this.tvSpellingMode = tvSpellingMode;
    }

    /**
     * Returns the view bind received, narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut with no parent: the root is not attached, and layout attributes that need a parent
     * to become layout parameters are dropped.
     */
    @NonNull
    public static FragmentNewWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewWordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own top view, which bind
        // needs. With true it would return the parent.
        View root = inflater.inflate(R.layout.fragment_new_words, parent, false);
        // Attaching is done by hand after inflation. Passing true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after any attach, on the same root view.
        return bind(root);
    }

    /**
     * Performs twenty-two lookups in constructor order; the first null ends the search.
     */
    @NonNull
    public static FragmentNewWordsBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        int id;
        // id always holds the id of the lookup in progress. For example, if group_learning_mode
        // and all seven radio buttons are found but rg_display_mode is not, id is still
        // R.id.rg_display_mode at the break, so the message names it, and the thirteen later
        // lookups never run.
        missingId: {
            id = R.id.group_learning_mode;
            // Searches only below rootView, and a view of another type with this id makes the
            // assignment throw ClassCastException.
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

            id = R.id.rb_from_new_to_old;
            RadioButton rbFromNewToOld = ViewBindings.findChildViewById(rootView, id);
            if (rbFromNewToOld == null) {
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

            id = R.id.rg_display_mode;
            RadioGroup rgDisplayMode = ViewBindings.findChildViewById(rootView, id);
            if (rgDisplayMode == null) {
                break missingId;
            }

            id = R.id.rg_sort_type;
            RadioGroup rgSortType = ViewBindings.findChildViewById(rootView, id);
            if (rgSortType == null) {
                break missingId;
            }

            id = R.id.rl_choice_question_mode;
            RelativeLayout rlChoiceQuestionMode = ViewBindings.findChildViewById(rootView, id);
            if (rlChoiceQuestionMode == null) {
                break missingId;
            }

            id = R.id.rl_hearing_mode;
            RelativeLayout rlHearingMode = ViewBindings.findChildViewById(rootView, id);
            if (rlHearingMode == null) {
                break missingId;
            }

            id = R.id.rl_spelling_mode;
            RelativeLayout rlSpellingMode = ViewBindings.findChildViewById(rootView, id);
            if (rlSpellingMode == null) {
                break missingId;
            }

            id = R.id.tv_bulk_choice;
            TextView tvBulkChoice = ViewBindings.findChildViewById(rootView, id);
            if (tvBulkChoice == null) {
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

            id = R.id.tv_export_pdf;
            TextView tvExportPdf = ViewBindings.findChildViewById(rootView, id);
            if (tvExportPdf == null) {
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

            // Reached only when all twenty-two views were found. The cast requires the layout's
            // top element to be a ConstraintLayout.
            return new FragmentNewWordsBinding((ConstraintLayout) rootView, groupLearningMode,
                    rbAscByLetter, rbC, rbCE, rbE, rbFromNewToOld, rbRandom, rbUnfamiliarity,
                    rgDisplayMode, rgSortType, rlChoiceQuestionMode, rlHearingMode,
                    rlSpellingMode, tvBulkChoice, tvChoiceQuestionMode, tvDisplayMode,
                    tvExportPdf, tvHearingMode, tvHowToSortWords, tvLearningMode, tvMore,
                    tvSpellingMode);
        }
        // The id left in place by the break is turned into its full resource name, so the message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means no caller ever holds a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
