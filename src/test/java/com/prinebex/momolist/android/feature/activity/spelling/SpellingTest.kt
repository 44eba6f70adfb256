package com.prinebex.momolist.android.feature.activity.spelling

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.list.daySheet
import com.prinebex.momolist.android.feature.activity.list.meanings
import com.prinebex.momolist.android.feature.activity.list.studyList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpellingTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun aRightAndAWrongSpelling() {
        val list = journey.studyList()
        val wordOf = meanings(list)
        journey.daySheet(list).findViewById<View>(R.id.spelling_mode_layout).performClick()
        val spelling = journey.next(SpellingActivity::class.java)
        val pager = spelling.findViewById<ViewPager2>(R.id.vp2_spelling)
        fun page(): View {
            var page: View? = null
            journey.await("the page") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.also { page = it } != null }
            return page!!
        }
        fun <T : View> View.view(id: Int) = findViewById<T>(id)

        val first = page()
        val word = wordOf.getValue(first.view<TextView>(R.id.tv_interpretation).text.toString())
        first.view<EditText>(R.id.et_voc).setText(word)
        journey.tap(spelling, R.id.iv_check)
        assertEquals(View.VISIBLE, first.view<View>(R.id.tv_thumbs_up).visibility)
        assertEquals(View.INVISIBLE, first.view<View>(R.id.tv_spelling).visibility)

        journey.tap(spelling, R.id.iv_check)
        val second = page()
        val other = wordOf.getValue(second.view<TextView>(R.id.tv_interpretation).text.toString())
        second.view<EditText>(R.id.et_voc).setText("zz")
        journey.tap(spelling, R.id.iv_check)
        journey.screenshot(spelling, "spelling")
        assertEquals(View.VISIBLE, second.view<View>(R.id.tv_spelling).visibility)
        assertEquals(other, second.view<TextView>(R.id.tv_spelling).text.toString())
        assertEquals(View.GONE, second.view<View>(R.id.tv_interpretation).visibility)
        assertEquals("1", spelling.findViewById<TextView>(R.id.clicks_text).text.toString())
    }
}
