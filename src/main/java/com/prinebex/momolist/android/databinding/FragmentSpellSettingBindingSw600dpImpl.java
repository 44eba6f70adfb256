/*
 * Binds the large-screen spell settings layout to typed fields: a LinearLayoutCompat root, a
 * title, six option rows, and a label and a switch in each row. The constructor pair maps the
 * inflated tree into an array. Slots 1 to 19 go to the superclass, and slot 0 is kept as the root.
 * A single dirty-flag word tracks whether a rebind is pending. The constructor marks it,
 * requestRebind schedules executeBindings, and executeBindings clears it, since this binding holds
 * no variables or expressions to evaluate.
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinebex.momolist.android.R;

public class FragmentSpellSettingBindingSw600dpImpl extends FragmentSpellSettingBinding {

    /**
     * Null because the layout declares no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is left for the root,
        // so the array needs 20 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_pr_before_spell, 2);
        sViewsWithIds.put(R.id.tv_pr_before_spell, 3);
        sViewsWithIds.put(R.id.switch_pr_before_spell, 4);
        sViewsWithIds.put(R.id.ll_pr_after_spell, 5);
        sViewsWithIds.put(R.id.tv_pr_after_spell, 6);
        sViewsWithIds.put(R.id.switch_pr_after_spell, 7);
        sViewsWithIds.put(R.id.ll_auto_next_word_after_spell_right, 8);
        sViewsWithIds.put(R.id.tv_auto_next_word_after_spell_right, 9);
        sViewsWithIds.put(R.id.switch_next_word_after_spell_right, 10);
        sViewsWithIds.put(R.id.ll_marker_minus_one_after_spell_right, 11);
        sViewsWithIds.put(R.id.tv_marker_minus_one_after_spell_right, 12);
        sViewsWithIds.put(R.id.switch_marker_minus_one_after_spell_right, 13);
        sViewsWithIds.put(R.id.ll_marker_plus_one_after_spell_error, 14);
        sViewsWithIds.put(R.id.tv_marker_plus_one_after_spell_error, 15);
        sViewsWithIds.put(R.id.switch_marker_plus_one_after_spell_error, 16);
        sViewsWithIds.put(R.id.ll_split_words, 17);
        sViewsWithIds.put(R.id.tv_split_words, 18);
        sViewsWithIds.put(R.id.switch_split_words, 19);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public FragmentSpellSettingBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-slot array using sViewsWithIds, and the second
        // constructor unpacks it. For example, R.id.switch_split_words lands in slot 19 and is
        // passed as the sixth switch argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragmentSpellSettingBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own order, not slot order, so each cast indexes the
        // array through the mapping above. Slots 8, 11, 14, 5, 2 and 17 are the rows, followed by
        // their switches, then their labels, and finally the title from slot 1. The 0 is the count
        // of observable fields, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[16]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag after mapping, then setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs on the next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this layout uses;
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers. The flag is 1 right after the constructor, so
        // this returns true, and it is 0 once executeBindings has run, so this returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and ignores the value, since this binding holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags; with no expressions to evaluate, the views keep whatever the
        // layout set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
