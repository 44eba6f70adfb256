/*
 * Opens the personal centre and then my content on a newly onboarded user. It checks that the
 * centre loads without the generic error toast and that each count lands in its own row. The
 * counts come from one book of 30 words with nothing learned yet.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent

import android.widget.TextView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyContentTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /** The personal centre opens without an error; my content puts each count in its row. */
    @Test
    fun eachCountInItsRow() = with(journey) {
        tap(onboard(), R.id.iv_profile)
        val centre = next(PersonalCenterActivity::class.java)
        // Waiting for the balance text means the centre's load has finished. Only then does the
        // toast check cover its errors.
        await("the balance") { centre.findViewById<TextView>(R.id.tanbi_balance_hint_text).text.isNotEmpty() }
        assertFalse(app.getString(R.string.label_unknown_error_occurred) in toasts())

        tap(centre, R.id.cv_my_content)
        val content = next(MyContentActivity::class.java)
        val notes = content.findViewById<TextView>(R.id.notes_count_text)
        // The notes count is used as the signal that the counts have arrived; every row is read
        // after it shows text.
        await("the counts") { notes.text.isNotEmpty() }
        // Local helper that reads one row's text by view id.
        fun row(id: Int) = content.findViewById<TextView>(id).text.toString()
        // The book's 30 words, none learned yet; the unfamiliar and familiar books are empty.
        assertEquals(listOf("30 词", "30 词", "0 词", "0 词", "0 个", "0 条"), listOf(
            row(R.id.word_count_text), row(R.id.tobe_learned_count_text), row(R.id.new_words_count_text),
            row(R.id.familiar_count_text), row(R.id.interpretation_count_text), row(R.id.notes_count_text)))
    }
}
