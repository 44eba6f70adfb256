/*
 * Opens the study-plan editor for the book in study from the book list's more menu. It checks that
 * the wheel and figures start from the onboarding plan, then replans the book at five words per
 * list. With 15 words per list the screen shows a daily maximum of 30. Picking 5 changes that to
 * 20 and the list count to 6. After Done, the test reads the saved plans and counts the words
 * linked to each list.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertplan

import android.widget.TextView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.widget.scrollpicker.WheelPicker
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.planlist.PlanListActivity
import com.prinebex.momolist.android.feature.activity.setting.changebook.ChangeBookActivity
import com.prinebex.momolist.android.feature.common.fragment.MoreMenuFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertPlanActivityTest {

    @Test
    fun theWheelStartsAtThePlansSizeAndDoneReplansTheBook() {
        val journey = Journey()
        try {
            val app = journey.app
            val list = journey.onboard(listSize = 15)
            journey.tap(list, R.id.bt_plan_list)
            journey.tap(journey.next(PlanListActivity::class.java), R.id.ll_learning_book)
            val books = journey.next(ChangeBookActivity::class.java)
            journey.await("the learning book") { journey.findText(books.window.decorView, "中考核心词汇") != null }
            journey.tapText(books, app.getString(R.string.label_more))
            // The more menu is a fragment, so its text is searched in that fragment's own view
            // rather than the activity's.
            journey.tapText(books.supportFragmentManager.fragments.first { it is MoreMenuFragment }.requireView(), app.getString(R.string.label_alert_study_plan))
            val alert = journey.next(AlertPlanActivity::class.java)
            val most = alert.findViewById<TextView>(R.id.tv_pressure_level)
            // The figures load after the screen opens, and an empty text means they have not
            // arrived yet.
            journey.await("the plan's figures") { most.text.isNotEmpty() }
            val wheel = alert.findViewById<WheelPicker<String>>(R.id.picker_day)
            assertEquals("15 个", wheel.dataList[wheel.currentPosition])
            assertEquals("每天最多 30 个", most.text)

            journey.pick(alert, R.id.picker_day, "5 个")
            assertEquals("每天最多 20 个", most.text)
            assertEquals("共 6 个 List", alert.findViewById<TextView>(R.id.tv_num).text)
            journey.screenshot(alert, "alert_plan")
            journey.tapText(alert, app.getString(R.string.label_done))
            journey.next(ListActivity::class.java)
            runBlocking {
                val db = AppDatabase.getInstance()
                // Only plans whose index is 0 are kept, and their list ids are collected.
                val lists = db.planDao().loadPlansBy("650a10000000000000000001").filter { it.index == 0 }.map { it.listId }
                // The book should now have six lists of five words each; List(6) { 5 } is [5, 5,
                // 5, 5, 5, 5].
                assertEquals(List(6) { 5 }, lists.map { db.listVocCrossRefDao().loadListVocCrossRefsBy(listOf(it)).size })
            }
        } finally {
            journey.stop()
        }
    }
}
