package com.prinebex.momolist.android.feature.activity.setting.changebook

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.planlist.PlanListActivity
import com.prinebex.momolist.android.feature.activity.setting.listset.ListSettingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangeBookActivityTest {

    @Test
    fun aSignedInLearnerWithTwoBooksSeesTheirCountAndLimitAndNoLossWarning() {
        val journey = Journey()
        try {
            var books = openChangeBook(journey, journey.onboard())
            journey.tapText(books, "中小学")
            journey.await("the 高考 book") { journey.findText(books.window.decorView, "高考核心词汇") != null }
            journey.tapText(books, "高考核心词汇")
            val plan = journey.next(ListSettingActivity::class.java)
            journey.await("the plan's book") { plan.findViewById<TextView>(R.id.word_num_text).text.isNotEmpty() }
            journey.tap(plan, R.id.bt_start_study)

            books = openChangeBook(journey, journey.next(ListActivity::class.java))
            journey.await("the header") { journey.findText(books.window.decorView, "正在学习 2 本词书，最多可同时学习 3 本") != null }
            // The screen's start-up work (categories, then the check of the books against the server) is over.
            val model = ViewModelProvider(books)[ChangeBookViewModel::class.java]
            journey.await("the book check") { model.viewModelScope.coroutineContext.job.children.none { it.isActive } }
            journey.screenshot(books, "change_book")
            val warning = journey.app.getString(R.string.label_risk_of_lost_of_word_book)
            assertTrue(ShadowDialog.getShownDialogs().filter { it.isShowing }.none { journey.findText(it.window!!.decorView, warning) != null })
        } finally {
            journey.stop()
        }
    }

    private fun openChangeBook(journey: Journey, list: ListActivity): ChangeBookActivity {
        journey.tap(list, R.id.bt_plan_list)
        journey.tap(journey.next(PlanListActivity::class.java), R.id.ll_learning_book)
        return journey.next(ChangeBookActivity::class.java)
    }
}
