/*
 * Checks the two gestures on a main-list row. A tap plays the word once and adds one mark to it,
 * and a long press opens the word page with that word's spelling. The media info provider counts
 * each sound the app prepares, so the play can be checked without real audio.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.PlayingMediaPlayer
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.list.adapter.StudyAdapter
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayingMediaPlayer::class])
class ListLookUpTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun aTapPlaysAndMarksAWordAndALongPressOpensItsWordPage() {
        val list = journey.studyList()
        val word = words(list).first()
        var sounds = 0
        // Every media source prepared goes through this provider, which adds one to sounds and
        // reports a 300 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { sounds++; ShadowMediaPlayer.MediaInfo(300, 0) }
        val rv = list.findViewById<RecyclerView>(R.id.rv_study)
        // A row rebinding after a late reload has no adapter position and ignores taps.
        journey.await("the list laid out") { !rv.hasPendingAdapterUpdates() && !rv.isLayoutRequested }
        // Row 0 is the first word captured above, because the list has settled before the tap.
        row(list, 0).findViewById<View>(R.id.bt_item_area).performClick()
        val vocs = (rv.adapter as StudyAdapter).vocabularies
        // The word is found by spelling in the adapter list, not by position. Both counts must be
        // exactly 1, so a double play or a double mark keeps waiting and fails.
        journey.await("the word played and marked once") { sounds == 1 && vocs.first { it.spelling == word }.clicks == 1 }
        row(list, 0).findViewById<View>(R.id.bt_item_area).performLongClick()
        val page = journey.next(WordExpansionActivity::class.java)
        journey.idle(500)
        // The spelling reaches the page as the KEY_VOC_SPELLING extra.
        assertEquals(word, page.intent.getStringExtra("KEY_VOC_SPELLING"))
    }
}
