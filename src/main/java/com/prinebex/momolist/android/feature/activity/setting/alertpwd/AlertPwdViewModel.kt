/*
 * Holds both password values as LiveData. On submit it sends them through AlertPwdRepository on
 * viewModelScope and posts true to successData once the call returns.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertpwd

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import kotlinx.coroutines.launch

class AlertPwdViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository by lazy {
        AlertPwdRepository()
    }

    val oldPassword = MutableLiveData("")
    val newPassword = MutableLiveData("")

    /**
     * Kept private and mutable so only this class sets the result, while the activity observes the
     * read-only successData.
     */
    private val successState = MutableLiveData<Boolean>()
    val successData: LiveData<Boolean> = successState

    fun submit() {
        viewModelScope.launch(exceptionHandler) {
            // Null values are sent as empty strings. A throw goes to exceptionHandler and skips
            // the success flag; any returned response sets it.
            repository.changePassword(oldPassword.value ?: "", newPassword.value ?: "")
            successState.value = true
        }
    }
}
