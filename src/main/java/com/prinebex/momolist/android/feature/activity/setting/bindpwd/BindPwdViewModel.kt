/*
 * Submits a new password and reports success through LiveData. submitPassword sends the password
 * as both fields of the body and then calls getCurrentUser. It sets success to true only after
 * both calls return.
 */
package com.prinebex.momolist.android.feature.activity.setting.bindpwd

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.BindPwdBody
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase

import kotlinx.coroutines.launch

class BindPwdViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val passwordRepository = PasswordRepository()
    private val userUseCase = UserUseCase()
    private val successData = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = successData

    fun submitPassword(pwd: String) {
        // Runs with the base class's exceptionHandler, so if either call throws, the later steps
        // are skipped and success is not set.
        viewModelScope.launch(exceptionHandler) {
            passwordRepository.changePassword(BindPwdBody(pwd, pwd))
            userUseCase.getCurrentUser()
            successData.value = true
        }
    }
}
