/*
 * Walks one study list to its finish and then opens the learned screen through the personal centre
 * and my content. The first word is marked familiar before finishing. The test then expects the
 * rest of the day's words under reviewing and only the first under familiarized. Long-pressing the
 * first reviewing row must open the word page for that word.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.list.row
import com.prinebex.momolist.android.feature.activity.list.studyList
import com.prinebex.momolist.android.feature.activity.list.adapter.StudyAdapter
import com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent.MyContentActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LearnedTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /**
     * Reads spellings from the rows currently laid out, in screen order. mapNotNull skips children
     * that have no tv_spelling view.
     */
    private fun spellings(rv: RecyclerView) =
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tv_spelling)?.text?.toString() }

    /** List 1 finished with its first word marked 熟词: 本书已学 shows the rows, and a row's long-press opens its word page. */
    @Test
    fun finishedListShowsItsRows() = with(journey) {
        val list = studyList()
        val rv = list.findViewById<RecyclerView>(R.id.rv_study)
        // The day's words in adapter order, captured before any row changes state; later checks
        // compare against it.
        val day = (rv.adapter as StudyAdapter).vocabularies.map { it.spelling }
        // Marking row 0 familiar asks for confirmation; the dialog's sure button confirms it.
        row(list, 0).findViewById<View>(R.id.bt_familiar).performClick()
        tapText(dialog().window!!.decorView, list.getString(R.string.label_sure))
        // Scrolls to the last item so the finish card gets laid out and can be found.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        await("the finish card") { list.findViewById<View>(R.id.card_finish_study) != null }
        list.findViewById<View>(R.id.card_finish_study).performClick()
        tapText(dialog().window!!.decorView, list.getString(R.string.label_ensure))
        tap(list, R.id.iv_profile)
        tap(next(PersonalCenterActivity::class.java), R.id.cv_my_content)
        tap(next(MyContentActivity::class.java), R.id.learned_layout)
        val learned = next(LearnedActivity::class.java)

        val reviewing = learned.findViewById<RecyclerView>(R.id.rv_reviewing_voc)
        await("the reviewing rows") { spellings(reviewing).isNotEmpty() }
        // Reviewing holds every word except the one marked familiar, in the same order as on the
        // study list.
        assertEquals(day.drop(1), spellings(reviewing))
        screenshot(learned, "learned")
        tap(learned, R.id.rb_familiarized)
        // single() fails unless exactly one FamiliarizedFragment is attached after the tab switch.
        val familiarized = learned.supportFragmentManager.fragments.filterIsInstance<FamiliarizedFragment>().single()
        await("the familiarized row") { spellings(familiarized.requireView().findViewById(R.id.rv)) == day.take(1) }

        // Reviewing position 0 is day[1], because day[0] went to familiarized, so its word page
        // must carry that spelling.
        reviewing.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bt_item_area).performLongClick()
        assertEquals(day[1], next(WordExpansionActivity::class.java).intent.getStringExtra("KEY_VOC_SPELLING"))
    }
}
