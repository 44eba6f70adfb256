/*
 * Signs in to an account with a wrong password and checks the exact error text. It then signs in
 * with the account's password and expects to reach the user guide. The journey is stopped in
 * @After.
 */
package com.prinebex.momolist.android.feature.activity.login.accountlogin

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
class AccountLoginTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun newAccountSignsInToTheGuideAndAWrongPasswordIsShown() {
        // An account registered elsewhere, with no backup yet.
        val login = journey.accountLogin()

        // signIn with an explicit password, here the wrong one. Further down, the call without one
        // uses the account's own password.
        journey.signIn(login, "wrong123")
        // Waits for any error text first, then compares the exact message, so a slow reply does
        // not fail the compare.
        journey.await("the wrong-password message") { login.findViewById<TextView>(R.id.error_text).text.isNotEmpty() }
        assertEquals(journey.app.getString(R.string.label_pwd_wrong), login.findViewById<TextView>(R.id.error_text).text.toString())

        journey.signIn(login)
        journey.next(UserGuide2Activity::class.java)
    }
}
