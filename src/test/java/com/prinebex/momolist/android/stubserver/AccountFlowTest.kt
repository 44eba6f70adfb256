/*
 * Drives the register and login view models against a server started on a free port. The test asks
 * for an SMS code and reads it back from the server. It registers with that code, clears the
 * stored user and logs in with the same password. The stored user must then carry the phone and a
 * non-blank token. awaitMain pumps the main looper between these steps because the view models
 * report through LiveData.
 */
package com.prinebex.momolist.android.stubserver

import android.os.Looper
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.activity.login.accountlogin.AccountLoginViewModel
import com.prinebex.momolist.android.feature.activity.register.RegisterViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port. The app is pointed at that server's base URL.
        server = StubServer.start(0)
        AppConfigProvider.appConfig.serverUrl = server.baseUrl()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun registersPhoneAccountWithSmsCodeFromServerLogThenLogsIn() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "13800138000"

        val register = RegisterViewModel(app)
        // The countdown gets a value once the code request has been answered. Only then can the
        // code be read from the server.
        register.verifyCaptcha(phone)
        register.awaitMain { register.countdown.value != null }
        val code = server.lastSmsCode(phone)
        register.register(RegisterBody(phone, "secret123", code))
        register.awaitMain { register.loginSuccess.value == true }

        // Signed out again, so the login below has to bring the account back.
        AppConfigProvider.appConfig.user = null
        val login = AccountLoginViewModel(app)
        login.login(phone, "secret123")
        // A non-null backUpState is taken as the point where the login has finished.
        login.awaitMain { login.backUpState.value != null }

        val user = AppConfigProvider.appConfig.user!!
        assertEquals(phone, user.phone)
        assertTrue(user.token.isNotBlank())
    }

    /** Runs main-thread work (coroutine resumptions, LiveData posts) until [done] or an error event. */
    private fun BaseAndroidViewModel.awaitMain(done: () -> Boolean) {
        // The wait gives up after 20 seconds. The looper is idled and the thread sleeps 10 ms on
        // each pass.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            val event = actionEvents.value
            // An action code from 6 to 9 fails the test at once, showing the payload, or the error
            // when there is no payload.
            if (event != null && event.action in 6..9) {
                fail("action ${event.action}: ${event.payload ?: event.error}")
            }
            if (System.currentTimeMillis() > deadline) fail("timed out")
            // Idling the main looper runs posted work such as coroutine resumptions and LiveData
            // updates. Without it, done() would never change.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
