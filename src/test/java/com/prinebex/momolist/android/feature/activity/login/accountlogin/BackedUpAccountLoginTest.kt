/*
 * Builds an account with a backup and checks that signing in with it reaches the main list. The
 * account signs up and onboards, logs out from the settings by choosing the back-up option in the
 * log-out dialog, and then signs in again with the same phone and password. The test then checks
 * that a backup menu open during a re-creation of the personal centre is gone afterwards.
 */
package com.prinebex.momolist.android.feature.activity.login.accountlogin

import android.view.View
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.SettingActivity
import com.prinebex.momolist.android.core.widget.BackUpMenuDialog
import org.junit.After
import org.junit.Assert.assertEquals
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
        // Back-up is the choice in the log-out dialog, so a backup of this account exists before
        // it signs in again.
        journey.tapText(journey.dialog().window!!.decorView, journey.app.getString(R.string.label_back_up))
        journey.tapText(journey.next("the sign-in screen"), journey.app.getString(R.string.label_phone_number_login))
        val login = journey.next(AccountLoginActivity::class.java)

        // Uses the default password held by the Journey.
        journey.signIn(login)
        val signedIn = journey.next(ListActivity::class.java)

        // Turned with the backup menu open, the personal centre comes back without it.
        journey.tap(signedIn, R.id.iv_profile)
        val center = journey.next(PersonalCenterActivity::class.java)
        // bt_sync is tapped only once it is shown.
        journey.await("the backup's time") { center.findViewById<View>(R.id.bt_sync).isShown }
        journey.tap(center, R.id.bt_sync)
        // The tap opens exactly one menu fragment; after recreate() the new instance has none.
        assertEquals(1, center.supportFragmentManager.fragments.filterIsInstance<BackUpMenuDialog<*>>().size)
        val turned = journey.recreate(center)
        assertEquals(emptyList<Any>(), turned.supportFragmentManager.fragments.filterIsInstance<BackUpMenuDialog<*>>())
    }
}
