/*
 * Checks the account manager's rows and a password change. It also holds the path to this screen,
 * which the other account tests share. The new password is proved by logging in with it on the
 * server.
 */
package com.prinebex.momolist.android.feature.activity.setting.accountmanager

import app.network.ServiceProvider
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.params.LoginBody
import com.prinebex.momolist.android.feature.activity.setting.alertpwd.AlertPwdActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.SettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun rowsShowTheirLabelsAndValuesAndThePasswordChanges() {
        val manager = open(journey)
        // The shown phone keeps its first three digits and the digits from the ninth on, with five
        // stars between, so 13800001234 becomes 138*****234.
        val masked = journey.phone.take(3) + "*****" + journey.phone.drop(8)
        assertEquals(
            listOf("账号管理", "手机号", masked, "登录密码", "已设置", "微信", "现在绑定", "注销账号"),
            journey.texts(manager.window.decorView)
        )

        journey.tapText(manager, "登录密码")
        val alter = journey.next(AlertPwdActivity::class.java)
        // The field with the id confirm_password_edit_text takes the current password, and
        // password_edit_text takes the new one.
        journey.type(alter, R.id.confirm_password_edit_text, journey.password)
        journey.type(alter, R.id.password_edit_text, "newsecret9")
        journey.tap(alter, R.id.bt_alert)
        journey.await("the change to finish") { alter.isFinishing }
        // The login call throws if the server refuses the new password, which fails the test.
        runBlocking { ServiceProvider.provideApiService().login(LoginBody(journey.phone, "newsecret9")) }
    }

    companion object {
        /** From the launcher: onboarding, then 我的 -> 设置 -> 账号管理. */
        fun open(journey: Journey): AccountManagerActivity {
            val list = journey.onboard()
            journey.tap(list, R.id.iv_profile)
            journey.tap(journey.next(PersonalCenterActivity::class.java), R.id.ib_setting)
            journey.tapText(journey.next(SettingActivity::class.java), journey.app.getString(R.string.label_account_manage))
            return journey.next(AccountManagerActivity::class.java)
        }
    }
}
