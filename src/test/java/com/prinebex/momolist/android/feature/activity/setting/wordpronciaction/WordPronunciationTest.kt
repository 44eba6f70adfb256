/*
 * Goes from settings to the word-pronunciation screen. US is checked at first. Choosing UK by its
 * label must save UK in the app config at once, show UK checked on a new instance of the screen,
 * and show the UK label on the settings screen.
 */
package com.prinebex.momolist.android.feature.activity.setting.wordpronciaction

import android.widget.RadioButton
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordPronunciationTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /** Settings → 单词发音: the UK button, picked by its label, is saved and checked on reopening. */
    @Test
    fun ukPronunciationIsSavedAndShownOnReopening() {
        val list = journey.onboard()
        journey.tap(list, R.id.iv_profile)
        val centre = journey.next(PersonalCenterActivity::class.java)
        journey.tap(centre, R.id.ib_setting)
        val settings = journey.next(SettingActivity::class.java)
        journey.tapText(settings, list.getString(R.string.label_pronunciation_of_word))
        val screen = journey.next(WordPronunciationActivity::class.java)
        // US is the checked choice before anything is saved.
        assertTrue(screen.findViewById<RadioButton>(R.id.rb_us_pr).isChecked)

        journey.tapText(screen, list.getString(R.string.label_uk_pronunciation))
        // The choice is written to the app config at the moment of the tap, not when the screen
        // closes.
        assertEquals("UK", AppConfigProvider.appConfig.pronunciationType)
        // The screen is finished, so the reopened screen is a new instance that must read the
        // saved value.
        screen.finish()

        val reopened = journey.start(WordPronunciationActivity::class.java)
        assertTrue(reopened.findViewById<RadioButton>(R.id.rb_uk_pr).isChecked)
        val settingsAgain = journey.start(SettingActivity::class.java)
        // The settings screen shows the chosen pronunciation's label as text.
        assertTrue(journey.texts(settingsAgain.window.decorView).contains(list.getString(R.string.label_uk_pronunciation)))
    }
}
