/*
 * Drives the account login screen. login() runs in a coroutine started by launchSafely, shows a
 * loading message, fetches a user and token from LoginRepository and passes them to LoginUseCase.
 * It then restores the latest backup through BackUpUseCase and publishes the result through
 * backUpState. If any step throws, the local login data is cleared and the error is rethrown. At
 * construction the last saved phone number is published through message, and onCleared cancels the
 * running login job.
 */
package com.prinebex.momolist.android.feature.activity.login.accountlogin

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.StringUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.model.view.OutputState

import kotlinx.coroutines.Job

class AccountLoginViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Holds only the most recent login coroutine, so a second login call replaces the reference
     * that onCleared cancels.
     */
    private var job: Job? = null

    var loadingState = MutableLiveData(OutputState(false, ""))
        private set
    var resultState = MutableLiveData(OutputState(false, ""))
        private set

    private val loginRepository by lazy { LoginRepository() }

    override fun onCleared() {
        super.onCleared()
        job?.run {
            if (isActive) cancel()
        }
    }

    val message: LiveData<String>
        get() = messageSource

    private val messageSource = MutableLiveData<String>()

    fun login(name: String, pwd: String) {
        job = launchSafely {
            showLoadingMessage(StringUtils.getString(R.string.label_is_loading_study_data_please_do_not_exit))
            try {
                val logInResponse = loginRepository.login(name, pwd)
                val user = logInResponse.data.user.toUser()
                val token = logInResponse.data.token
                loginUseCase.login(user, token)

                // The restore runs only after the local login has succeeded, and a failure here
                // also triggers the rollback below.
                backUpStateSource.value = backUpUseCase.restoreLatest()
            } catch (e: Throwable) {
                // Roll back the local login state before passing the error on
                loginUseCase.clearLocalData()
                throw e
            }
            // Only reached when every step above succeeded.
            dismissLoading()
        }
    }

    /**
     * Read once, when the view model is built, so a number saved later is not seen by this
     * instance.
     */
    private val savedAccount = AppConfigProvider.appConfig.lastLoginPhoneNumber

    private val backUpUseCase = BackUpUseCase()

    private val loginUseCase = LoginUseCase()

    private val backUpStateSource = MutableLiveData<BackUpStatus>()
    val backUpState: LiveData<BackUpStatus>
        get() = backUpStateSource

    init {
        // Prefill the saved account unless it is blank
        launchSafely {
            // A blank value such as "  " publishes nothing, while "13800000000" is posted
            // unchanged to message.
            savedAccount.takeUnless { it.isBlank() }?.run { messageSource.value = this }
        }
    }
}
