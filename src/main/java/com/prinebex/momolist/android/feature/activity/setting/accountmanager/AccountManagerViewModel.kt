/*
 * Backs the account-management screen, exposing users as LiveData and MutableLiveData fields that
 * coroutine methods fill in. WeChat login starts in startWxAuth, which fetches and caches an app
 * id if none is set, then sends the login request. The login result goes to routeLoginResult,
 * which binds when the fetched user already has a WeChat oauth and otherwise calls
 * loginWithResult. Both paths return early when the result's state check fails, and they report
 * success through bindSuccess or loginSuccess.
 */
package com.prinebex.momolist.android.feature.activity.setting.accountmanager

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.WeChatHelper
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import com.prinebex.momolist.android.model.wx.LoginResult

class AccountManagerViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val wxAppIdService = WxAppIdService()

    /**
     * It starts as an empty MutableLiveData and is replaced by a new LiveData on each loadUsers
     * call.
     */
    var users: LiveData<List<User>> = MutableLiveData()

    private val userUseCase = UserUseCase()

    /**
     * This runs before the fields declared below are set, and loadUsers uses only users and
     * userUseCase, which are declared above.
     */
    init {
        loadUsers()
    }

    val mainUser = MutableLiveData<User>()
    val backupUser = MutableLiveData<User>()
    val wxUser = MutableLiveData<User>()

    val bindSuccess = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()

    private fun loadUsers() {
        launchSafely {
            users = userUseCase.observeUsers().asLiveData()
        }
    }

    fun bindWechat(loginResult: LoginResult) {
        launchSafely {
            if (!loginResult.isStateValidForAuth()) {
                return@launchSafely
            }
            userUseCase.bindWechatCode(loginResult)
            // The users flow is observed again after binding, so the list shows the new binding.
            loadUsers()
            bindSuccess.value = true
        }
    }

    fun routeLoginResult(loginResult: LoginResult) {
        launchSafely {
            val user = userUseCase.fetchUser()
            val wechatOauth = user.oauths.firstOrNull { it.isWechat }
            if (wechatOauth != null) {
                // bindWechat and loginWithResult each start their own coroutine.
                bindWechat(loginResult)
            } else {
                loginWithResult(loginResult)
            }
        }
    }

    fun startWxAuth() {
        launchSafely {
            showLoadingMessage(null)
            // The app id is fetched only while WeChatHelper.appId is null, so later calls reuse
            // the cached value.
            if (null == WeChatHelper.appId) {
                val response = wxAppIdService.fetchWxAppId()
                val appId = response.data.wxOauth.appId
                WeChatHelper.appId = appId
            }
            WeChatHelper.registerWxApi(BaseApplication.application)
            WeChatHelper.sendWxLogin()
            dismissLoading()
        }
    }

    fun loginWithResult(loginResult: LoginResult) {
        launchSafely {
            if (!loginResult.isStateValidForAuth()) {
                return@launchSafely
            }
            userUseCase.bindWechat(loginResult)
            loginSuccess.value = true
        }
    }

    fun loadMainUser() {
        launchSafely {
            mainUser.value = userUseCase.getCurrentUser()
        }
    }

    fun loadBackupUser() {
        launchSafely {
            backupUser.value = userUseCase.getCurrentUser()
        }
    }

    fun loadWxUser() {
        launchSafely {
            wxUser.value = userUseCase.fetchUser()
        }
    }
}
