/*
 * Drives a signed-in learner through logging out with the back-up choice and signing back in by
 * phone, ending on the word list. Each step passes the screen just reached to the next tap, so the
 * steps must run in this order, and the shared Journey is stopped after the test.
 */
package com.prinebex.momolist.android.feature.activity.login.accountlogin

import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.SettingActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackedUpAccountLoginTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun accountWithBackupSignsInToTheList() {
        val list = journey.onboard()
        journey.tap(list, R.id.iv_profile)
        journey.tap(journey.next(PersonalCenterActivity::class.java), R.id.ib_setting)
        val settings = journey.next(SettingActivity::class.java)
        journey.tapText(settings, journey.app.getString(R.string.label_log_out))
        // The back-up button in the log-out dialog leads to the sign-in screen, which the next
        // step refers to only by description.
        journey.tapText(journey.dialog().window!!.decorView, journey.app.getString(R.string.label_back_up))
        journey.tapText(journey.next("the sign-in screen"), journey.app.getString(R.string.label_phone_number_login))
        val login = journey.next(AccountLoginActivity::class.java)

        journey.signIn(login)
        journey.next(ListActivity::class.java)
    }
}
