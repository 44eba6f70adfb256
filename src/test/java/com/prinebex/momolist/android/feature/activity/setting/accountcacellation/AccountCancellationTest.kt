/*
 * Closes the signed-in account from the account manager. The path runs through the web
 * cancellation page, the password check and its confirmation, and the test then checks that the
 * user is gone both locally and on the server. The page's script does not run, so the test posts
 * the nav-button message straight into the page's JavaScript bridge and taps the button that
 * message creates. Once the info dialog appears, it checks the stored user, the user table and a
 * fresh login. Finally, the dialog's button leads to the WeChat login screen.
 */
package com.prinebex.momolist.android.feature.activity.setting.accountcacellation

import app.network.ServiceProvider
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.webview.CommonJsInterface
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.remote.entites.params.LoginBody
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.widget.dialog.CancellationInfoDialog
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import com.prinebex.momolist.android.feature.activity.setting.accountmanager.AccountManagerTest
import com.prinebex.momolist.android.feature.activity.setting.verify.VerifyActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountCancellationTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun phoneAndPasswordCheckClosesTheAccount() {
        val manager = AccountManagerTest.open(journey)
        journey.tapText(manager, journey.app.getString(R.string.label_account_remove))
        val page = journey.next(AccountCancellationActivity::class.java)
        // The web view runs no script here: the call /pages/close makes through the page's bridge.
        val bridge = shadowOf(page.getWebView()).getJavascriptInterface("Memo") as CommonJsInterface
        bridge.postMessage("""{"module":"common","method":"setNavButtons","params":{"buttons":[{"id":"cancel_account","text":"申请注销","text_color":"#E84C3D","folded":false}],"callback":""}}""")
        // The button is added by queued work, so the test idles before tapping it.
        journey.idle()
        journey.tapText(page, "申请注销")

        val sheet = journey.dialog()
        journey.await("the verification choices") { journey.findText(sheet.window!!.decorView, "手机号密码验证") != null }
        journey.tapText(sheet.window!!.decorView, "手机号密码验证")
        val verify = journey.next(VerifyActivity::class.java)
        journey.type(verify, R.id.et_pwd, journey.password)
        journey.tap(verify, R.id.bt_remove_account)
        journey.tapText(journey.dialog().window!!.decorView, journey.app.getString(R.string.label_remove))

        // The dialog is found by its fragment tag in VerifyActivity and kept, so that its button
        // can be pressed at the end.
        var info: CancellationInfoDialog? = null
        journey.await("the info dialog") {
            (verify.supportFragmentManager.findFragmentByTag("CancellationInfoDialog") as? CancellationInfoDialog)?.also { info = it } != null
        }
        journey.idle()
        assertNull(AppConfigProvider.appConfig.user)
        assertTrue(runBlocking { AppDatabase.getInstance().userDao().loadUsers() }.isEmpty())
        // The login call throws when the server refuses it, so a failure means the account no
        // longer accepts its password.
        val error = runCatching { runBlocking { ServiceProvider.provideApiService().login(LoginBody(journey.phone, journey.password)) } }
        assertTrue(error.isFailure)

        info!!.binding.knowButton.performClick()
        journey.next(WechatLoginActivity::class.java)
    }
}
