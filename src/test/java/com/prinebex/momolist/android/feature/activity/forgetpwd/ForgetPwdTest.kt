package com.prinebex.momolist.android.feature.activity.forgetpwd

import android.view.View
import android.widget.EditText
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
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
        val before = journey.server.lastSmsCode(journey.phone)
        journey.tapText(forget, journey.app.getString(R.string.label_get_verify_code))
        // A second code within a minute asks for the image captcha first.
        val captcha = journey.dialog()
        captcha.findViewById<EditText>(R.id.et_inputCaptcha).setText(journey.server.lastCaptcha())
        captcha.findViewById<View>(R.id.bt_positive).performClick()
        var code: String? = null
        journey.await("the SMS code") { journey.server.lastSmsCode(journey.phone)?.takeIf { it != before }?.also { code = it } != null }
        journey.type(forget, R.id.et_verify_code, code!!)
        journey.type(forget, R.id.et_pwd, "newsecret9")
        journey.tap(forget, R.id.pwd_button)
        journey.await("the reset to finish") { forget.isFinishing }

        journey.signIn(login, "newsecret9")
        journey.next(UserGuide2Activity::class.java)
    }
}
