/*
 * Drives the registration screen: each public action launches a coroutine through launchSafely,
 * calls RegisterRepository, and publishes the result into LiveData that the UI observes.
 * Registration chains into persistLogin, which stores the token and user, restores the latest
 * backup, and only then sets loginSuccess. A captcha request fills captcha, and verification
 * publishes the remaining countdown seconds.
 */
package com.prinebex.momolist.android.feature.activity.register

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.model.view.OutputState

class RegisterViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Created on first use, so no repository exists until one of the actions runs.
     */
    private val repository by lazy { RegisterRepository() }

    val registerState = MutableLiveData(OutputState(false, ""))

    val captchaState = MutableLiveData(OutputState(false, ""))

    val loginState = MutableLiveData(OutputState(false, ""))

    /**
     * Written only by verifyCaptcha; the UI reads it through the read-only countdown.
     */
    private val mutableCountdown = MutableLiveData<Long>()

    val countdown: LiveData<Long> = mutableCountdown

    private val mutableLoginSuccess = MutableLiveData<Boolean>()

    val loginSuccess: LiveData<Boolean> = mutableLoginSuccess

    private val loginUseCase = LoginUseCase()

    private val backUpUseCase = BackUpUseCase()

    val captcha = MutableLiveData<String>()

    fun requestCaptcha() {
        launchSafely {
            val captchaBody = repository.fetchCaptcha()
            captcha.value = captchaBody.data.captcha
        }
    }

    // Stores the session, then restores the backup before reporting success.
    private suspend fun persistLogin(token: String, user: User) {
        loginUseCase.login(user, token)
        backUpUseCase.restoreLatest()
        mutableLoginSuccess.value = true
    }

    fun register(registerBody: RegisterBody) {
        launchSafely {
            showLoadingMessage(null)
            val logInBody = repository.register(registerBody)
            // Loading is dismissed before the session is stored, so the login and backup restore
            // run with no loading indicator shown.
            dismissLoading()
            val accessToken = logInBody.data.token
            // Converts the server's UserCore into the local User type that LoginUseCase stores.
            val remoteUser = logInBody.data.user.toUser()
            persistLogin(accessToken, remoteUser)
        }
    }

    /**
     * captcha defaults to null, so callers may pass only identity.
     */
    fun verifyCaptcha(identity: String, captcha: String? = null) {
        launchSafely {
            val result = repository.verifyCaptcha(identity, captcha)
            mutableCountdown.value = result.data.leftCountDownSec
        }
    }

}
