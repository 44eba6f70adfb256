/*
 * Checks the default listening mode from the main list. It checks that the play list holds the
 * day's words, and that the progress counter follows the word being played. A 15-minute sleep
 * timer must stop playback and hide the timer text. The day's spellings are taken from the list
 * adapter before the listening screen opens, so they can be compared with the binder's play list.
 */
package com.prinebex.momolist.android.feature.activity.hear

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.PlayingMediaPlayer
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.hear.fragment.ListeningModeFragment
import com.prinebex.momolist.android.feature.activity.hear.fragment.TimingSettingsFragment
import com.prinebex.momolist.android.feature.activity.list.adapter.StudyAdapter
import com.prinebex.momolist.android.feature.activity.list.studyList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlayingMediaPlayer::class])
class ListeningTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun defaultModePlaysTheListUntilTheSleepTimerStopsIt() {
        val list = journey.studyList()
        val day = (list.findViewById<RecyclerView>(R.id.rv_study).adapter as StudyAdapter).vocabularies.map { it.spelling }
        val (hear, binder) = journey.openHear(list)
        assertTrue(hear.supportFragmentManager.fragments.any { it is ListeningModeFragment })
        // Compared as sets, so the play order and any repeats do not affect the check.
        assertEquals(day.toSet(), binder.getPlayVocs().map { it.spelling }.toSet())

        journey.tap(hear, R.id.iv_play)
        journey.await("the second word") { binder.getPlayingIndex() == 1 }
        // The counter follows the word being played (refreshed by the screen's own ticks).
        journey.await("the counter of the playing word") {
            "${binder.getPlayingIndex() + 1}/${day.size}" == hear.findViewById<TextView>(R.id.tv_progress).text.toString()
        }
        journey.screenshot(hear, "listening")

        journey.tap(hear, R.id.ib_timer)
        val timing = hear.supportFragmentManager.fragments.filterIsInstance<TimingSettingsFragment>().single()
        // Picks the 15-minute option. The timer text must then be visible while playback goes on.
        timing.requireView().findViewById<View>(R.id.iv_15).performClick()
        journey.screenshot(hear, "sleep_timer")
        timing.dismiss()
        journey.idle(1000)
        assertEquals(View.VISIBLE, hear.findViewById<View>(R.id.tv_time).visibility)
        assertTrue(binder.isPlaying())
        // Idles for 15 × 60 × 1000 = 900000 ms, the whole timer, after which playback must have
        // stopped and the timer text must be gone.
        journey.idle(15 * 60 * 1000L)
        assertFalse(binder.isPlaying())
        assertEquals(View.GONE, hear.findViewById<View>(R.id.tv_time).visibility)
    }
}
