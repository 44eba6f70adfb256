package com.prinebex.momolist.android.feature.activity.login.accountlogin

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import app.network.ServiceProvider
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import kotlinx.coroutines.runBlocking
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
        runBlocking {
            val service = ServiceProvider.provideApiService()
            service.verify(journey.phone)
            service.register(RegisterBody(journey.phone, journey.password, journey.server.lastSmsCode(journey.phone)))
        }
        journey.tapText(journey.launch(), journey.app.getString(R.string.label_phone_number_login))
        val login = journey.next(AccountLoginActivity::class.java)

        signIn(login, "wrong123")
        journey.await("the wrong-password message") { login.findViewById<TextView>(R.id.error_text).text.isNotEmpty() }
        assertEquals(journey.app.getString(R.string.label_pwd_wrong), login.findViewById<TextView>(R.id.error_text).text.toString())

        signIn(login, journey.password)
        journey.next(UserGuide2Activity::class.java)
    }

    private fun signIn(login: Activity, password: String) {
        journey.type(login, R.id.et_account, journey.phone)
        journey.type(login, R.id.et_pwd, password)
        if (!login.findViewById<CheckBox>(R.id.cb_policy).isChecked) journey.tap(login, R.id.cb_policy)
        journey.tap(login, R.id.login_button)
    }
}
