/*
 * Starts the splash screen as a fresh launch from the launcher against a stub server. Looper time
 * is advanced to show when the agreement dialog appears. Agreeing saves the policy flag and closes
 * the dialog. The test then polls until the splash starts the WeChat login screen and finishes.
 */
package com.prinebex.momolist.android.feature.activity.splash

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.widget.dialog.AgreementDialog
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        AppConfigProvider.appConfig.serverUrl = server.baseUrl()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun freshInstallAgreeRoutesToWechatLogin() {
        // A launcher MAIN intent, so the splash starts as it would from the home screen.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val mainLooper = shadowOf(Looper.getMainLooper())

        // Main-looper time only: no dialog exists at 900 ms, but one exists by 1000 ms.
        mainLooper.idleFor(Duration.ofMillis(900))
        assertNull(ShadowDialog.getLatestDialog())
        mainLooper.idleFor(Duration.ofMillis(100))
        val dialog = ShadowDialog.getLatestDialog() as AgreementDialog
        assertTrue(dialog.isShowing)

        // The positive button both saves the agreement and dismisses the dialog.
        dialog.binding.btPositive.performClick()
        assertTrue(AppConfigProvider.appConfig.isPolicyAgreed)
        assertFalse(dialog.isShowing)

        // The database check and the user lookup run off the main thread; their result is posted back.
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        // The real sleep lets the background work finish, and idle runs the result it posted. The
        // loop polls for up to 10 seconds for the next started activity.
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            mainLooper.idle()
            next = shadowOf(splash).nextStartedActivity
        }
        assertNotNull("no activity started after agreeing", next)
        assertEquals(WechatLoginActivity::class.java.name, next!!.component?.className)
        // The splash finishes itself after starting the next screen.
        assertTrue(splash.isFinishing)
    }
}
