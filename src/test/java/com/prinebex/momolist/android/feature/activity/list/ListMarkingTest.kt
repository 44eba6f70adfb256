/*
 * Checks the main list's rows and marking from start to finish. Rows show words with meanings. A
 * row setting chosen in the personal centre makes rows show marker counts. Two words marked
 * unfamiliar stay at the top, and two marked familiar leave the list. The new-word, familiar-word
 * and to-be-learned pages then list the matching words. The first, second, third and fourth words
 * are read from the rows before any marking and are used for every later check.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.setting.mycontent.familiarwords.FamiliarWordsActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent.MyContentActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.NewWordsActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.ItemClickSettingActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.SettingActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.tobelearned.TobeLearnedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListMarkingTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /**
     * Keeps only texts made of lowercase letters, so "apple" counts and "n. 苹果" or labels do not.
     * The set removes repeats.
     */
    private fun shownWords(root: View) = journey.texts(root).filter { it.matches(Regex("[a-z]+")) }.toSet()

    @Test
    fun rowsShowAndMarkedWordsMoveToTheNewAndFamiliarWordBooks() {
        val list = journey.studyList()
        assertTrue(journey.texts(list.window.decorView).containsAll(listOf("apple", "n. 苹果", "banana", "n. 香蕉")))
        journey.screenshot(list, "list")
        // Destructuring needs at least four shown rows, and throws otherwise.
        val (first, second, third, fourth) = words(list)
        // 单词行左侧显示 -> 标记次数 on 单词行设置 (personal centre, 设置): back on the list, the rows show counts.
        journey.tap(list, R.id.iv_profile)
        journey.tap(journey.next(PersonalCenterActivity::class.java), R.id.ib_setting)
        journey.tapText(journey.next(SettingActivity::class.java), list.getString(R.string.label_word_line_setting))
        journey.tap(journey.next(ItemClickSettingActivity::class.java), R.id.rb_number_of_markers)
        // Keeps the current first vocabulary object, so a reload can be seen by identity below.
        val shown = adapter(list).vocabularies.first()
        journey.back(list)
        assertTrue(row(list, 0).findViewById<View>(R.id.tv_marker_count).isShown)
        // The words reload on the way back; a mark made before they come would be drawn over.
        journey.await("the words reloaded on the way back") { adapter(list).vocabularies.first() !== shown }
        // Marks rows 0 and 1 unfamiliar, with an idle after each so each mark is applied before
        // the next.
        for (position in 0..1) {
            row(list, position).findViewById<View>(R.id.bt_unfamiliar).performClick()
            journey.idle(300)
        }
        // 不再提示 ticked on the first: the second goes to the familiar words with no dialog.
        row(list, 2).findViewById<View>(R.id.bt_familiar).performClick()
        journey.dialog().findViewById<View>(R.id.cb_display).performClick()
        journey.tapText(journey.dialog().window!!.decorView, list.getString(R.string.label_sure))
        journey.idle(300)
        row(list, 2).findViewById<View>(R.id.bt_familiar).performClick()
        journey.idle(300)
        // The unfamiliar words keep the top two rows in their order.
        assertEquals(listOf(first, second), words(list).take(2))
        // A 生词 word's dot is drawn over its count's marker colour, above the number.
        val count = row(list, 0).findViewById<TextView>(R.id.tv_marker_count)
        val dot = row(list, 0).findViewById<View>(R.id.iv_unfamiliarity)
        val layout = count.parent as ViewGroup
        assertTrue(dot.isShown && layout.indexOfChild(dot) > layout.indexOfChild(count))
        // The dot must lie inside the count's left and right edges and within its top padding,
        // that is above the number's text.
        assertTrue(dot.left >= count.left && dot.right <= count.right && dot.top >= count.top && dot.bottom <= count.top + count.totalPaddingTop)
        assertTrue(third !in words(list) && fourth !in words(list))

        journey.tap(list, R.id.iv_profile)
        journey.tap(journey.next(PersonalCenterActivity::class.java), R.id.cv_my_content)
        val content = journey.next(MyContentActivity::class.java)
        journey.tap(content, R.id.new_words_layout)
        val newWords = journey.next(NewWordsActivity::class.java)
        journey.await("the new words") { shownWords(newWords.window.decorView).isNotEmpty() }
        assertEquals(setOf(first, second), shownWords(newWords.window.decorView))
        journey.screenshot(newWords, "new_words")
        // The content page is still open behind the new-words page, so its other entries are
        // tapped directly.
        journey.tap(content, R.id.familiar_words_layout)
        val familiar = journey.next(FamiliarWordsActivity::class.java)
        journey.await("the familiar words") { shownWords(familiar.window.decorView).isNotEmpty() }
        assertEquals(setOf(third, fourth), shownWords(familiar.window.decorView))
        journey.screenshot(familiar, "familiar_words")
        journey.tap(content, R.id.tobe_learned_layout)
        val toBeLearned = journey.next(TobeLearnedActivity::class.java)
        // This page is only checked for having some words, not for which ones.
        journey.await("the words to be learned") { shownWords(toBeLearned.window.decorView).isNotEmpty() }
        journey.screenshot(toBeLearned, "to_be_learned")
    }
}
