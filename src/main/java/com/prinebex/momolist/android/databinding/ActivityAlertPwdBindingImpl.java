/*
 * Binds the change-password layout to AlertPwdViewModel in both directions: the newPassword and
 * oldPassword LiveData fill passwordEditText and confirmPasswordEditText, and text typed into
 * either field is written back to the same LiveData. A long of dirty flags records what changed:
 * bit 0 is oldPassword, bit 1 is newPassword, bit 2 is the view model and bit 3 is setup.
 * setViewModel, onFieldChange and invalidateAll set bits and ask for a rebind. executeBindings
 * then takes and clears the flags under the instance lock and refreshes only the views whose masks
 * match.
 */
package com.prinebex.momolist.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.prinebex.momolist.android.R;

public class ActivityAlertPwdBindingImpl extends ActivityAlertPwdBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view IDs to slots in the array that mapBindings fills: include is 3, tv_forget_pwd is 4
     * and bt_alert is 5. Slots 0 to 2 hold the root and the two password fields, whose tags the
     * constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 3);
        sViewsWithIds.put(R.id.tv_forget_pwd, 4);
        sViewsWithIds.put(R.id.bt_alert, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the password field's text changes. When no view model or LiveData is bound,
        // the text is not written anywhere and the edit stays only in the view.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.getNewPassword()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            com.prinebex.momolist.android.feature.activity.setting.alertpwd.AlertPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = viewModel.getNewPassword();
                if (viewModelNewPassword != null) {
                    viewModelNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener confirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back for the confirm field, guarded the same way against a missing view model
        // or LiveData.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.getOldPassword()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordEditText);
            com.prinebex.momolist.android.feature.activity.setting.alertpwd.AlertPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = viewModel.getOldPassword();
                if (viewModelOldPassword != null) {
                    viewModelOldPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAlertPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two password fields, the included toolbar, the forget-password
        // text and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityAlertPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of tracked LiveData sources, matching local field ids 0 (oldPassword)
        // and 1 (newPassword) in onFieldChange and updateLiveDataRegistration. The toolbar slot
        // holds the include's root view, which is wrapped by ToolbarBinding.bind unless it is
        // null.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.prinebex.momolist.android.core.widget.PasswordEditText) bindings[2]
            , (com.prinebex.momolist.android.core.widget.PasswordEditText) bindings[1]
            , (android.view.View) bindings[3] != null ? com.prinebex.momolist.android.databinding.ToolbarBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[4]
            );
        this.passwordEditText.setTag(null);
        this.confirmPasswordEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets only bit 3, and every mask in executeBindings contains it, so the first pass
        // reads both LiveData, registers them and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed because bit 3 alone already selects
                // every block in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable, the same id passed to notifyPropertyChanged; any
        // other id returns false and nothing is stored.
        if (1 == variableId) {
            // A value that is not an AlertPwdViewModel fails this cast with a ClassCastException.
            setViewModel((com.prinebex.momolist.android.feature.activity.setting.alertpwd.AlertPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prinebex.momolist.android.feature.activity.setting.alertpwd.AlertPwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 lies in both masks 0xe and 0xd, so a new view model makes both LiveData be
            // fetched and registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration slots in executeBindings: 0 is oldPassword and 1
        // is newPassword. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onConfirmPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onConfirmPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOldPassword, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only then is bit 0 set and true
        // returned, which tells the caller that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        // Same as the confirm field, but sets bit 1 for newPassword.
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = null;
        com.prinebex.momolist.android.feature.activity.setting.alertpwd.AlertPwdViewModel viewModel = mViewModel;
        java.lang.String viewModelOldPasswordGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xe selects the newPassword, view model and setup bits. Example: flags 0x1 (only
            // oldPassword changed) give 0x1 & 0xe = 0, so this block and the password field's
            // setText are skipped.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNewPassword()
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
                    // Called even with null, so slot 1 always follows the current view model's
                    // LiveData and not one it replaced.
                    updateLiveDataRegistration(1, viewModelNewPassword);


                    if (viewModelNewPassword != null) {
                        // read viewModel.getNewPassword().getValue()
                        viewModelNewPasswordGetValue = viewModelNewPassword.getValue();
                    }
            }
            // 0xd selects the oldPassword, view model and setup bits. Example: flags 0x2 give 0x2
            // & 0xd = 0, so the confirm field is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOldPassword()
                        viewModelOldPassword = viewModel.getOldPassword();
                    }
                    updateLiveDataRegistration(0, viewModelOldPassword);


                    if (viewModelOldPassword != null) {
                        // read viewModel.getOldPassword().getValue()
                        viewModelOldPasswordGetValue = viewModelOldPassword.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The value may be null when no view model or LiveData is bound.
            // TextViewBindingAdapter.setText skips text that is equal to the current text, which
            // keeps the write-back listener from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelNewPasswordGetValue);
        }
        // Only bit 3 reaches here, and only invalidateAll sets it, so the watchers are attached on
        // the first pass and again after each invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the after-change inverse listener is given; the three null callbacks add no
            // other text hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEditText, viewModelOldPasswordGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oldPassword
        flag 1 (0x2L): viewModel.newPassword
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
