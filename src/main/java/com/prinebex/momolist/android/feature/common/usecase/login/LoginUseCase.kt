/*
 * Carries out sign-in and sign-out side effects on top of LocalDataCleaner. login stores the
 * session in AppConfig and Room, attaches the user id to crash reporting, starts push and
 * registers the device's push registration id. registerPush uploads that id, unregisters it on the
 * server, wipes local data and resets the API client, in that order.
 */
package com.prinebex.momolist.android.feature.common.usecase.login

import app.network.ApiClient
import com.prinebex.momolist.android.model.User2
import cn.jpush.android.api.JPushInterface
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.sp.AppConfig
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.CrashReporter
import com.prinebex.momolist.android.core.utils.JPushUtils

class LoginUseCase {
    /**
     * Built only on first use.
     */
    private val cleaner by lazy {
        LocalDataCleaner()
    }

    suspend fun login(user: User, token: String) {
        saveLoginState(user, token)
        val crashReporter = CrashReporter(BaseApplication.application)
        crashReporter.init()
        crashReporter.bindUser(user.userId.toString())
        JPushUtils.initPush(BaseApplication.application)

        // Any failure while reading or registering the push id is caught and dropped, so login
        // still completes without a push id.
        runCatching {
            val result = JPushInterface.getRegistrationID(BaseApplication.application)
            cleaner.registerPushId(result)
        }
    }

    suspend fun registerPush() {
        runCatching {
            val result = JPushInterface.getRegistrationID(BaseApplication.application)
            cleaner.uploadPushId(result)
        }
        // Only the upload above is guarded; if unregisterPushId throws, clearLocalData and
        // ApiClient.reset are skipped.
        cleaner.unregisterPushId()
        clearLocalData()
        ApiClient.reset()
    }

    /**
     * 保存登录状态
     */
    private suspend fun saveLoginState(user: User, token: String) {
        val appConfig = AppConfigProvider.appConfig
        // The token is kept both inside this User2 and in appConfig.token below.
        appConfig.user = User2(
            token = token,
            userId = user.userId,
            name = user.name,
            avatar = user.avatar,
            phone = user.phone
        )
        // Besides the token, the last login phone and the server's novice-task flags are copied
        // into AppConfig, overwriting whatever was stored locally.
        appConfig.token = token
        //设置上次登录的手机号
        appConfig.lastLoginPhoneNumber = user.phone
        //更新新手任务
        appConfig.noviceTasks = AppConfig.NoviceTasks(
                firstCompleteLearn = user.noviceTasks.firstCompleteLearn,
                firstSpellingMode = user.noviceTasks.firstSpellingMode,
                firstQueryWord = user.noviceTasks.firstQueryWord,
                firstLongPressListButton = user.noviceTasks.firstLongPressListButton,
                firstAddNewOrFamiliarWord = user.noviceTasks.firstAddNewOrFamiliarWord,
                firstChangeDisplayMode = user.noviceTasks.firstChangeDisplayMode,
                firstSelectingMode = user.noviceTasks.firstSelectingMode,
                activateTanList = user.noviceTasks.activateTanList,
            )
        // Persists the full User to Room after all the AppConfig fields are set.
        cleaner.saveUser(user)

    }

    /**
     * 清理本地数据
     */
    suspend fun clearLocalData() {
        cleaner.clearLocalData()
    }
}
