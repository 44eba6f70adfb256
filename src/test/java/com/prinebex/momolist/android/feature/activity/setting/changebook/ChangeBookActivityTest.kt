/*
 * Adds a second book in study and checks three things: the book screen's count header, the absence
 * of a lost-book warning dialog, and that deleting the book in study moves the study to the other
 * book. The test opens the book screen twice through the same helper, once to add 高考核心词汇 and once
 * after starting to study it. It waits for the view model's start-up coroutines to end before
 * checking dialogs. It then finds the book's row in the studying tab and deletes the book through
 * its menu and confirmation.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.planlist.PlanListActivity
import com.prinebex.momolist.android.feature.activity.setting.changebook.learningbook.LearningBookFragment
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
    fun aSignedInLearnerWithTwoBooksSeesTheirCountAndLimitAndNoLossWarningAndCanDeleteTheBookInStudy() {
        val journey = Journey()
        try {
            var books = openChangeBook(journey, journey.onboard())
            journey.tapText(books, "中小学")
            journey.await("the 高考 book") { journey.findText(books.window.decorView, "高考核心词汇") != null }
            journey.tapText(books, "高考核心词汇")
            val plan = journey.next(ListSettingActivity::class.java)
            // The word count fills in once the plan screen has loaded the chosen book.
            journey.await("the plan's book") { plan.findViewById<TextView>(R.id.word_num_text).text.isNotEmpty() }
            journey.tap(plan, R.id.bt_start_study)

            books = openChangeBook(journey, journey.next(ListActivity::class.java))
            journey.await("the header") { journey.findText(books.window.decorView, "正在学习 2 本词书，最多可同时学习 3 本") != null }
            // The screen's start-up work (categories, then the check of the books against the server) is over.
            val model = ViewModelProvider(books)[ChangeBookViewModel::class.java]
            // This passes once every child job of the model's scope has ended, so any warning
            // dialog raised by that work would already be showing.
            journey.await("the book check") { model.viewModelScope.coroutineContext.job.children.none { it.isActive } }
            journey.screenshot(books, "change_book")
            val warning = journey.app.getString(R.string.label_risk_of_lost_of_word_book)
            // Only dialogs that are still showing count, because dismissed ones stay in the shown
            // list.
            assertTrue(ShadowDialog.getShownDialogs().filter { it.isShowing }.none { journey.findText(it.window!!.decorView, warning) != null })

            // Deleting the book in study moves the study to the other book in study.
            val deleted = AppConfigProvider.appConfig.currentBookId
            journey.tapText(books, journey.app.getString(R.string.label_studying))
            var learning: View? = null
            journey.await("the books in study") {
                learning = books.supportFragmentManager.fragments.firstOrNull { it is LearningBookFragment }?.view
                learning?.let { journey.findText(it, "高考核心词汇") } != null
            }
            // Climbs from the book's title through its parents to the row with the id cl_parent,
            // whose more button belongs to that book.
            val row = generateSequence<View>(journey.findText(learning!!, "高考核心词汇")) { it.parent as? View }.first { it.id == R.id.cl_parent }
            row.findViewById<View>(R.id.bt_more).performClick()
            journey.tapText(journey.dialog("删除词书").window!!.decorView, "删除词书")
            journey.tapText(journey.dialog(journey.app.getString(R.string.label_delete_the_glossary_tips)).window!!.decorView, "删除")
            journey.await("the study on the other book") { AppConfigProvider.appConfig.currentBookId != deleted }
        } finally {
            journey.stop()
        }
    }

    /**
     * This is called both right after onboarding and after studying the new book, so it takes
     * whichever list screen is current.
     */
    private fun openChangeBook(journey: Journey, list: ListActivity): ChangeBookActivity {
        journey.tap(list, R.id.bt_plan_list)
        journey.tap(journey.next(PlanListActivity::class.java), R.id.ll_learning_book)
        return journey.next(ChangeBookActivity::class.java)
    }
}
