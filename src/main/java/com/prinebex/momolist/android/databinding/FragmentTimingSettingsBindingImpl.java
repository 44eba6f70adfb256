/*
 * Binds the timing settings layout to typed fields: a ConstraintLayout root, a title, and five
 * choices that each have an image, a label and a checked-mark image. The constructors map the view
 * tree into a 17-slot array, pass slots 1 to 16 to the superclass and keep slot 0 as the root. A
 * dirty-flag word, set by invalidateAll and cleared by executeBindings, reports whether a rebind
 * is pending. There are no variables or expressions to evaluate.
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinebex.momolist.android.R;

public class FragmentTimingSettingsBindingImpl extends FragmentTimingSettingsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // After the title in slot 1, slots run in triples per choice: image, label, then check.
        // Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_do_not_on_bg, 2);
        sViewsWithIds.put(R.id.tv_do_not_on, 3);
        sViewsWithIds.put(R.id.iv_do_not_on_checked, 4);
        sViewsWithIds.put(R.id.iv_15, 5);
        sViewsWithIds.put(R.id.tv_15, 6);
        sViewsWithIds.put(R.id.iv_15_checked, 7);
        sViewsWithIds.put(R.id.iv_30, 8);
        sViewsWithIds.put(R.id.tv_30, 9);
        sViewsWithIds.put(R.id.iv_30_checked, 10);
        sViewsWithIds.put(R.id.iv_45, 11);
        sViewsWithIds.put(R.id.tv_45, 12);
        sViewsWithIds.put(R.id.iv_45_checked, 13);
        sViewsWithIds.put(R.id.iv_60, 14);
        sViewsWithIds.put(R.id.tv_60, 15);
        sViewsWithIds.put(R.id.iv_60_checked, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentTimingSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root plus the sixteen ids above. mapBindings fills the slots,
        // and the next constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentTimingSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes each numbered choice's image and check first, then the do-not-on
        // pair, then the labels. For example, tv_do_not_on in slot 3 is passed after tv_60 in slot
        // 15, just before the title.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit this layout uses in place of the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing anything, since this binding has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole update, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
