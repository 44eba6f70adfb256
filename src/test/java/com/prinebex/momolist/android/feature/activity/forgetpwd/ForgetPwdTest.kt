/*
 * Follows the forgotten-password path from the login screen to the reset screen. It requests an
 * SMS code that is blocked by the image captcha, gives a wrong captcha answer and then the right
 * one, and resets the password with the code. It then signs in with the new password. The journey
 * is a field and is stopped in @After, so each test gets a fresh one and never leaves it running.
 */
package com.prinebex.momolist.android.feature.activity.forgetpwd

import android.app.Dialog
import android.widget.EditText
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForgetPwdTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun newPasswordSignsInAndGoesOn() {
        val login = journey.accountLogin()
        journey.type(login, R.id.et_account, journey.phone)
        journey.tapText(login, journey.app.getString(R.string.label_forget_pwd))

        val forget = journey.next(ForgetPwdActivity::class.java)
        // Remembers the last code sent before the request, so the later wait accepts only a newly
        // sent code.
        val before = journey.server.lastSmsCode(journey.phone)
        journey.tapText(forget, journey.app.getString(R.string.label_get_verify_code))
        // A second code within a minute asks for the image captcha first; a wrong answer brings a new one.
        val sure = journey.app.getString(R.string.label_sure)
        val wrong = journey.dialog()
        // The first dialog gets an answer that is meant to be wrong, so that a fresh captcha
        // dialog replaces it.
        wrong.findViewById<EditText>(R.id.et_inputCaptcha).setText("0000")
        journey.tapText(wrong.window!!.decorView, sure)
        var captcha: Dialog? = null
        // Compares by identity (!==) because the new captcha is a different dialog instance. The
        // also stores it in captcha as a side effect of the check.
        journey.await("a new captcha") { journey.dialog().takeIf { it !== wrong }?.also { captcha = it } != null }
        val message = journey.app.getString(R.string.label_verify_too_much_tips)
        // Asserts the exact texts of the dialog in order: the tip, the too-many message, then the
        // confirm and cancel buttons.
        assertEquals(listOf(journey.app.getString(R.string.label_verify_tips), message, sure, journey.app.getString(R.string.label_cancel)),
            journey.texts(captcha!!.window!!.decorView))
        journey.screenshot(forget, "captcha")
        // The correct answer is read back from the simulated server.
        captcha!!.findViewById<EditText>(R.id.et_inputCaptcha).setText(journey.server.lastCaptcha())
        journey.tapText(captcha!!.window!!.decorView, sure)
        var code: String? = null
        // Same pattern as the captcha wait: only a code different from before counts, and it is
        // stored in code.
        journey.await("the SMS code") { journey.server.lastSmsCode(journey.phone)?.takeIf { it != before }?.also { code = it } != null }
        journey.type(forget, R.id.et_verify_code, code!!)
        journey.type(forget, R.id.et_pwd, "newsecret9")
        journey.tap(forget, R.id.pwd_button)
        // The reset screen finishing is taken as the server accepting the new password.
        journey.await("the reset to finish") { forget.isFinishing }

        journey.signIn(login, "newsecret9")
        journey.next(UserGuide2Activity::class.java)
    }
}
