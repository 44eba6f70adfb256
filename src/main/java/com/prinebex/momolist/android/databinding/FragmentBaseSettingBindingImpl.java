/*
 * Supplies the concrete binding for fragment_base_setting. A static table gives each view that has
 * an id a slot number. The constructor collects the views into an array through mapBindings and
 * passes them by slot to the superclass. The rebind cycle comes down to one dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it, because there are no variables or expressions to evaluate. All three touch
 * mDirtyFlags only inside synchronized(this).
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinebex.momolist.android.R;

/**
 * Binds fragment_base_setting. It has no variables, so it only keeps view references and one dirty flag.
 */
public class FragmentBaseSettingBindingImpl extends FragmentBaseSettingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the bindings[] indexes cast in the three-argument constructor,
        // and slot 0 is the root, so it needs no entry. For example, switch_third maps to 4 and
        // comes back as bindings[4], the third SwitchMaterial argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switch_first, 1);
        sViewsWithIds.put(R.id.switch_second, 2);
        sViewsWithIds.put(R.id.ll_play_interpretation, 3);
        sViewsWithIds.put(R.id.switch_third, 4);
        sViewsWithIds.put(R.id.rg_repeat, 5);
        sViewsWithIds.put(R.id.rb_repeat_1, 6);
        sViewsWithIds.put(R.id.rb_repeat_2, 7);
        sViewsWithIds.put(R.id.rb_repeat_3, 8);
        sViewsWithIds.put(R.id.rg_speed, 9);
        sViewsWithIds.put(R.id.rb_speed_1, 10);
        sViewsWithIds.put(R.id.rb_speed_2, 11);
        sViewsWithIds.put(R.id.rb_speed_3, 12);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentBaseSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 sizes the array: the root in slot 0 plus the twelve mapped views in slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentBaseSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[9]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1, so the first pending-bindings pass calls executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id yields true and the value is not kept, since no variables exist to receive
            // it.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
