/*
 * Shows short-lived banners as windows added directly to the WindowManager. Each toast function
 * inflates its layout, measures it unbounded, fills its text views and hands it to showOverlay.
 * showOverlay sizes the window from the view's measured height, adds it, and posts a removal to
 * the main thread two seconds later. Measuring has to come before showOverlay, because the window
 * height is read from measuredHeight.
 */
package app.ui.ext

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.prinebex.momolist.android.R

fun showOverlay(context: Context, contentView: View) {
  var windowManager: WindowManager? =
      context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
  // These flags make the banner take no focus and no touches, so input passes through to whatever
  // lies beneath; it sits 16 dp below the top of the screen.
  val layoutParams = WindowManager.LayoutParams().apply {
    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    format = PixelFormat.TRANSLUCENT
    gravity = Gravity.TOP
    y = SizeUtils.dp2px(16f)
    height = contentView.measuredHeight
    windowAnimations = R.style.PopWindowAnimStyle
  }
  windowManager?.addView(contentView, layoutParams)
  // remove the overlay again after two seconds
  Handler(Looper.getMainLooper()).postDelayed({
    // Removal is skipped when the view is no longer attached, so the delayed call then does
    // nothing.
    if (contentView.isAttachedToWindow) {
      windowManager?.removeViewImmediate(contentView)
    }
    windowManager = null
  }, 2000)
}

fun showAwardToast(context: Context, comment: String, coins: String) {
  val contentView: View = LayoutInflater.from(context).inflate(R.layout.view_award, null)
  // Unbounded measurement gives the layout's natural height, which showOverlay reads as the window
  // height.
  contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
  contentView.findViewById<TextView>(R.id.tv_content).text = comment
  contentView.findViewById<TextView>(R.id.tv_score).text = coins
  showOverlay(context, contentView)
}

fun showChallengeToast(context: Context, totalDay: Int, passedDay: Int) {
  val contentView: View = LayoutInflater.from(context).inflate(R.layout.view_challenge, null)
  contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
  // Both strings are format resources, with the day counts passed in as their arguments.
  contentView.findViewById<TextView>(R.id.tv_title).text =
      context.getString(R.string.format_number_of_consecutive_challenge_days, totalDay)
  contentView.findViewById<TextView>(R.id.tv_current_day).text =
      context.getString(R.string.format_day_one, passedDay)
  showOverlay(context, contentView)
}
