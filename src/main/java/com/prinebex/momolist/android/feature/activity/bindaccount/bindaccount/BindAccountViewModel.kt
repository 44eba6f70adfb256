/*
 * Runs the account-binding screen's flow: getCaptcha fills captcha, sendVerify publishes the
 * seconds left before a new code can be requested, and register sends phone, password and code
 * with the locally stored token. After registering, it logs in with the returned user and token,
 * restores the latest backup and publishes its status. The isBackingUp flag is set around the
 * restore, so onCleared can wipe local data if the view model is destroyed mid-restore. All
 * network work runs inside launchSafely.
 */
package com.prinebex.momolist.android.feature.activity.bindaccount.bindaccount

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.ThirdPartyRegisterBody
import com.prinebex.momolist.android.core.data.remote.entites.params.ThirdPartyVerifyBody
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.model.view.OutputState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class BindAccountViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Created on first use, so no API object exists until a request is made.
     */
    private val api by lazy { BindAccountApi() }

    val loadingState = MutableLiveData(OutputState(false, ""))

    val registerState = MutableLiveData(OutputState(false, ""))

    val verifyState = MutableLiveData(OutputState(false, ""))

    private val mutableCountDown = MutableLiveData<Long>()

    val countDown: LiveData<Long> = mutableCountDown

    private val loginUseCase: LoginUseCase = LoginUseCase()

    private val backUpUseCase: BackUpUseCase = BackUpUseCase()

    /**
     * 是否正备份数据中，备份过程中退出，备份完成之前在viewmodel的onCleared，清除本地数据
     */
    var isBackingUp: Boolean = false
        get() = field

    private val mutableBackUpResult = MutableLiveData<BackUpStatus>()

    val backUpResult: LiveData<BackUpStatus> = mutableBackUpResult

    /**
     * Read fresh on each call, so requests carry whatever token is currently stored in the app
     * config.
     */
    private fun getLocalToken() = AppConfigProvider.appConfig.token

    /**
     * 执行登录和备份的步骤
     */
    private suspend fun login(token: String, user: User) {
        //登录
        loginUseCase.login(user, token)
        //备份
        isBackingUp = true
        // Runs only after the login step, and the flag is true only while this restore call is
        // running.
        val backUpStatus = backUpUseCase.restoreLatest()
        isBackingUp = false
        // Assigning value uses LiveData.setValue, which must run on the main thread.
        mutableBackUpResult.value = backUpStatus
    }

    fun register(phone: String, pwd: String, code: String) {
        launchSafely {
            // Shown before the request, because registering also triggers login and the backup
            // restore, which can take a while.
            showLoadingMessage(BaseApplication.application.getString(R.string.label_is_loading_study_data_please_do_not_exit))
            val thirdPartyRegisterBody = ThirdPartyRegisterBody(phone, getLocalToken(), pwd, code)
            val logInResponse = api.register(thirdPartyRegisterBody)
            // The user and token from the response are both needed by login, which stores the
            // session before restoring.
            val user = logInResponse.data.user.toUser()
            val token = logInResponse.data.token
            //调用login
            login(token, user)
            dismissLoading()
        }
    }


    private val captchaText = MutableLiveData<String>()

    val captcha:LiveData<String> = captchaText

    /**
     * The captcha defaults to null, so the first request can be sent without one.
     */
    fun sendVerify(identity: String, captcha: String? = null) {
        launchSafely {
            val verifyThirdParty = ThirdPartyVerifyBody(identity, getLocalToken())
            val verifyResponse = api.verify(verifyThirdParty, captcha)
            // The server's remaining seconds go straight to countDown, and observers drive the
            // resend timer from them.
            mutableCountDown.value = verifyResponse.data.leftCountDownSec
        }
    }

    override fun onCleared() {
        super.onCleared()
        // runBlocking on the IO dispatcher holds the calling thread until the local data is
        // cleared, so the wipe finishes before teardown continues.
        if (isBackingUp) {
            //退出登录
            runBlocking(Dispatchers.IO) {
                loginUseCase.clearLocalData()
            }
        }
    }

    fun getCaptcha() {
        launchSafely {
            val captchaResponse = api.getCaptcha()
            // Only the captcha text is published, and observers render it for the user.
            captchaText.value=captchaResponse.data.captcha
        }
    }

}
