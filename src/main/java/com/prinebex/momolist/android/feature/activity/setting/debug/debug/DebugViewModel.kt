/*
 * Checks a candidate server URL inside launchSafely. A valid URL first triggers push registration
 * through LoginUseCase, then is stored in AppConfigProvider, and loginResult becomes true. An
 * invalid URL only sets false. The activity observes this value.
 */
package com.prinebex.momolist.android.feature.activity.setting.debug.debug

import com.blankj.utilcode.util.RegexUtils
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase

class DebugViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val loginUseCase = LoginUseCase()
    val loginResult: MutableLiveData<Boolean> = MutableLiveData()

    fun saveServerUrl(serverUrl: String) {
        launchSafely {
            // The check relies on RegexUtils.isURL. Nothing is stored unless it passes.
            if (RegexUtils.isURL(serverUrl)) {
                loginUseCase.registerPush()
                AppConfigProvider.appConfig.serverUrl = serverUrl
                loginResult.value = true
            } else {
                loginResult.value = false
            }
        }
    }
}
