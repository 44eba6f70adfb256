/*
 * Binds the dictation-settings layout to typed view references through the data-binding base
 * class, with no bound variables or expressions. The static table gives each view id an index. The
 * first constructor asks mapBindings to fill a 32-slot array from the root using that table, and
 * the second casts slots out of that array into the superclass fields. After construction the only
 * mutable state is mDirtyFlags, guarded by synchronizing on this: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinebex.momolist.android.R;

public class FragmentDictationSettingBindingImpl extends FragmentDictationSettingBinding  {

    /**
     * Null because the layout declares no included layouts that need bindings of their own.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root view,
        // so the indices run from 1 to 31 and the array needs 32 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_play_content, 1);
        sViewsWithIds.put(R.id.tv_play_content, 2);
        sViewsWithIds.put(R.id.rg_play_content, 3);
        sViewsWithIds.put(R.id.rb_spelling, 4);
        sViewsWithIds.put(R.id.rb_interpretation, 5);
        sViewsWithIds.put(R.id.ll_repeat_play_time, 6);
        sViewsWithIds.put(R.id.tv_repeat_play_time, 7);
        sViewsWithIds.put(R.id.rg_repeat_play_time, 8);
        sViewsWithIds.put(R.id.rb_repeat_1, 9);
        sViewsWithIds.put(R.id.rb_repeat_2, 10);
        sViewsWithIds.put(R.id.rb_repeat_3, 11);
        sViewsWithIds.put(R.id.ll_playback_speed, 12);
        sViewsWithIds.put(R.id.tv_playback_speed, 13);
        sViewsWithIds.put(R.id.rg_playback_speed, 14);
        sViewsWithIds.put(R.id.rb_speed_1, 15);
        sViewsWithIds.put(R.id.rb_speed_2, 16);
        sViewsWithIds.put(R.id.rb_speed_3, 17);
        sViewsWithIds.put(R.id.ll_interval, 18);
        sViewsWithIds.put(R.id.tv_interval, 19);
        sViewsWithIds.put(R.id.rg_interval, 20);
        sViewsWithIds.put(R.id.rb_interval_0, 21);
        sViewsWithIds.put(R.id.rb_interval_2, 22);
        sViewsWithIds.put(R.id.rb_interval_4, 23);
        sViewsWithIds.put(R.id.rb_interval_6, 24);
        sViewsWithIds.put(R.id.rb_interval_8, 25);
        sViewsWithIds.put(R.id.ll_play_at_random, 26);
        sViewsWithIds.put(R.id.tv_play_at_random, 27);
        sViewsWithIds.put(R.id.switch_play_at_random, 28);
        sViewsWithIds.put(R.id.ll_auto_play_next_word, 29);
        sViewsWithIds.put(R.id.tv_auto_play_next_word, 30);
        sViewsWithIds.put(R.id.switch_auto_play_next_word, 31);
    }

    public FragmentDictationSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 must stay one more than the highest index in sViewsWithIds, so that every index
        // has a slot in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public FragmentDictationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which fits onFieldChange
        // always returning false. Each cast below takes the slot that sViewsWithIds gave that
        // view's id; for example, bindings[29] is ll_auto_play_next_word and bindings[28] is
        // switch_play_at_random. The argument order therefore follows the superclass constructor's
        // parameters, not the table order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioGroup) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[31]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag left on the root layout view once its views have been mapped.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this, the same lock that hasPendingBindings and executeBindings take,
        // because writes to a non-volatile long are not guaranteed atomic in Java.
        synchronized(this) {
                // Replaces the all-ones starting value with a single set bit; any non-zero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run, since invalidateAll
            // leaves the flags non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            // Only clears the flags, because the layout has no binding expressions to write into
            // its views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
