/*
 * Concrete binding for the spell-setting layout. It uses a static id-to-slot table to have
 * mapBindings gather the root and its nineteen identified views into one array in a single pass.
 * The constructor then passes the array entries to the abstract parent in field order. Because the
 * layout has no variables or observed fields, the dirty-flag machinery only ever switches between
 * pending and clear. invalidateAll marks the binding pending and requests a rebind, and
 * executeBindings clears the flag again.
 */
package com.prinebex.momolist.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinebex.momolist.android.R;

public class FragmentSpellSettingBindingImpl extends FragmentSpellSettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table maps each view id to its slot in the bindings array: for example,
        // R.id.switch_pr_before_spell maps to 4, so mapBindings places that switch at bindings[4].
        // Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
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

    public FragmentSpellSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 covers slot 0 for the root plus the nineteen slots 1 to 19 from
        // sViewsWithIds; adding a view means growing this count and the table together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragmentSpellSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot that sViewsWithIds gave the view, reordered to match the
        // parent's parameter list. For example, llAutoNextWordAfterSpellRight is the first
        // parameter and takes bindings[8], so the table and these indices must change together.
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
        // Slot 0 holds the layout's outer view, which must be a LinearLayoutCompat for this cast
        // to succeed.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The tag is cleared on the root layout so it carries no layout marker once the binding
        // owns the view.
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view, so the binding can later be fetched
        // again from that view.
        setRootTag(root);
        // This runs last, after all fields are set, so the first rebind sees a fully built object.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with all bits set and is reset here to the single bit 1; any nonzero
     * value means a binding pass is pending.
     */
    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock because executeBindings clears it under the
        // same lock, possibly from the rebind that requestRebind schedules.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value)  {
        // Returns true for any variableId and value without storing anything, so callers get the
        // same result whatever they pass.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no observed field change requires a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only clears the dirty flag,
        // which turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
