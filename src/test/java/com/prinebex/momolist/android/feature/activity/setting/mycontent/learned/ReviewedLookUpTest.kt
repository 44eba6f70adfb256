/*
 * Studies a whole book as one list through day 1 and its review days, then opens the reviewed list
 * in my content and long-presses a row to reach that word's page. For each day after the first,
 * the plan list is opened, the day's row is tapped, and the plan list's result is given back to
 * the main list. The day is then ended by its finish card and a confirm dialog. The last step
 * checks that the spelling of the row reaches the word page as an intent extra.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.planlist.PlanListActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent.MyContentActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewedLookUpTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /** The book as one list, finished on day 1 and on its review days 2, 3, 5, 8 and 16 (the default cycle), is in 已复习; a row's long-press opens its word page. */
    @Test
    fun reviewedRowLongPressOpensTheWordPage() = with(journey) {
        // The list size of 30 is picked on the plan's wheel before study starts.
        val list = onboard(listSize = 30)
        val rv = list.findViewById<RecyclerView>(R.id.rv_study)
        // The days are visited in this order, each one only after the one before it is finished.
        for (day in listOf(1, 2, 3, 5, 8, 16)) {
            if (day > 1) { // 学习计划 -> the day
                tap(list, R.id.bt_plan_list)
                val plans = next(PlanListActivity::class.java)
                val label = app.getString(R.string.format_column_day, day)
                // Scrolling is repeated on every poll until the row's label is bound. Day 5 is at
                // position 4, since day 1 is at position 0.
                await(label) { plans.findViewById<RecyclerView>(R.id.rv_planList).scrollToPosition(day - 1); findText(plans.window.decorView, label) != null }
                tapText(plans, label)
                // The plan list finishes on the tap, and its result is delivered to the list that
                // started it.
                returnTo(list, plans)
            }
            // The finish card is the last item, so each poll scrolls to itemCount - 1 until the
            // card is shown.
            await("the finish card of day $day") { rv.scrollToPosition(rv.adapter!!.itemCount - 1); list.findViewById<View>(R.id.card_finish_study)?.isShown == true }
            list.findViewById<View>(R.id.card_finish_study).performClick()
            // The confirm dialog is the one that holds the ensure text.
            tapText(dialog(list.getString(R.string.label_ensure)).window!!.decorView, list.getString(R.string.label_ensure))
            // The day counts as finished once tv_finish_study is shown.
            await("day $day finished") { list.findViewById<TextView>(R.id.tv_finish_study)?.isShown == true }
        }
        tap(list, R.id.iv_profile)
        tap(next(PersonalCenterActivity::class.java), R.id.cv_my_content)
        tap(next(MyContentActivity::class.java), R.id.learned_layout)
        val learned = next(LearnedActivity::class.java)
        tap(learned, R.id.rb_reviewed)
        // single() fails unless exactly one ReviewedFragment is attached after the tab is tapped.
        val reviewed = learned.supportFragmentManager.fragments.filterIsInstance<ReviewedFragment>().single().requireView().findViewById<RecyclerView>(R.id.rv)
        await("the reviewed rows") { reviewed.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_spelling) != null }
        val row = reviewed.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.bt_item_area).performLongClick()
        // The long-press has to start the word page with this row's spelling as KEY_VOC_SPELLING.
        assertEquals(row.findViewById<TextView>(R.id.tv_spelling).text.toString(), next(WordExpansionActivity::class.java).intent.getStringExtra("KEY_VOC_SPELLING"))
    }
}
