/*
 * Changes the bound phone from the account manager: first a password check, then a new number
 * confirmed by its SMS code. The test then waits for the masked new number on the account screen,
 * which is still open, and logs in with the new number on the server.
 */
package com.prinebex.momolist.android.feature.activity.setting.changephone

import android.widget.TextView
import app.network.ServiceProvider
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.params.LoginBody
import com.prinebex.momolist.android.feature.activity.setting.accountmanager.AccountManagerTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangePhoneTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun boundPhoneChangesAfterThePasswordCheck() {
        val manager = AccountManagerTest.open(journey)
        journey.tap(manager, R.id.phone_nav)
        val change = journey.next(ChangePhoneActivity::class.java)
        journey.await("the bound phone") { change.findViewById<TextView>(R.id.tv_phone).text.isNotEmpty() }
        journey.tapText(change, journey.app.getString(R.string.label_modify_mobile_phone))
        journey.type(change, R.id.et_pwd, journey.password)
        journey.tap(change, R.id.bt_change_bounding)

        // The new number keeps every digit except the first three, which become 139, so
        // 13800001234 becomes 13900001234.
        val newPhone = "139" + journey.phone.drop(3)
        // The get-code view exists only on the new-number form, which appears after the password
        // check.
        journey.await("the new-number form") { change.findViewById<TextView>(R.id.tv_getVerifyCode) != null }
        journey.type(change, R.id.et_phone, newPhone)
        journey.tap(change, R.id.tv_getVerifyCode)
        var code: String? = null
        // The code is read from the test server for the new number, not the old one.
        journey.await("the SMS code") { journey.server.lastSmsCode(newPhone)?.also { code = it } != null }
        journey.type(change, R.id.et_verify_code, code!!)
        journey.tap(change, R.id.main_button)
        journey.await("the change to finish") { change.isFinishing }

        val masked = newPhone.take(3) + "*****" + newPhone.drop(8)
        journey.await("the new number on the account screen") { manager.findViewById<TextView>(R.id.phone_text).text == masked }
        // The login throws if the server refuses the new number with the old password.
        runBlocking { ServiceProvider.provideApiService().login(LoginBody(newPhone, journey.password)) }
    }
}
