/*
 * Runs the whole app start-up once and reports what is on screen. The loop follows each activity
 * start that the current top activity requests, until there are none left. It then captures the
 * top activity and takes the latest dialog only if that dialog is still showing. The activity's
 * texts are printed first, then the dialog's.
 */
package com.prinebex.momolist.android

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (not a test: surefire does not pick this name up). Starts the stub server,
 * points the app's server setting at it, starts the app from the manifest's MAIN/LAUNCHER intent
 * through the test driver [Journey] (Robolectric has already created BaseApplication), lets the main
 * looper run the start-up, then writes target/screenshots/start.png and prints the screen's visible texts.
 *
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val journey = Journey()
        try {
            // Start-up: each activity the app starts is started in turn, and the main looper runs
            // (the splash waits 1 s before its dialog or route).
            var top = journey.startFromLauncher()
            while (true) {
                // nextStartedActivity takes the recorded intent off the queue, so each start is
                // followed once; the loop ends when the top activity has asked for no more.
                val intent = shadowOf(top).nextStartedActivity ?: break
                // Only explicit intents can be followed, because the class is loaded from the
                // intent's component name.
                @Suppress("UNCHECKED_CAST")
                top = journey.start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                journey.idle(1500)
            }
            // takeIf drops a dialog that was shown and later dismissed, so only a dialog still on
            // screen is reported.
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val out = journey.screenshot(top, "start")
            println("screen: ${top.javaClass.name}" + (dialog?.let { " + ${it.javaClass.name}" } ?: ""))
            println("screenshot: ${out.absolutePath}")
            journey.texts(top.window.decorView).forEach(::println)
            // The dialog has its own window, so its texts do not appear in the activity's decor
            // view and are printed separately.
            dialog?.window?.decorView?.let { journey.texts(it).forEach(::println) }
        } finally {
            // Runs even when start-up throws, so the journey is always stopped.
            journey.stop()
        }
    }
}
