/*
 * Drives WeChat sign-in in two steps: syncData prepares and starts WeChat authorization, and login
 * later takes the LoginResult, exchanges its code for a user and token, stores them through
 * LoginUseCase, then restores the latest backup and publishes its BackUpStatus on state. Both run
 * in launchSafely coroutines with a loading message shown meanwhile. login builds its request from
 * WeChatHelper.appId, which syncData's loadAppId step is handed a fetcher for.
 */
package com.prinebex.momolist.android.feature.activity.login.wechatlogin

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.remote.entites.params.WeChatAuthBody
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.WeChatHelper
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.model.wx.LoginResult
import kotlinx.coroutines.Job

class WechatLoginViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val apiLazy: Lazy<WechatLoginService> = lazy { WechatLoginService() }
    private val backUpUseCase: BackUpUseCase = BackUpUseCase()
    private val loginUseCase: LoginUseCase = LoginUseCase()
    private val mutableState: MutableLiveData<BackUpStatus> = MutableLiveData()

    val state: LiveData<BackUpStatus> get() = mutableState

    private fun getApiService() = apiLazy.value
    /**
     * Holds only the login coroutine, so onCleared cancels a running login but not a running
     * syncData.
     */
    private var job: Job? = null

    override fun onCleared() {
        super.onCleared()
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

    fun login(loginResult: LoginResult) {
        job = launchSafely {
            // Stops before any loading message or request when the result fails its auth state
            // check, so nothing is posted to state.
            if (loginResult.isStateValidForAuth().not()) return@launchSafely
            showLoadingMessage(StringUtils.getString(R.string.label_is_loading_study_data_please_do_not_exit))
            try {
                val resp = getApiService().loginWithWechat(
                    WeChatAuthBody(appId = WeChatHelper.appId ?: "", code = loginResult.code)
                )
                val loginResp = resp.data
                // The session is stored before the restore runs, so without the catch below a
                // failed restore would leave it in place.
                loginUseCase.login(loginResp.userCore.toUser(), loginResp.token)
                //尝试登录并恢复数据
                val status = backUpUseCase.restoreLatest()
                mutableState.value = status
            } catch (e: Throwable) {
                // Clearing local data undoes the stored session, and rethrowing hands the error on
                // to launchSafely.
                loginUseCase.clearLocalData()
                throw e
            }
            dismissLoading()
        }
    }

    fun syncData() {
        launchSafely {
            showLoadingMessage(null)
            // The lambda pulls the app id from the response's wxOauth field.
            WeChatHelper.loadAppId { getApiService().fetchAppId().data.wxOauth.appId }
            WeChatHelper.registerWxApi(BaseApplication.application)
            WeChatHelper.sendWxLogin()
            dismissLoading()
        }
    }
}
