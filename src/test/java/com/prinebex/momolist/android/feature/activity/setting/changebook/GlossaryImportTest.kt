package com.prinebex.momolist.android.feature.activity.setting.changebook

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.planlist.PlanListActivity
import com.prinebex.momolist.android.feature.common.fragment.SorterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlossaryImportTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /**
     * The day's 15 words marked 生词 on the main list (单词本导入 needs at least 15), then 换书 -> 导入 ->
     * 单词本导入: the first import, into a still empty Local Notepad catalog, makes the book 生词本（1.0）.
     */
    @Test
    fun firstGlossaryImportMakesABookOfTheNewWords() = with(journey) {
        val list = onboard(listSize = 15)
        val rv = list.findViewById<RecyclerView>(R.id.rv_study)
        fun button(position: Int) = rv.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.bt_unfamiliar)
        for (position in 0 until 15) {
            rv.scrollToPosition(position)
            await("word ${position + 1}") { button(position) != null }
            button(position)!!.performClick()
            await("word ${position + 1} marked 生词") { button(position)?.text == app.getString(R.string.label_cancel) }
        }

        tap(list, R.id.bt_plan_list)
        tap(next(PlanListActivity::class.java), R.id.ll_learning_book)
        var books = next(ChangeBookActivity::class.java)
        tapText(books, app.getString(R.string.label_import))
        await("the import sheet") { books.supportFragmentManager.fragments.any { it is SorterFragment<*> } }
        // Turned with the import sheet open, the screen comes back with one sheet, the full one.
        books = recreate(books)
        assertEquals(1, books.supportFragmentManager.fragments.filterIsInstance<SorterFragment<*>>().size)
        val import = app.getString(R.string.label_vocabulary_book_import)
        tapText(dialog(import).window!!.decorView, import)

        await("the toast ${app.getString(R.string.label_import_success)}") { app.getString(R.string.label_import_success) in toasts() }
        await("the new book in 我的") { findText(books.window.decorView, "生词本（1.0）") != null }
    }
}
