/*
 * Mirrors ActivityBindRegisteredBindingImpl with an identical slot map, dirty bits and listeners.
 * Bit 0x1 flags the password LiveData, 0x2 the phone LiveData, 0x4 a new view model and 0x8 a full
 * invalidation; setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots the mask, rereads only what the set bits cover and writes it into
 * etPhone and etPwd, while the inverse listeners carry typed text back into the LiveData.
 */
package com.prinebex.momolist.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.prinebex.momolist.android.R;
import com.prinebex.momolist.android.core.widget.PasswordEditText;
import com.prinebex.momolist.android.feature.activity.bindaccount.bindregistered.BindRegisteredViewModel;

/**
 * The sw600dp variant of the same two-way binding. etPhone maps to phoneData and etPwd maps to
 * pwdData.
 */
public class ActivityBindRegisteredBindingSw600dpImpl extends ActivityBindRegisteredBinding  {

    /**
     * Left null: slot 3 holds the raw toolbar view, which the constructor wraps with
     * ToolbarBinding.bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fixed slots for id-only views; mapBindings fills slot 0 with the root and slots 1 and 2 with
     * the tagged edit texts.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 3);
        sViewsWithIds.put(R.id.tv_err, 4);
        sViewsWithIds.put(R.id.bt_bind, 5);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Fires on each etPhone text change and stores the text in the phone LiveData, dropping it
     * when the view model or that LiveData is null.
     */
    public InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhoneData().getValue()
            //         is viewModel.getPhoneData().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhoneData() != null
            boolean viewModelPhoneDataJavaLangObjectNull = false;
            // viewModel.getPhoneData()
            MutableLiveData<String> viewModelPhoneData = null;
            // viewModel
            BindRegisteredViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhoneData = viewModel.getPhoneData();

                // viewModel.getPhoneData() != null
                viewModelPhoneDataJavaLangObjectNull = (viewModelPhoneData) != (null);
                if (viewModelPhoneDataJavaLangObjectNull) {
                    // When observed, the LiveData's slot 1 callback then sets bit 0x2 and a rebind
                    // follows; the adapter's setText ignores unchanged text, so the round trip
                    // ends there.
                    viewModelPhoneData.setValue(((String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Password counterpart, feeding the LiveData that executeBindings registers in slot 0.
     */
    public InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPwdData().getValue()
            //         is viewModel.getPwdData().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // viewModel.getPwdData()
            MutableLiveData<String> viewModelPwdData = null;
            // viewModel.getPwdData() != null
            boolean viewModelPwdDataJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BindRegisteredViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPwdData = viewModel.getPwdData();

                // viewModel.getPwdData() != null
                viewModelPwdDataJavaLangObjectNull = (viewModelPwdData) != (null);
                if (viewModelPwdDataJavaLangObjectNull) {
                    viewModelPwdData.setValue(((String) callbackArg_0));
                }
            }
        }
    };
    /**
     * The -1 start value is overwritten with 0x8 by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public ActivityBindRegisteredBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 6 covers the root, the two edit texts, include, tv_err and bt_bind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityBindRegisteredBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two LiveData registrations; a missing slot 3 leaves the
        // toolbar binding null.
        super(bindingComponent, root, 2
            , (AppCompatButton) bindings[5]
            , (AppCompatEditText) bindings[1]
            , (PasswordEditText) bindings[2]
            , bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null
            , (TextView) bindings[4]
            );
        // Removes the binding tags mapBindings relied on to find these views.
        this.etPhone.setTag(null);
        this.etPwd.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass to read both values and hook up the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so replacing the flags with it
                // refreshes everything.
                mDirtyFlags = 0x8L;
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
        // Only id 1, the viewModel variable, is accepted; anything else returns false.
        if (1 == variableId) {
            setViewModel((BindRegisteredViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BindRegisteredViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is announced to listeners, then executeBindings is scheduled to pick up
        // bit 0x4.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the password LiveData and slot 1 the phone LiveData, matching the
        // registrations in executeBindings; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstData(MutableLiveData<String> ViewModelFirstData, int fieldId) {
        // Acts only on fieldId 0; bit 0x1 is covered by 0xd but not 0xe, so only etPwd is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondData(MutableLiveData<String> ViewModelSecondData, int fieldId) {
        // Bit 0x2 is covered by 0xe only: with dirtyFlags 0x2, 0x2 & 0xd is 0, so the password
        // branch is skipped and etPhone alone is reset.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock; bits set while binding survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.getPwdData()
        MutableLiveData<String> viewModelPwdData = null;
        // viewModel.getPwdData().getValue()
        String viewModelPwdDataValue = null;
        BindRegisteredViewModel viewModel = mViewModel;
        // viewModel.getPhoneData()
        MutableLiveData<String> viewModelPhoneData = null;
        // viewModel.getPhoneData().getValue()
        String viewModelPhoneDataValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd groups 0x1, 0x4 and 0x8, every reason the password value could be stale.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPwdData()
                    viewModelPwdData = viewModel.getPwdData();
                }
                // Passing null when there is no view model drops the observer on any earlier
                // LiveData.
                updateLiveDataRegistration(0, viewModelPwdData);
                if (viewModelPwdData != null) {
                    // read viewModel.getPwdData().getValue()
                    viewModelPwdDataValue = viewModelPwdData.getValue();
                }
            }
            // Mask 0xe groups 0x2, 0x4 and 0x8 for the phone value.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPhoneData()
                    viewModelPhoneData = viewModel.getPhoneData();
                }
                updateLiveDataRegistration(1, viewModelPhoneData);
                if (viewModelPhoneData != null) {
                    // read viewModel.getPhoneData().getValue()
                    viewModelPhoneDataValue = viewModelPhoneData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneDataValue);
        }
        // Only bit 0x8 installs the watchers, so value changes and new view models reuse the ones
        // attached on the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
        }
        // Runs after the watcher setup; a null value from a missing view model or LiveData is
        // passed straight through to setText.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etPwd, viewModelPwdDataValue);
        }
    }
}
