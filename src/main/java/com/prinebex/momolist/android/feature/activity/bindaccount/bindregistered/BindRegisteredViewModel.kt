/*
 * Holds the phone and password form for binding a third-party login to a newly registered account.
 * It registers remotely, logs in with the returned user and refresh token, then restores the
 * latest backup and publishes its status through backUpResult. register drives the whole flow
 * inside launchSafely. bindAccount raises isBackingUp around the restore so that onCleared can
 * tell an unfinished restore.
 */
package com.prinebex.momolist.android.feature.activity.bindaccount.bindregistered

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.ThirdPartyRegisterBody
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.model.view.OutputState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class BindRegisteredViewModel @Keep constructor(
    application: Application, private val phone: String
) : BaseAndroidViewModel(application) {

    /**
     * Seeded from the constructor phone, but register sends the phone passed to it rather than
     * reading this value.
     */
    val phoneData = MutableLiveData(phone)
    val pwdData = MutableLiveData("")
    var outputStateData: MutableLiveData<OutputState> = MutableLiveData(OutputState(false, ""))

    private val bindAccountUseCase: LoginUseCase = LoginUseCase()
    private val backUpUseCase: BackUpUseCase = BackUpUseCase()
    private val backUpResultData = MutableLiveData<BackUpStatus>()
    val backUpResult: LiveData<BackUpStatus> = backUpResultData
    /**
     * True only while restoreLatest is running, after login has finished; onCleared reads it.
     */
    private var isBackingUp = false
    /**
     * Read fresh from the app config on each access, so register sends whatever token is current
     * at call time.
     */
    private val accessToken: String
        get() = AppConfigProvider.appConfig.token

    /**
     * The first getRemoteSource call builds one RegisterRemoteSource, and every later call reuses
     * it.
     */
    private val remoteSource: Lazy<RegisterRemoteSource> =
        lazy(RegisterRemoteSourceFactory)

    fun getRemoteSource(): RegisterRemoteSource = remoteSource.value

    /**
     * Login must complete before the restore starts, so the restored data lands under the newly
     * bound user.
     */
    private suspend fun bindAccount(refreshToken: String, user: User) {
        bindAccountUseCase.login(user, refreshToken)
        isBackingUp = true
        backUpResultData.value = backUpUseCase.restoreLatest()
        isBackingUp = false
    }

    override fun onCleared() {
        super.onCleared()
        // Backup was interrupted: clean up synchronously before the model goes away
        if (isBackingUp) {
            // Blocks the clearing thread until clearLocalData finishes on the IO dispatcher.
            runBlocking(Dispatchers.IO) {
                bindAccountUseCase.clearLocalData()
            }
        }
    }

    fun register(phone: String, pwd: String) {
        launchSafely {
            // dismissLoading below is reached only after registration, login and restore have all
            // returned.
            showLoadingMessage(BaseApplication.application.getString(R.string.label_is_loading_study_data_please_do_not_exit))

            val registerThirdPartyUserBody =
                ThirdPartyRegisterBody(phone, accessToken, pwd)
            val registerThirdPartyUserResponse =
                getRemoteSource().registerAccount(registerThirdPartyUserBody)
            val targetUser = registerThirdPartyUserResponse.data.user.toUser()
            val refreshToken = registerThirdPartyUserResponse.data.token
            bindAccount(refreshToken, targetUser)
            dismissLoading()
        }
    }

    /**
     * Implements the function type directly, so it can be handed to lazy as the initializer.
     */
    private object RegisterRemoteSourceFactory : () -> RegisterRemoteSource {
        override fun invoke(): RegisterRemoteSource {
            return RegisterRemoteSource()
        }
    }
}
