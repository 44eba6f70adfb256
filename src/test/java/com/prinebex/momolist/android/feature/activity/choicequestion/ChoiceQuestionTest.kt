/*
 * Answers one question of a choice quiz right and one wrong, checks what the quiz's view model
 * records for the wrong one and how far it has progressed, then checks that a settings sheet open
 * during a re-creation does not come back. Option rows are found through the pager's own
 * RecyclerView, which holds the pages, and through each page's options list. The prompt's word is
 * mapped back to its right meaning with the map built from the study list.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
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
class ChoiceQuestionTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own stub server and
     * account; stop() below shuts the server down after the test.
     */
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun aRightAndAWrongChoiceAreScored() {
        val list = journey.studyList()
        // meanings(list) gives meaning to word; it is inverted so that a word read off the quiz
        // leads straight to its right option.
        val meaningOf = meanings(list).entries.associate { (meaning, word) -> word to meaning }
        journey.daySheet(list).findViewById<View>(R.id.choice_question_mode_layout).performClick()
        val quiz = journey.next(ChoiceQuestionActivity::class.java)
        journey.await("the first question") { quiz.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        val pager = quiz.findViewById<ViewPager2>(R.id.vp2_choice_question)
        /** The option of the question shown that reads [text] (scrolled into view) or, for null, one that does not read [not]. */
        fun option(text: String?, not: String = ""): View {
            journey.idle(300)
            // A ViewPager2's first child is its inner RecyclerView. The holder of the current page
            // must already be bound, and the idle above gives it time to bind.
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
            val rv = page.findViewById<RecyclerView>(R.id.rv_options)
            val items = (rv.adapter as QuestionAdapter.OptionAdapter).items.map { it.formatItr }
            // With text null, the first option that differs from not is picked. For items [a, b,
            // c] and not = a, index is 1, which gives a wrong answer.
            val index = if (text != null) items.indexOf(text) else items.indexOfFirst { it != not }
            rv.scrollToPosition(index)
            journey.idle(100)
            // cl_parent is the view that is clicked as the option row.
            return rv.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.cl_parent)
        }
        fun prompt(): String {
            var word: CharSequence? = null
            journey.await("the question") {
                (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
                    ?.itemView?.findViewById<TextView>(R.id.tv_spelling)?.text?.also { word = it } != null
            }
            return word.toString()
        }

        // prompt() is read for each question as it is shown, so the right meaning always belongs
        // to the word now on screen.
        val right = meaningOf.getValue(prompt())
        option(right).performClick()
        journey.idle(500)
        // Needs the NATIVE graphics mode declared on the class.
        journey.screenshot(quiz, "quiz")
        journey.tap(quiz, R.id.cv_operation)
        // Read after the cv_operation tap, so this is the word of the question now shown, which is
        // taken as the second one.
        val second = prompt()
        option(null, not = meaningOf.getValue(second)).performClick()
        journey.idle(500)
        val viewModel = ViewModelProvider(quiz)[ChoiceQuestionViewModel::class.java]
        // Only the wrong choice counts against the score, and it marks its word once more.
        assertEquals(listOf(second to 1), viewModel.wrongQuestions.map { it.vocabulary.spelling to it.vocabulary.clicks })
        val total = viewModel.questions.size
        // For 10 questions, the expected progress is 9 * 100 / 10 = 90.0, within 0.001.
        assertEquals((total - 1) * 100.0 / total, viewModel.progressPercent, 0.001)

        // Turned with the settings sheet open, the quiz comes back without it.
        journey.tap(quiz, R.id.iv_more_setting)
        assertEquals(1, quiz.supportFragmentManager.fragments.filterIsInstance<ChoiceQuestionSettingFragment>().size)
        val turned = journey.recreate(quiz)
        assertEquals(emptyList<Any>(), turned.supportFragmentManager.fragments.filterIsInstance<ChoiceQuestionSettingFragment>())
    }
}
