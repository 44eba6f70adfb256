/*
 * Exposes the stored user list as LiveData and runs registration for the verify screen. register
 * shows a loading message, sends the body to the server, clears local login data through
 * LoginUseCase, then sets registerSuccess to true and dismisses loading. These steps run in order
 * inside one launchSafely coroutine, so local data is cleared only after the register call
 * returns.
 */
package com.prinebex.momolist.android.feature.activity.setting.verify

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import com.prinebex.momolist.android.model.view.OutputState

class VerifyViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val registerRepository = RegisterRepository()
    var state: MutableLiveData<OutputState> = MutableLiveData(OutputState(false, ""))
        private set

    var users: LiveData<List<User>> = MutableLiveData()
    private val userUseCase = UserUseCase()
    private val registerSuccess = MutableLiveData<Boolean>()
    /**
     * A read-only view of registerSuccess, so observers cannot change the flag; the code here only
     * ever sets it to true.
     */
    val registerSuccessView: LiveData<Boolean> = registerSuccess

    init {
        launchSafely {
            users = userUseCase.observeUsers().asLiveData()
        }
    }

    fun register(registerBody: RegisterBody) {
        launchSafely {
            showLoadingMessage(BaseApplication.application.getString(R.string.label_logging_out))

            registerRepository.register(registerBody)

            LoginUseCase().clearLocalData()
            registerSuccess.value = true
            dismissLoading()
        }
    }
}
