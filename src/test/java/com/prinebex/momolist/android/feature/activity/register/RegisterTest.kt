/*
 * Registers a new account by phone and checks two things: a wrong SMS code shows the server's
 * error text, and the right code then moves on to the guide screen. The real code is read from the
 * test server once it has been sent.
 */
package com.prinebex.momolist.android.feature.activity.register

import android.widget.TextView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun wrongCodeShowsTheServersMessageAndTheRightCodeGoesOn() {
        journey.tapText(journey.launch(), journey.app.getString(R.string.label_phone_number_login))
        journey.tapText(journey.next("account login"), journey.app.getString(R.string.label_register))
        val register = journey.next(RegisterActivity::class.java)
        journey.type(register, R.id.et_phone, journey.phone)
        journey.tapText(register, journey.app.getString(R.string.label_get_verify_code))
        var code: String? = null
        // The lambda saves the code as a side effect so that it can be typed later.
        journey.await("the SMS code") { journey.server.lastSmsCode(journey.phone)?.also { code = it } != null }
        // The wrong code always differs from the real one: if the server sent 000000 the test
        // types 111111, and otherwise it types 000000.
        val wrong = if (code == "000000") "111111" else "000000"
        journey.type(register, R.id.et_verify_code, wrong)
        journey.type(register, R.id.et_pwd, journey.password)
        journey.tap(register, R.id.cb_policy)
        journey.tap(register, R.id.bt_register)
        val error = register.findViewById<TextView>(R.id.error_text)
        journey.await("the code's error") { error.text.isNotEmpty() }
        assertEquals("验证码错误或已过期", error.text.toString())

        // Only the code changes here; the phone, the password and the ticked policy box remain
        // from the first try.
        journey.type(register, R.id.et_verify_code, code!!)
        journey.tap(register, R.id.bt_register)
        journey.next(UserGuide2Activity::class.java)
    }
}
