/*
 * Follows coins through the study-reminder purchases. A right daily answer adds coins. The SMS
 * switch needs granted goods before it turns on. The SMS pack is bought through the booster and
 * settlement sheets, and the phone pack, which costs more than the balance, leads to the recharge
 * sheet. A MediaPlayer shadow is installed and sounds are turned on as the journey is built. The
 * helper shown finds whichever bottom sheet is visible, so each step can read and tap inside that
 * sheet's window.
 */
package com.prinebex.momolist.android.feature.activity.setting.studyreminder.purchasebooster

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.PlayingMediaPlayer
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.playSounds
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.feature.activity.setting.dailyquestion.DailyQuestionActivity
import com.prinebex.momolist.android.feature.activity.setting.dailyquestion.DailyQuestionViewModel
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.SettingActivity
import com.prinebex.momolist.android.feature.activity.setting.studyreminder.StudyReminderActivity
import com.prinebex.momolist.android.feature.common.fragment.recharge.RechargeFragment
import com.prinebex.momolist.android.feature.common.fragment.settlement.SettlementFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayingMediaPlayer::class])
class PurchaseBoosterTest {

    /**
     * playSounds runs as the Journey is constructed, so it applies before any activity starts.
     */
    private val journey = Journey().also { playSounds() }

    @After
    fun stop() = journey.stop()

    /**
     * Coins from the novice task and a right daily answer buy the SMS reminder pack: the server adds
     * its times to the SMS reminder, which the reminder screen shows; the phone pack is not covered
     * and opens the recharge sheet with the shortfall.
     */
    @Test
    fun coinsBuyTheSmsPackAndThePhonePackAsksForTheShortfall() = with(journey) {
        tap(onboard(), R.id.iv_profile)
        val centre = next(PersonalCenterActivity::class.java)
        // The daily question is started on top of the centre and answered with the option worth 10
        // coins. The option's index is used as the child index, so all four rows must be laid out.
        val question = start(DailyQuestionActivity::class.java)
        val options = ViewModelProvider(question)[DailyQuestionViewModel::class.java].options
        await("the options") { options.value?.size == 4 }
        question.findViewById<RecyclerView>(R.id.rv_questions).getChildAt(options.value!!.indexOfFirst { it.coins == 10 })
            .findViewById<View>(R.id.cl_parent).performClick()
        // The tip view showing marks the answer as handled.
        await("the answer") { question.findViewById<TextView>(R.id.tv_tips).isShown }

        // The centre started earlier is still held and is tapped again for its settings button.
        tap(centre, R.id.ib_setting)
        val settings = next(SettingActivity::class.java)
        // The reminder row may be below the visible part of the list. The list is scrolled 200 px
        // at a time, and the looper is idled so new rows are laid out before the text is searched
        // again.
        while (findText(settings.window.decorView, app.getString(R.string.label_study_reminder)) == null) {
            settings.findViewById<RecyclerView>(R.id.setting_list).scrollBy(0, 200)
            idle()
        }
        tapText(settings, app.getString(R.string.label_study_reminder))
        val reminder = next(StudyReminderActivity::class.java)
        val smsTimes = reminder.findViewById<TextView>(R.id.tv_message_reminder_hint)
        // Without 卷王制造机 the SMS switch opens the equipment's page and stays off.
        tap(reminder, R.id.switch_message_reminder)
        shown<WebViewDialogFragment>(reminder)
        // The switch stays unchecked, and the equipment page opens instead.
        assertFalse(reminder.findViewById<SwitchMaterial>(R.id.switch_message_reminder).isChecked)
        assertFalse(app.getString(R.string.label_unknown_error_occurred) in toasts())
        // After the stub server grants the goods to this phone, the same tap turns the SMS
        // reminder on.
        server.grantGoods(phone, "卷王制造机")
        tap(reminder, R.id.switch_message_reminder)
        await("the SMS reminder on") { smsTimes.isShown }
        // A new SMS reminder starts with 30 remaining times.
        assertEquals(app.getString(R.string.format_short_message_remaining_count, 30), smsTimes.text.toString())

        tap(reminder, R.id.bt_purchase_reminder_booster)
        var sheet = shown<PurchaseBoosterFragment>(reminder)
        // The balance is 20 coins and the SMS pack costs 20, so it can be bought outright; the
        // phone pack costs 60.
        await("the packs") { texts(sheet).containsAll(listOf("短信提醒包", "20 炭币", "电话提醒包", "60 炭币", "余额：20 炭币")) }
        tapText(sheet, app.getString(R.string.label_buy_now))
        val settlement = shown<SettlementFragment>(reminder)
        await("the settlement") { texts(settlement).contains(app.getString(R.string.label_confirm_to_buy)) }
        tapText(settlement, app.getString(R.string.label_confirm_to_buy))
        // Buying adds 30 times to the SMS reminder, so 30 becomes 60.
        await("the bought times") { smsTimes.text.toString() == app.getString(R.string.format_short_message_remaining_count, 60) }

        tap(reminder, R.id.bt_purchase_reminder_booster)
        sheet = shown<PurchaseBoosterFragment>(reminder)
        // The sheet is opened again to read the new balance: 20 - 20 = 0.
        await("the new balance") { texts(sheet).contains("余额：0 炭币") }
        sheet.findViewById<View>(R.id.phone_reminder_card).performClick()
        // With 0 coins and a 60-coin pack the button asks for a recharge, and the recharge sheet
        // shows balance 0 and difference 60.
        tapText(sheet, app.getString(R.string.label_are_insufficient_please_recharge))
        val recharge = shown<RechargeFragment>(reminder)
        await("the shortfall") { texts(recharge).contains(app.getString(R.string.format_tanbi_balance_and_difference, 0, 60)) }
    }

    /** The view of the bottom sheet [T] that [activity] shows now. */
    private inline fun <reified T : DialogFragment> Journey.shown(activity: StudyReminderActivity): View {
        // Holds the match found inside the await condition so it can be returned afterwards.
        var sheet: T? = null
        await(T::class.java.simpleName) {
            // lastOrNull takes the newest fragment of type T whose dialog is showing, so a
            // dismissed or older sheet of the same type is passed over.
            activity.supportFragmentManager.fragments.lastOrNull { it is T && it.dialog?.isShowing == true }?.also { sheet = it as T } != null
        }
        return sheet!!.dialog!!.window!!.decorView
    }
}
