/*
 * Decides where the app goes after the splash screen and reports the choice through LiveData
 * values. checkRoute resets the startup flags, runs the database migration check, whose callbacks
 * drive the loading flag, and then reads the stored users. Routing then goes to onboarding, to
 * main, or to login.
 */
package com.prinebex.momolist.android.feature.activity.splash

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.model.User2
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.migration.DBMigrationHelper
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely

class SplashViewModel(
    application: Application
) : BaseAndroidViewModel(application) {

    /**
     * Built on first use, so the loader is never created unless checkRoute runs.
     */
    private val userLoader by lazy { UserLoader() }

    private val needLoginState = MutableLiveData<Boolean>()
    val needLogin: LiveData<Boolean> = needLoginState

    private val goMainState = MutableLiveData<Boolean>()
    val goMain: LiveData<Boolean> = goMainState

    private val onboardingState = MutableLiveData<Boolean>()
    val onboarding: LiveData<Boolean> = onboardingState

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState


    /**
     * Each call sets exactly one of onboarding, goMain or needLogin to true and never sets any of
     * them back to false.
     */
    fun checkRoute() {
        launchSafely {
            AppConfigProvider.appConfig.resetStartupFlags()

            DBMigrationHelper.check(getApplication(), object : DBMigrationHelper.IMigrationCallBack{
                // A failed migration shows a toast and clears the loading flag, so the screen does
                // not stay in its loading state.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    showToastRes(R.string.label_user_data_update_fail)
                    loadingState.value = false
                }
                override fun onStart() {
                    loadingState.value = true
                }
                override fun onFinish() {
                    loadingState.value = false
                }
            })

            // router
            val users3 = userLoader.loadUsers()

            if (users3.isEmpty()) {
                // no user -> onboarding
                onboardingState.value = true
            } else {
                // users exist -> restore the saved user if missing, then route by login token
                if (AppConfigProvider.appConfig.user == null) {
                    // The first argument is the token kept in the config, so a rebuilt user
                    // inherits that token; if it is empty, the check below routes to login.
                    AppConfigProvider.appConfig.user = User2(
                                    AppConfigProvider.appConfig.token, // token from appconfig
                                    userId = users3.get(0).userId,
                                    name = users3.get(0).name,
                                    avatar = users3.get(0).avatar,
                                    phone = users3.get(0).phone
                            )
                }
                // orEmpty turns a missing user or a null token into an empty string, so both cases
                // fall through to needLogin.
                if (AppConfigProvider.appConfig.user?.token.orEmpty().isNotEmpty()) {
                    goMainState.value = true
                } else {
                    needLoginState.value = true
                }

            }

        }
    }

}
