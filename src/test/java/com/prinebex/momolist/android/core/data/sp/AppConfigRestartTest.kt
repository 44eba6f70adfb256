/*
 * Simulates a process restart between writing settings and reading them back. restart nulls the
 * static instance fields behind MmkvOwner and AppConfig, then runs MmkvOwner.init again. The reads
 * after the second restart must therefore come from storage and not from objects held in memory.
 */
package com.prinebex.momolist.android.core.data.sp

import android.content.Context
import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.model.User2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppConfigRestartTest {

    @Test
    fun settingsWrittenThroughAppConfigAreReadBackAfterRestart() {
        val app = RuntimeEnvironment.getApplication()
        // Restarting first gives the test a fresh store and singleton, whatever earlier tests left
        // behind.
        restart(app)
        val user = User2(token = "tok-7", userId = 7, name = "小红", avatar = "", phone = "13800000007")
        AppConfigProvider.appConfig.user = user
        AppConfigProvider.appConfig.lastLoginPhoneNumber = "13800000007"
        AppConfigProvider.appConfig.isPolicyAgreed = true

        restart(app)

        assertEquals(user, AppConfigProvider.appConfig.user)
        assertEquals("13800000007", AppConfigProvider.appConfig.lastLoginPhoneNumber)
        assertEquals(true, AppConfigProvider.appConfig.isPolicyAgreed)
    }

    /**
     * A new process starts without the app-level MMKV and the AppConfig singleton (the JVM of the
     * test keeps both), then opens the store as BaseApplication.onCreate does.
     */
    private fun restart(context: Context) {
        clearStatic(MmkvOwner.MmkvHolder::class.java, MmkvOwner::class.java)
        clearStatic(AppConfig.Companion::class.java, AppConfig::class.java)
        MmkvOwner.init(context)
    }

    private fun clearStatic(vararg owners: Class<*>) {
        // Takes the first given class that declares a static field named instance, so the holder
        // is listed before its outer class; firstNotNullOf throws if none has one.
        val field = owners.firstNotNullOf { owner ->
            owner.declaredFields.firstOrNull { it.name == "instance" && java.lang.reflect.Modifier.isStatic(it.modifiers) }
        }
        field.isAccessible = true
        // The receiver is null because the field is static.
        field.set(null, null)
    }
}
