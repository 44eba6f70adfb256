/*
 * Switches the listening screen to base mode from its settings sheet and checks that the player
 * service and the screen both follow. openHear supplies the activity and the service binder. The
 * PlayingMediaPlayer shadow lets play and next actually advance. After the switch, one play and
 * one next are checked against the word card shown in the focus pager.
 */
package com.prinebex.momolist.android.feature.activity.hear

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.PlayingMediaPlayer
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.hear.fragment.BaseModeFragment
import com.prinebex.momolist.android.feature.activity.hear.fragment.HearSettingFragment
import com.prinebex.momolist.android.feature.activity.hear.fragment.ListeningModeFragment
import com.prinebex.momolist.android.feature.activity.list.studyList
import com.prinebex.momolist.android.feature.common.service.hear.PlayMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlayingMediaPlayer::class])
class BaseModeTest {
    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    @Test
    fun baseModePlaysTheListWithItsWordCards() {
        val list = journey.studyList()
        val (hear, binder) = journey.openHear(list)
        journey.tap(hear, R.id.setting_image)
        // single() fails if the settings sheet is missing or shown twice.
        val settings = hear.supportFragmentManager.fragments.filterIsInstance<HearSettingFragment>().single()
        settings.requireView().findViewById<View>(R.id.base_mode_tab).performClick()
        journey.screenshot(hear, "hear_settings")
        settings.dismiss()
        // Idles after dismissing so the mode change reaches the binder and the fragment manager
        // before the asserts.
        journey.idle(500)
        assertEquals(PlayMode.Base, binder.getCurrentMode())
        // ListeningModeFragment is excluded by name, so a listening-mode fragment that also passes
        // the BaseModeFragment check cannot satisfy the assert.
        assertTrue(hear.supportFragmentManager.fragments.any { it is BaseModeFragment && it !is ListeningModeFragment })

        journey.tap(hear, R.id.iv_play)
        assertTrue(binder.isPlaying())
        journey.tap(hear, R.id.iv_next)
        journey.idle(600)
        // Playback starts at index 0, so one tap on next must leave it at 1.
        assertEquals(1, binder.getPlayingIndex())
        val pager = hear.findViewById<ViewPager2>(R.id.vp2_focus)
        // The first child of ViewPager2 is its internal RecyclerView. The holder at currentItem is
        // the card on screen, and !! fails if it is not laid out.
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        assertEquals(binder.getCurrentVoc().spelling, card.findViewById<TextView>(R.id.tv_spelling).text.toString())
        journey.screenshot(hear, "base_mode")
    }
}
