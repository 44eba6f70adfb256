/*
 * Runs the forgot-password flow: each public action starts a coroutine through launchSafely,
 * awaits the repository and publishes the result to LiveData for the screen to observe.
 * verifyIdentity emits the server's remaining countdown seconds and fetchCaptcha emits the captcha
 * string. resetPassword shows loading, stores the returned token only when isUpdateToken is set,
 * then emits success.
 */
package com.prinebex.momolist.android.feature.activity.forgetpwd

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.ResetPwdBody
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.model.view.OutputState

class ForgetPwdViewModel @Keep constructor(
    application: Application,
    val isUpdateToken: Boolean
) : BaseAndroidViewModel(application) {

    private val repository by lazy { ForgetPwdRepository() }
    val identityState = MutableLiveData(OutputState(false, ""))
    val resetState = MutableLiveData(OutputState(false, ""))
    val submitState = MutableLiveData(OutputState(false, ""))
    /**
     * Kept private and exposed only as countdownData, so just this view model can push values. For
     * example, a verify response with leftCountDownSec 60 makes observers receive 60.
     */
    private val countdown = MutableLiveData<Long>()
    val countdownData: LiveData<Long> = countdown
    private val success = MutableLiveData<Boolean>()
    val successData: LiveData<Boolean> = success
    val captchaState = MutableLiveData<String>()

    fun verifyIdentity(identity: String, captcha: String? = null) {
        launchSafely {
            val response = repository.verifyIdentity(identity, captcha)
            countdown.value = response.data.leftCountDownSec
        }
    }

    fun fetchCaptcha() {
        launchSafely {
            val response = repository.getCaptcha()
            captchaState.value = response.data.captcha
        }
    }

    fun resetPassword(resetPwdBody: ResetPwdBody) {
        launchSafely {
            // dismissLoading and the success emission run only if the reset request returns
            // without throwing.
            showLoadingMessage(null)
            val response = repository.resetPassword(resetPwdBody)
            // The new token is stored only when this screen was opened to refresh it
            if (isUpdateToken) {
                ApiClient.updateToken(response.data.token)
            }
            dismissLoading()
            // success is only ever set to true here, so observers treat any emission as a
            // completed reset.
            success.value = true
        }
    }
}
