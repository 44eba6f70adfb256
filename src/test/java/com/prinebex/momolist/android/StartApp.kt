package com.prinebex.momolist.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The start command (not a test: surefire does not pick this name up). Starts the stub server,
 * points the app's server setting at it, starts the app from the manifest's MAIN/LAUNCHER intent
 * (Robolectric has already created BaseApplication), lets the main looper run the start-up, then
 * writes target/screenshots/start.png and prints the screen's visible texts.
 *
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StubServer.start(0)
        try {
            AppConfigProvider.appConfig.serverUrl = server.baseUrl()
            val app = RuntimeEnvironment.getApplication()
            val mainLooper = shadowOf(Looper.getMainLooper())

            // The launcher's intent, resolved through the manifest as the launcher does.
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
            var intent: Intent? = launch.setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            var top: Activity? = null
            // Start-up: each activity the app starts is started in turn, and the main looper runs
            // (the splash waits 1 s before its dialog or route).
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                top = Robolectric.buildActivity(cls, intent).setup().get()
                mainLooper.idleFor(Duration.ofMillis(1500))
                intent = shadowOf(top).nextStartedActivity
            }
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

            val decor = top!!.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            if (dialog != null) drawDialog(canvas, dialog)
            val out = File("target/screenshots/start.png")
            out.parentFile!!.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            println("screen: ${top.javaClass.name}" + (dialog?.let { " + ${it.javaClass.name}" } ?: ""))
            println("screenshot: ${out.absolutePath}")
            printTexts(decor)
            dialog?.window?.decorView?.let { printTexts(it) }
        } finally {
            server.stop()
        }
    }

    private fun drawDialog(canvas: Canvas, dialog: Dialog) {
        val window = dialog.window!!
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
            canvas.drawColor(Color.argb((window.attributes.dimAmount * 255).toInt(), 0, 0, 0))
        }
        val view = window.decorView
        canvas.save()
        canvas.translate((canvas.width - view.width) / 2f, (canvas.height - view.height) / 2f)
        view.draw(canvas)
        canvas.restore()
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
