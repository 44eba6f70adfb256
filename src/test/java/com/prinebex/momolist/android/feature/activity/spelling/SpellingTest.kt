/*
 * Spells a five-word day list in the spelling screen with two words spelled wrong. It checks the
 * syllable answer, the marker counts, the wrong book with its accuracy and colours, a retest of
 * the wrong words, and that restarting the day clears them. page, word and spell read and act on
 * the page the pager shows now. word maps the page's interpretation back to its spelling through
 * the meanings taken from the day list. Each spell replaces the input and presses the check
 * button.
 */
package com.prinebex.momolist.android.feature.activity.spelling

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.list.daySheet
import com.prinebex.momolist.android.feature.activity.list.meanings
import com.prinebex.momolist.android.feature.activity.list.words
import com.prinebex.momolist.android.feature.activity.spelling.fragment.SpellSettingFragment
import com.prinebex.momolist.android.feature.activity.spelling.fragment.WrongBookFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun fiveWordsTwoWrongEndInTheirWrongBook() {
        // A five-word list, waited on until the day's words show, so meanings below has every
        // word.
        val list = journey.onboard(listSize = 5).also { l -> journey.await("the day's words") { words(l).isNotEmpty() } }
        // Maps each interpretation text to its spelling. getValue in word() throws if a page shows
        // an interpretation that is not in the map.
        val wordOf = meanings(list)
        journey.daySheet(list).findViewById<View>(R.id.spelling_mode_layout).performClick()
        var spelling = journey.next(SpellingActivity::class.java)
        fun page(): View {
            val pager = spelling.findViewById<ViewPager2>(R.id.vp2_spelling)
            var page: View? = null
            // The pager's first child is its internal RecyclerView; the view holder at currentItem
            // is the page on screen, and the wait lasts until it is bound.
            journey.await("the page") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.also { page = it } != null }
            return page!!
        }
        fun <T : View> View.view(id: Int) = findViewById<T>(id)
        fun word() = wordOf.getValue(page().view<TextView>(R.id.tv_interpretation).text.toString())
        fun spell(text: String) {
            // Clearing first makes the new text replace what is there instead of joining it.
            page().view<EditText>(R.id.et_voc).apply { setText(""); setText(text) }
            journey.tap(spelling, R.id.iv_check)
        }
        fun clicks() = spelling.findViewById<TextView>(R.id.clicks_text).text.toString()

        // 拼对后标记减一 and 按音节拆分单词 on.
        journey.tap(spelling, R.id.more_setting_icon)
        spelling.supportFragmentManager.fragments.filterIsInstance<SpellSettingFragment>().single().apply {
            // Turns on minus-one-on-right and syllable splitting, then closes the settings sheet.
            for (id in listOf(R.id.switch_marker_minus_one_after_spell_right, R.id.switch_split_words)) requireView().findViewById<View>(id).performClick()
            dismiss()
        }
        val wrong = mutableListOf<String>()
        for (i in 0 until 5) {
            val word = word()
            // Words 1 and 3 are the wrong ones, each spelled wrong twice and then right.
            if (i == 1 || i == 3) {
                wrong += word
                spell("zz")
                assertEquals(View.VISIBLE, page().view<View>(R.id.tv_spelling).visibility)
                // The answer shown in syllables: "ba‧nan‧a".
                val syllables = page().view<TextView>(R.id.tv_spelling).text.toString()
                assertEquals(word, syllables.replace("‧", ""))
                assertTrue(syllables.contains("‧"))
                assertEquals(View.GONE, page().view<View>(R.id.tv_interpretation).visibility)
                // A second wrong try on the same word must not add a second mark.
                spell("zz")
                // 拼错后标记加一: one mark a wrong word, however often it is spelled wrong.
                assertEquals("1", clicks())
            }
            // Word 2 is spelled in upper case with surrounding spaces; it must still count as
            // right.
            spell(if (i == 2) "  ${word.uppercase()} " else word)
            assertEquals(View.VISIBLE, page().view<View>(R.id.tv_thumbs_up).visibility)
            // After a right spelling the check button moves to the next word; the fifth word stays
            // on its page.
            if (i < 4) journey.tap(spelling, R.id.iv_check)
        }
        val viewModel = ViewModelProvider(spelling)[SpellingViewModel::class.java]
        // The view model holds the two wrong words in the order they were met.
        assertEquals(wrong, viewModel.sourceVocsData.value!!.map { it.spelling })
        journey.tap(spelling, R.id.operation_card)
        val book = spelling.supportFragmentManager.fragments.filterIsInstance<WrongBookFragment>().single().requireView()
        journey.await("the wrong book") { journey.texts(book).containsAll(wrong) }
        journey.screenshot(spelling, "spelling_wrong_book")
        // Only fully lower-case texts are spellings, so this picks the words out of the book's
        // other labels.
        assertEquals(wrong, journey.texts(book).filter { it.matches(Regex("[a-z]+")) })
        // Three of five spelled right on the first try gives 60%.
        assertEquals("正确率 60%", book.findViewById<TextView>(R.id.tv_accuracy_rate).text.toString())
        // Each wrong word's marker count reads on its marker colour.
        val counts = book.findViewById<RecyclerView>(R.id.rv_wrong_book).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_unfamiliarity) } }
        assertEquals(listOf("1", "1"), counts.map { it.text.toString() })
        // Each count must reach a contrast ratio of at least 3 against its background colour.
        for (count in counts) assertTrue(ColorUtils.calculateContrast(count.currentTextColor, (count.background as ColorDrawable).color) >= 3)

        // 测试错题 goes over the two words again; a right first try takes a mark off.
        journey.tapText(book, journey.app.getString(R.string.label_test_wrong_book))
        // The retest covers only the two wrong words, starting at the first.
        assertEquals("1/2", spelling.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(wrong.first(), word())
        spell(word())
        // A right first try takes the mark from 1 to 0.
        assertEquals("0", clicks())
        journey.tap(spelling, R.id.iv_check)
        assertEquals(wrong.last(), word())
        spell(word())
        // The operation card after the last word ends the round and closes the activity.
        journey.tap(spelling, R.id.operation_card)
        journey.await("the spelling to finish") { spelling.isFinishing }

        // A second round of the day (重新开始 over the saved one) starts with no wrong words.
        journey.daySheet(list).findViewById<View>(R.id.spelling_mode_layout).performClick()
        // Restart is the label of both the dialog and its button, so one string finds both.
        journey.app.getString(R.string.label_restart).let { journey.tapText(journey.dialog(it).window!!.decorView, it) }
        spelling = journey.next(SpellingActivity::class.java)
        journey.await("the second round") { spelling.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        // The new round runs over all five words again and starts with an empty wrong list.
        assertEquals("1/5", spelling.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(emptyList<Any>(), ViewModelProvider(spelling)[SpellingViewModel::class.java].sourceVocsData.value)
    }
}
