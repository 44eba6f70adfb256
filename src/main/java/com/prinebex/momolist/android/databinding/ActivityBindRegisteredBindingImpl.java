/*
 * Keeps the two edit texts in step with the view model's phone and password LiveData. A long bit
 * mask records what changed: bit 0x1 for the password LiveData, 0x2 for the phone LiveData, 0x4
 * for a new view model and 0x8 for a full invalidation. Setters and LiveData callbacks set bits
 * and request a rebind; executeBindings later takes the mask, rereads only the affected values and
 * pushes them into the views, while the two inverse listeners copy user edits back into the
 * LiveData.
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
 * Two-way binds etPhone to the view model's phone LiveData and etPwd to its password LiveData.
 */
public class ActivityBindRegisteredBindingImpl extends ActivityBindRegisteredBinding  {

    /**
     * No included layouts are registered; the toolbar view in slot 3 is wrapped by
     * ToolbarBinding.bind in the constructor instead.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no expressions get fixed slots here; slots 0 to 2 (root, etPhone, etPwd)
     * are filled by mapBindings from their binding tags.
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
     * Runs after each text change in etPhone; if there is no view model or its phone LiveData is
     * null, the typed text is dropped rather than stored.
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
                    // When the LiveData is observed, this write reaches slot 1 and sets bit 0x2,
                    // so etPhone is rebound; TextViewBindingAdapter.setText skips text that
                    // already matches, so the cycle stops there.
                    viewModelPhoneData.setValue(((String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same write-back for etPwd into the password LiveData, which executeBindings registers in
     * slot 0.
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
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityBindRegisteredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, etPhone, etPwd, the toolbar view, tv_err and bt_bind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityBindRegisteredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields for the two LiveData registrations; the toolbar binding is null if
        // slot 3 was not found.
        super(bindingComponent, root, 2
            , (AppCompatButton) bindings[5]
            , (AppCompatEditText) bindings[1]
            , (PasswordEditText) bindings[2]
            , bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.etPhone.setTag(null);
        this.etPwd.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x8 bit so the first executeBindings reads both LiveData values and attaches
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone matches every mask in executeBindings, so
                // finer bits add nothing.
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
        // Variable id 1 is the viewModel variable; any other id returns false so the caller knows
        // it was not consumed.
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
        // Observers of the bindable property are told first, then executeBindings is scheduled to
        // act on bit 0x4.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 holds the password
        // LiveData and 1 the phone LiveData; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelFirstData(MutableLiveData<String> ViewModelFirstData, int fieldId) {
        // Only fieldId 0 sets a bit; 0x1 lies only in masks 0xd and 0xf, so the next pass
        // refreshes etPwd alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondData(MutableLiveData<String> ViewModelSecondData, int fieldId) {
        // 0x2 lies in mask 0xe but not 0xd; for example, a phone update gives dirtyFlags 0x2, 0x2
        // & 0xd is 0, so the password branch is skipped and only etPhone is set.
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
        // Taking and clearing the mask under the lock means changes arriving during this pass set
        // new bits and get their own pass.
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
            // 0xd covers 0x1, 0x4 and 0x8: a password change, a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPwdData()
                    viewModelPwdData = viewModel.getPwdData();
                }
                // Called even with null, so a view model change or a null view model detaches the
                // observer from the old LiveData.
                updateLiveDataRegistration(0, viewModelPwdData);
                if (viewModelPwdData != null) {
                    // read viewModel.getPwdData().getValue()
                    viewModelPwdDataValue = viewModelPwdData.getValue();
                }
            }
            // 0xe covers 0x2, 0x4 and 0x8, the phone counterpart of the check above.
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
        // Watchers are attached only on an invalidation, normally once after construction, not on
        // every value change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etPwd, viewModelPwdDataValue);
        }
    }
}
