/*
 * Marks the first word of a study list as unfamiliar and opens the new-words screen through the
 * personal centre and my content. It then opens the filter sheet twice: it closes once by its
 * arrow icon and once by a back key sent to the sheet's dialog. After both closes the word must
 * still be listed.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.filter

import android.view.KeyEvent
import android.view.View
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.list.row
import com.prinebex.momolist.android.feature.activity.list.studyList
import com.prinebex.momolist.android.feature.activity.list.words
import com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent.MyContentActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.NewWordsActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterNewWordsTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /** 生词 -> 筛选: the full-screen sheet closes by its down arrow and by back. */
    @Test
    fun sheetClosesByItsArrowAndByBack() = with(journey) {
        val list = studyList()
        val word = words(list).first()
        // Marking the first word unfamiliar puts it in the new-words book, so the screen has a row
        // to find.
        row(list, 0).findViewById<View>(R.id.bt_unfamiliar).performClick()
        tap(list, R.id.iv_profile)
        tap(next(PersonalCenterActivity::class.java), R.id.cv_my_content)
        tap(next(MyContentActivity::class.java), R.id.new_words_layout)
        val newWords = next(NewWordsActivity::class.java)
        await("the new word") { findText(newWords.window.decorView, word) != null }
        // Null once the filter fragment is removed. singleOrNull also gives null if two are
        // attached, so a stacked second sheet cannot pass as open.
        fun sheet() = newWords.supportFragmentManager.fragments.filterIsInstance<FilterNewWordsFragment>().singleOrNull()

        tap(newWords, R.id.tv_filter)
        // The sheet's down arrow.
        sheet()!!.requireView().findViewById<View>(R.id.start_icon).performClick()
        await("the sheet closed by its arrow") { sheet() == null }
        tap(newWords, R.id.tv_filter)
        val dialog = sheet()!!.requireDialog()
        // A down and an up event make one full back press, delivered to the sheet's own dialog and
        // not to the activity.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        await("the sheet closed by back") { sheet() == null }
        // After the sheet closes the list loads again, and the marked word must come back.
        await("the list reloaded") { findText(newWords.window.decorView, word) != null }
    }
}
