/*
 * Extensions that set up RecyclerView decoration, animation and deferred updates, and that run
 * smooth scrolls with a custom speed. Both scroll helpers build a LinearSmoothScroller for the
 * target position and give it to the layout manager. They do nothing when there is no layout
 * manager or one is already smooth scrolling.
 */
package com.prinebex.momolist.android.core.extension.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BaseInterpolator
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.getDrawableCompat

fun RecyclerView.addDivider(
  context: Context,
  @DrawableRes drawableId: Int = R.drawable.shape_line_horizontal
) {
  DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    .also {
      // If the drawable resolves to null, the decoration keeps its own default divider.
      context.getDrawableCompat(drawableId)?.let(it::setDrawable)
    }
    .also(::addItemDecoration)
}

fun RecyclerView.disableChangeAnimations() {
  (itemAnimator as DefaultItemAnimator?)?.let {
    it.supportsChangeAnimations = false
    it.removeDuration = 0L
  }
}

fun RecyclerView.runAfterLayout(notify: () -> Unit) {
  // Notifying the adapter while RecyclerView is computing layout throws IllegalStateException. In
  // that case the work is posted to run after the current pass.
  if (isComputingLayout) {
    post(notify)
  } else {
    notify()
  }
}

/**
 * 滚动到指定位置，并且指定滚动速度
 *
 * @param position 指定位置
 * @param speed 每英寸滚动所需的毫秒数，值越大滚动越慢
 */
fun RecyclerView.smoothScrollToPositionWithSpeed(position: Int, speed: Float = 50.0f) {
  // forbid calling while smooth scrolling
  if (layoutManager?.isSmoothScrolling == true)
    return

  val scroller: RecyclerView.SmoothScroller =
    object : LinearSmoothScroller(context) {
      override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // This converts milliseconds per inch into milliseconds per pixel. For example, 50 at 440
        // dpi gives about 0.11 ms per pixel.
        return speed / displayMetrics.densityDpi
      }
    }
  scroller.targetPosition = position
  layoutManager?.startSmoothScroll(scroller)
}

/**
 * 滚动到指定位置，并且指定滚动速度及插值方式
 *
 * @param position 指定位置
 * @param offset 滚动的额外距离
 * @param interpolator 插值方式
 * @param speed 每英寸滚动所需的毫秒数，值越大滚动越慢
 */
fun RecyclerView.smoothScrollWithInterpolator(
  position: Int,
  offset: Int,
  interpolator: BaseInterpolator = AccelerateDecelerateInterpolator(),
  speed: Float = 25.0f
) {
  // forbid calling while smooth scrolling
  if (layoutManager?.isSmoothScrolling == true)
    return

  val scroller: RecyclerView.SmoothScroller =
    object : LinearSmoothScroller(context) {
      override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
      ) {
        super.onTargetFound(targetView, state, action)
        val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
        // This gives how far the view must move for its top to reach the list start. For a target
        // 300 px below the top it is -300, so with offset 20, dy is -280 and the negated update
        // scrolls 280 px, leaving the target 20 px below the top.
        val visibleDy = calculateDyToMakeVisible(targetView, LinearSmoothScroller.SNAP_TO_START)
        val dy = offset + visibleDy
        // The duration is based on the snap distance alone and ignores offset. When the target is
        // already at the top, the time is zero and the action set by super is kept.
        val time = calculateTimeForDeceleration(visibleDy)
        if (time > 0) {
          action.update(-dx, -dy, time, interpolator)
        }
      }

      override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return speed / displayMetrics.densityDpi
      }
    }
  scroller.targetPosition = position
  layoutManager?.startSmoothScroll(scroller)
}
