/*
 * Answers the daily question wrongly and checks that the wrong option shows +2 and that the wallet
 * balance rises by 2 with a daily-question entry. The balance is read from the personal centre
 * before the question screen starts on top of it. The same centre is used afterwards to open the
 * wallet. The media-player shadow and playSounds are set up together with the journey.
 */
package com.prinebex.momolist.android.feature.activity.setting.dailyquestion

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.PlayingMediaPlayer
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.playSounds
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.setting.tanbi.balance.TanbiActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayingMediaPlayer::class])
class DailyQuestionTest {

    private val journey = Journey().also { playSounds() }

    @After
    fun stop() = journey.stop()

    /** A wrong answer is marked on its option and its 2 coins reach the wallet. */
    @Test
    fun wrongAnswerEarnsTwoCoins() = with(journey) {
        tap(onboard(), R.id.iv_profile)
        val centre = next(PersonalCenterActivity::class.java)
        val balance = centre.findViewById<TextView>(R.id.tanbi_balance_hint_text)
        await("the balance") { balance.text.isNotEmpty() }
        // The balance text must be a plain whole number for toInt to succeed.
        val before = balance.text.toString().toInt()

        val question = start(DailyQuestionActivity::class.java)
        val options = ViewModelProvider(question)[DailyQuestionViewModel::class.java].options
        await("the options") { options.value?.size == 4 }
        // A wrong option is any option paying fewer than 10 coins. The test needs at least one
        // such option, otherwise the index is -1.
        val wrong = options.value!!.indexOfFirst { it.coins < 10 }
        val rows = question.findViewById<RecyclerView>(R.id.rv_questions)
        // The RecyclerView's children are taken to be in option order, so the child at the
        // option's index is that option's row.
        rows.getChildAt(wrong).findViewById<android.view.View>(R.id.cl_parent).performClick()
        await("the answer") { question.findViewById<TextView>(R.id.tv_tips).isShown }
        assertEquals("+2", rows.getChildAt(wrong).findViewById<TextView>(R.id.tv_tanbi).text.toString())

        tap(centre, R.id.cv_tanbi_balance)
        val wallet = next(TanbiActivity::class.java)
        await("the credit") { findText(wallet.window.decorView, app.getString(R.string.label_daily_qustion)) != null }
        assertEquals((before + 2).toString(), wallet.findViewById<TextView>(R.id.tanbi_balance_text).text.toString())
        // No unknown-error toast may have appeared at any point in the test.
        assertTrue(app.getString(R.string.label_unknown_error_occurred) !in toasts())
    }
}
