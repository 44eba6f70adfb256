/*
 * Supplies the state and actions behind the verification sheet. It works out which verification
 * methods the current user has, and it starts a WeChat login. After a login result comes back, it
 * sends the code to the WeChat authorize endpoint, clears local data and sets cancellationDone.
 * startWechatVerification caches WeChatHelper.appId, which cancelAccountWithLogin later reads into
 * the auth body.
 */
package com.prinebex.momolist.android.feature.activity.setting.accountcacellation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.remote.entites.params.WeChatAuthBody
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.WeChatHelper
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import com.prinebex.momolist.android.model.wx.LoginResult

class AccountCancellationViewModel(application: Application) :
    BaseAndroidViewModel(application) {

    private val repository = AccountApiRepository()
    private val userUseCase = UserUseCase()

    // first: phone/password verification offered, second: WeChat verification offered
    val authStatus = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * For example, WeChat bound with a non-blank phone and a bound password gives (true, true).
     * Phone and password without WeChat give (true, false). Any other mix, such as a blank phone,
     * gives (false, true), which offers WeChat only.
     */
    fun loadVerificationOptions() {
        launchSafely {
            val user = userUseCase.getCurrentUser()
            val hasWechatAuth = user.oauths.any { it.isWechat }
            val hasPhoneAuth = user.phone.isBlank().not()
            val hasPasswordAuth = user.passwordBind
            when {
                hasWechatAuth && hasPhoneAuth && hasPasswordAuth -> {
                    authStatus.value = true to true
                }
                hasPhoneAuth && hasPasswordAuth -> {
                    authStatus.value = true to false
                }
                else -> {
                    authStatus.value = false to true
                }
            }
        }

    }

    private val cancellationDone = MutableLiveData<Boolean>()

    val cancellationDoneLiveData: LiveData<Boolean> = cancellationDone

    fun cancelAccountWithLogin(loginResult: LoginResult) {
        launchSafely {
            // An invalid result returns before the loading message is shown, so there is nothing
            // to dismiss.
            if (!loginResult.isStateValidForAuth()) return@launchSafely

            showLoadingMessage(null)

            val weChatAuthBody = WeChatAuthBody(
                appId = WeChatHelper.appId ?: "",
                code = loginResult.code
            )
            // The response is not inspected. If this call throws, the clearing, completion flag
            // and dismissLoading below do not run.
            repository.authorizeWechat(weChatAuthBody)

            LoginUseCase().clearLocalData()
            cancellationDone.value = true

            dismissLoading()
        }
    }

    fun startWechatVerification() {
        launchSafely {
            showLoadingMessage(null)

            // The fetched id is stored on WeChatHelper, so later calls skip this request.
            if (WeChatHelper.appId == null) {
                val response = repository.fetchWechatAppId()
                val appId = response.data.wxOauth.appId
                WeChatHelper.appId = appId
            }

            // Registration runs after the id lookup so it sees the stored id. The login request is
            // sent last.
            WeChatHelper.registerWxApi(BaseApplication.application)

            WeChatHelper.sendWxLogin()

            dismissLoading()
        }
    }
}
