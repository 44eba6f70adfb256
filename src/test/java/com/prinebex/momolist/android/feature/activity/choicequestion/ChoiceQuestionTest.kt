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
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun aRightAndAWrongChoiceAreScored() {
        val list = journey.studyList()
        val meaningOf = meanings(list).entries.associate { (meaning, word) -> word to meaning }
        journey.daySheet(list).findViewById<View>(R.id.choice_question_mode_layout).performClick()
        val quiz = journey.next(ChoiceQuestionActivity::class.java)
        journey.await("the first question") { quiz.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        val pager = quiz.findViewById<ViewPager2>(R.id.vp2_choice_question)
        /** The options of the question shown, by their text. */
        fun options(): Map<String, View> {
            journey.idle(300)
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
            val rv = page.findViewById<RecyclerView>(R.id.rv_options)
            return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<View>(R.id.cl_parent) }
                .associateBy { it.findViewById<TextView>(R.id.tv_content).text.toString() }
        }
        fun prompt() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
            .itemView.findViewById<TextView>(R.id.tv_spelling).text.toString()

        val right = meaningOf.getValue(prompt())
        options().getValue(right).performClick()
        journey.idle(500)
        journey.screenshot(quiz, "quiz")
        journey.tap(quiz, R.id.cv_operation)
        val wrong = options().keys.first { it != meaningOf.getValue(prompt()) }
        options().getValue(wrong).performClick()
        journey.idle(500)
        val viewModel = ViewModelProvider(quiz)[ChoiceQuestionViewModel::class.java]
        assertEquals(1, viewModel.wrongQuestions.size)
        val total = viewModel.questions.size
        assertEquals((total - 1) * 100.0 / total, viewModel.progressPercent, 0.001)
        assertEquals("1", quiz.findViewById<TextView>(R.id.tv_clicks).text.toString())
    }
}
