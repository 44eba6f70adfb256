/*
 * Finishes the first day's list through the finish card and its confirm dialog, moves to the next
 * day, and then goes back. It checks the day label and the words at each step. Day 1's words are
 * captured at the start and must come back unchanged at the end.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListDaysTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun nextListAndPreviousDayChangeTheList() {
        val list = journey.studyList()
        val day1 = words(list)
        val rv = list.findViewById<RecyclerView>(R.id.rv_study)
        // Scrolls to the last row so the finish card is laid out. findViewById returns null for it
        // until then.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        journey.await("the finish card") { list.findViewById<View>(R.id.card_finish_study) != null }
        list.findViewById<View>(R.id.card_finish_study).performClick()
        journey.tapText(journey.dialog().window!!.decorView, list.getString(R.string.label_ensure))
        // Backed up and checked in: the card gives way to the finished list.
        val finished = list.findViewById<TextView>(R.id.tv_finish_study)
        journey.await("the finished list") { finished.isShown && !list.findViewById<View>(R.id.card_finish_study).isShown }
        val day = list.findViewById<TextView>(R.id.tv_day)
        // 下一天 moves on once the day's list is finished (checked in).
        journey.await("the next day") { journey.tap(list, R.id.iv_next_day); day.text == list.getString(R.string.format_day_num, 2) }
        // Only the first word is compared, which is enough to tell day 2's list from day 1's.
        journey.await("the next day's words") { words(list).isNotEmpty() && words(list).first() != day1.first() }
        journey.tap(list, R.id.iv_previous_day)
        // Going back must restore day 1's label and exactly the same words in the same order.
        journey.await("the first day's words") { day.text == list.getString(R.string.format_day_num, 1) && words(list) == day1 }
    }
}
