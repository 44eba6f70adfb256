/*
 * Checks that the profile screen, opened from the guide after sign-up, saves a learner's education
 * level and exam target and then moves on to book selection. The test taps the level, opens the
 * exam chips, taps 中考 and then 高考, and reads the stored user afterwards. There is no @After hook,
 * so Journey is stopped in the finally block.
 */
package com.prinebex.momolist.android.feature.activity.myprofile

import android.view.View
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.bookselect.BookSelectActivity
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyProfileActivityTest {

    @Test
    fun anExamChipIsChosenSavedAndLeadsToBookSelect() {
        val journey = Journey()
        try {
            val guide = journey.signUp()
            journey.tapText(guide, journey.app.getString(R.string.label_open))
            val profile = journey.next(MyProfileActivity::class.java)
            journey.tapText(profile, journey.app.getString(R.string.label_junior_high_school_students))
            journey.tap(profile, R.id.pass_exam_text)
            // The chips appear only after the exam row is tapped, so the test waits for them
            // before tapping.
            journey.await("the exam chips") { journey.findText(profile.window.decorView, "高考") != null }
            journey.tapText(profile, "中考")
            journey.tapText(profile, "高考")
            // Scrolling far past the end brings the bottom of the form on screen for the
            // screenshot.
            profile.findViewById<View>(R.id.scroll_view).scrollTo(0, 10_000)
            journey.screenshot(profile, "profile_exam")
            journey.tap(profile, R.id.save_button)
            journey.next(BookSelectActivity::class.java)
            val saved = runBlocking { UserUseCase().getCurrentUser().profile }
            // Only 高考 is stored as the target, even though both chips were tapped.
            assertEquals(listOf("JUNIOR_HIGH_AND_HIGH_SCHOOL_STUDENT", "EXAM", "高考"),
                listOf(saved.educationLevel, saved.studyTargetType, saved.studyTarget))
        } finally {
            journey.stop()
        }
    }
}
