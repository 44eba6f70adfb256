/*
 * Renames the signed-in user from the user-data screen. It checks the new name on the server, in
 * the local user table and on the user screen, which is still open. Before that, it checks that a
 * blank name keeps the save button disabled.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertname

import android.widget.TextView
import app.network.ServiceProvider
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.feature.activity.setting.personal.UserDataActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertNameTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun nicknameChangesOnTheServerInTheDatabaseAndOnTheUserScreen() {
        val list = journey.onboard()
        journey.tap(list, R.id.iv_profile)
        journey.tap(journey.next(PersonalCenterActivity::class.java), R.id.tv_name)
        val userData = journey.next(UserDataActivity::class.java)
        journey.tap(userData, R.id.cl_nickname)
        val alert = journey.next(AlertNameActivity::class.java)
        val save = alert.findViewById<TextView>(R.id.end_text)

        // A single space counts as blank, so saving stays off.
        journey.type(alert, R.id.et_name, " ")
        assertFalse(save.isEnabled)
        journey.type(alert, R.id.et_name, "小炭")
        assertTrue(save.isEnabled)
        journey.tap(alert, R.id.end_text)
        // The rename screen finishes once the save is done, so the checks after this point read
        // the saved name.
        journey.await("the name to be saved") { alert.isFinishing }

        assertEquals("小炭", runBlocking { ServiceProvider.provideApiService().getUserCore() }.data.userCore.name)
        assertEquals("小炭", runBlocking { AppDatabase.getInstance().userDao().loadUsers() }.first().name)
        // The user screen updates after the return, so the test waits instead of reading it at
        // once.
        journey.await("the new name on the user screen") { userData.findViewById<TextView>(R.id.tv_name).text == "小炭" }
    }
}
