/*
 * Holds typed references to a ConstraintLayout screen with two radio groups, six radio buttons and
 * five text views, each looked up by id. inflate builds the tree from fragment_to_be_learned and
 * hands its root to bind. bind checks the thirteen required children one after another and either
 * constructs the binding or throws, naming the first missing id. Each group and each button is
 * found separately from root, so the binding does not record which button belongs to which group.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinebex.momolist.android.R;

public final class FragmentToBeLearnedBinding implements ViewBinding {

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
    public final RadioGroup displayModeGroup;
    @NonNull
    public final RadioGroup sortTypeGroup;
    @NonNull
    public final TextView bulkChoiceText;
    @NonNull
    public final TextView displayModeText;
    @NonNull
    public final TextView exportPdfText;
    @NonNull
    public final TextView howToSortWordsText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public static FragmentToBeLearnedBinding bind(@NonNull View root) {
        // Set before every lookup so that, after a break, it still holds the id that came back
        // null.
        int id;
        // Lookups run in the order shown, and each null breaks out at once. For example, with rb_c
        // and tv_more both absent, only rb_c is reported.
        missingId: {
            id = R.id.rb_asc_by_letter;
            RadioButton rbAscByLetter = ViewBindings.findChildViewById(root, id);
            if (rbAscByLetter == null) {
                break missingId;
            }

            id = R.id.rb_c;
            RadioButton rbC = ViewBindings.findChildViewById(root, id);
            if (rbC == null) {
                break missingId;
            }

            id = R.id.rb_c_e;
            RadioButton rbCE = ViewBindings.findChildViewById(root, id);
            if (rbCE == null) {
                break missingId;
            }

            id = R.id.rb_e;
            RadioButton rbE = ViewBindings.findChildViewById(root, id);
            if (rbE == null) {
                break missingId;
            }

            id = R.id.rb_original;
            RadioButton rbOriginal = ViewBindings.findChildViewById(root, id);
            if (rbOriginal == null) {
                break missingId;
            }

            id = R.id.rb_random;
            RadioButton rbRandom = ViewBindings.findChildViewById(root, id);
            if (rbRandom == null) {
                break missingId;
            }

            // The groups are looked up after all six buttons, so a missing button is reported even
            // if its group is missing too.
            id = R.id.rg_display_mode;
            RadioGroup displayModeGroup = ViewBindings.findChildViewById(root, id);
            if (displayModeGroup == null) {
                break missingId;
            }

            id = R.id.rg_sort_type;
            RadioGroup sortTypeGroup = ViewBindings.findChildViewById(root, id);
            if (sortTypeGroup == null) {
                break missingId;
            }

            id = R.id.tv_bulk_choice;
            TextView bulkChoiceText = ViewBindings.findChildViewById(root, id);
            if (bulkChoiceText == null) {
                break missingId;
            }

            id = R.id.tv_display_mode;
            TextView displayModeText = ViewBindings.findChildViewById(root, id);
            if (displayModeText == null) {
                break missingId;
            }

            id = R.id.tv_export_pdf;
            TextView exportPdfText = ViewBindings.findChildViewById(root, id);
            if (exportPdfText == null) {
                break missingId;
            }

            id = R.id.tv_how_to_sort_words;
            TextView howToSortWordsText = ViewBindings.findChildViewById(root, id);
            if (howToSortWordsText == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView moreText = ViewBindings.findChildViewById(root, id);
            if (moreText == null) {
                break missingId;
            }

            // Reaching this line means all thirteen lookups succeeded. root is cast to
            // ConstraintLayout, which throws ClassCastException if the layout's top view is
            // another type.
            return new FragmentToBeLearnedBinding((ConstraintLayout) root, rbAscByLetter, rbC, rbCE,
                    rbE, rbOriginal, rbRandom, displayModeGroup, sortTypeGroup, bulkChoiceText,
                    displayModeText, exportPdfText, howToSortWordsText, moreText);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentToBeLearnedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the call returns the layout's own root, which bind needs;
        // parent, when given, still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_to_be_learned, parent, false);
        // Requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes the views in the same order bind found them, with the root first.
     */
    public FragmentToBeLearnedBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RadioButton rbAscByLetter, @NonNull RadioButton rbC, @NonNull RadioButton rbCE,
            @NonNull RadioButton rbE, @NonNull RadioButton rbOriginal, @NonNull RadioButton rbRandom,
            @NonNull RadioGroup displayModeGroup, @NonNull RadioGroup sortTypeGroup,
            @NonNull TextView bulkChoiceText, @NonNull TextView displayModeText,
            @NonNull TextView exportPdfText, @NonNull TextView howToSortWordsText,
            @NonNull TextView moreText) {
        this.rootLayout = rootLayout;
        this.rbAscByLetter = rbAscByLetter;
        this.rbC = rbC;
        this.rbCE = rbCE;
        this.rbE = rbE;
        this.rbOriginal = rbOriginal;
        this.rbRandom = rbRandom;
        this.displayModeGroup = displayModeGroup;
        this.sortTypeGroup = sortTypeGroup;
        this.bulkChoiceText = bulkChoiceText;
        this.displayModeText = displayModeText;
        this.exportPdfText = exportPdfText;
        this.howToSortWordsText = howToSortWordsText;
        this.moreText = moreText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received as root.
        return rootLayout;
    }
}
