/*
 * Drives a WeChat sign-in end to end and then binds a phone number to that account. wechatSignIn
 * installs a fake com.tencent.mm package carrying the SDK's expected signature, then taps through
 * the policy and login buttons. It waits for the app's request to WeChat and plays back a
 * successful SendAuth.Resp with the matching state. The test then asks for an SMS code and submits
 * a wrong one until the error toast appears. It retries with the right code, then logs in by phone
 * and password to check that the account holds exactly one WECHAT oauth.
 */
package com.prinebex.momolist.android.feature.activity.bindaccount.bindaccount

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.widget.TextView
import app.network.ServiceProvider
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.params.LoginBody
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import com.prinebex.momolist.android.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindAccountTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /** From the launcher: a new WeChat sign-in, WeChat's answer played back to the app's WXEntryActivity. */
    private fun wechatSignIn() {
        val wechat = journey.launch()
        // Read by reflection from the SDK, so the installed package passes the SDK's signature
        // check whatever the value is.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(journey.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
        })
        journey.tap(wechat, R.id.cb_policy)
        journey.tap(wechat, R.id.btn_wechat_login)
        var req: Intent? = null
        journey.await("the request to WeChat") {
            // Intents for other packages are taken off the queue and skipped; only one aimed at
            // WeChat ends the wait and is kept.
            shadowOf(journey.app).nextStartedActivity?.takeIf { it.component?.packageName == "com.tencent.mm" }?.also { req = it } != null
        }
        // state must echo the one in the request; errCode 0 marks success, and code is built from
        // journey.phone.
        val resp = SendAuth.Resp().apply { errCode = 0; code = "wx" + journey.phone; state = SendAuth.Req(req!!.extras).state }
        MMessageActV2.send(journey.app, MMessageActV2.Args().apply {
            targetPkgName = journey.app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        // The reply must reach WXEntryActivity first; the guide screen after it shows the sign-in
        // went through.
        journey.next(WXEntryActivity::class.java)
        journey.next(UserGuide2Activity::class.java)
    }

    @Test
    fun wechatAccountBindsANewPhoneAfterAWrongCode() {
        wechatSignIn()
        val bind = journey.start(BindAccountActivity::class.java)
        journey.type(bind, R.id.et_phone, journey.phone)
        journey.tap(bind, R.id.tv_getVerifyCode)
        var code: String? = null
        journey.await("the SMS code") { journey.server.lastSmsCode(journey.phone)?.also { code = it } != null }
        // Checked before the password and code are typed, so the button starts disabled.
        assertFalse(bind.findViewById<TextView>(R.id.btn_sign_up).isEnabled)

        journey.type(bind, R.id.et_pwd, journey.password)
        // Picks a code sure to differ from the real one: if the server sent 000000, then 111111 is
        // typed, otherwise 000000.
        journey.type(bind, R.id.et_verify_code, if (code == "000000") "111111" else "000000")
        journey.tap(bind, R.id.btn_sign_up)
        journey.await("the wrong-code message") { "验证码错误或已过期" in journey.toasts() }

        journey.type(bind, R.id.et_verify_code, code!!)
        journey.tap(bind, R.id.btn_sign_up)
        journey.next(UserGuide2Activity::class.java)
        // last() is the newest toast, so the earlier wrong-code message does not affect this
        // check.
        assertEquals(journey.app.getString(R.string.toast_register_success), journey.toasts().last())
        val user = runBlocking { ServiceProvider.provideApiService().login(LoginBody(journey.phone, journey.password)).data.user }
        assertEquals("WECHAT", user.oauths!!.single().type)
    }
}
