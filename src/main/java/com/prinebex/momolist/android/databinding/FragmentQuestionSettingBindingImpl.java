/*
 * Concrete binding for the question-settings layout. The static table gives 17 view ids the slots
 * 1 to 17, and the first constructor uses mapBindings to walk the root and fill an array. The
 * second constructor casts each slot to the type the abstract parent expects, keeps the root
 * ConstraintLayout from slot 0, tags the root and marks the binding dirty. No binding variables or
 * observable fields are declared, so a rebind only clears the single dirty flag that
 * hasPendingBindings reports.
 */
package com.prinebex.momolist.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinebex.momolist.android.R;

public class FragmentQuestionSettingBindingImpl extends FragmentQuestionSettingBinding {

    /**
     * Null because the layout includes no other layouts through include tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // Maps view ids to their slots in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is also an index into the array that the second constructor reads, so
        // the two must stay in agreement.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rg_type, 2);
        sViewsWithIds.put(R.id.rb_spelling, 3);
        sViewsWithIds.put(R.id.rb_interpretation, 4);
        sViewsWithIds.put(R.id.rb_pronunciation, 5);
        sViewsWithIds.put(R.id.tv_mode_tips, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.ll_auto_pronunciation_after_word_change, 8);
        sViewsWithIds.put(R.id.switch_change_word_pr, 9);
        sViewsWithIds.put(R.id.ll_pronunciation_after_choose_right, 10);
        sViewsWithIds.put(R.id.switch_choose_right_pr, 11);
        sViewsWithIds.put(R.id.ll_auto_next_word_after_choose_right, 12);
        sViewsWithIds.put(R.id.switch_choose_right_next_word, 13);
        sViewsWithIds.put(R.id.ll_maker_minus_one_after_choose_right, 14);
        sViewsWithIds.put(R.id.switch_choose_right_minus_marker, 15);
        sViewsWithIds.put(R.id.ll_marker_plus_one_after_spell_error, 16);
        sViewsWithIds.put(R.id.switch_choose_error_plus_marker, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentQuestionSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17; slot 0 holds the root view, which has no entry
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentQuestionSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means there are no observable local fields; each cast slot lines up with a
        // parent parameter, e.g. bindings[7] is the divider and bindings[1] the title text.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[17]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[15]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag so it cannot be mistaken for an unbound layout tag later.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, which lets DataBindingUtil find it again from
        // the root.
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags, so a rebind on one thread and
        // a query on another see a consistent value.
        synchronized(this) {
                // A single bit is enough because the binding tracks no variables; it only records
                // that a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is not stored, since this binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
