/*
 * Turns a RecyclerView into a list whose rows slide left to reveal a menu. On ACTION_DOWN
 * onInterceptTouchEvent records the touched row. It then either closes an already open menu or
 * uses the abstract hooks to find the row's sliding view and menu width. A mostly horizontal move
 * claims the gesture, and onTouchEvent scrolls the sliding view by finger movement within
 * 0..mMenuWidth. On release the OverScroller settles it open or shut, advanced frame by frame in
 * computeScroll, and both handlers feed one VelocityTracker that is recycled on up or cancel.
 */
package com.prinebex.momolist.android.core.widget.sliderecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

abstract class SlideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    abstract fun updateOpeningMenuItemPosition()

    abstract fun isMoveViewTouching(): Boolean

    abstract fun isMoveViewScrolled(): Boolean

    abstract fun isXWithinContent(x: Int): Boolean

    /**
     * Its result becomes swipeEnabled, so false turns off swiping until the next ACTION_DOWN.
     */
    abstract fun findMoveView(): Boolean

    abstract fun updateMenuWidth()

    /**
     * Keeps pointing at the last found row after the gesture ends, which lets a later touch
     * elsewhere close that row's open menu.
     */
    var mMoveView: ViewGroup? = null

    var openingMenuItemPosition: Int? = null

    /**
     * Maximum horizontal offset of mMoveView; 0 blocks both interception and dragging.
     */
    var mMenuWidth = 0

    private var velocityTracker: VelocityTracker? = null

    private var downX = 0

    private var downY = 0

    /**
     * Reset on every drag step, so each move scrolls only by the distance since the previous
     * event.
     */
    private var lastX = 0

    /**
     * Set once onTouchEvent has moved the view; only then does release settle the menu.
     */
    private var dragging = false

    private var swipeEnabled = true

    /**
     * Set when interception claimed the gesture, letting the first drag step skip the distance and
     * velocity thresholds.
     */
    private var intercepted = false

    var touchingView: ViewGroup? = null

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var scroller: OverScroller? = OverScroller(context, DecelerateInterpolator())

    /**
     * Each invalidate asks for another frame until the scroller finishes; if the touched row
     * leaves the visible range the animation jumps to its end offset.
     */
    override fun computeScroll() {
        val scroller = scroller!!
        if (scroller.computeScrollOffset()) {
            if (isItemVisible(touchingView)) {
                val interpolator = DecelerateInterpolator()
                mMoveView!!.scrollTo(scroller.currX, 0)
                invalidate()
            } else {
                scroller.abortAnimation()
                mMoveView!!.scrollTo(scroller.finalX, 0)
            }
        }
    }

    private fun trackVelocity(e: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(e)
    }

    /**
     * Scrolls from the current offset back to 0 over 300 ms; e.g. scrollX 200 gives a delta of
     * -200.
     */
    private fun animateClose() {
        if (scroller != null) {
            scroller!!.startScroll(mMoveView!!.scrollX, 0, -mMoveView!!.scrollX, 0, 300)
        }
        invalidate()
    }


    /**
     * Only LinearLayoutManager reports a visible range; other managers, a null view or a failing
     * position lookup all count as visible.
     */
    private fun isItemVisible(view: View?) = if (layoutManager is LinearLayoutManager) {
        val lm = layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        try {
            val position = lm.getPosition(view!!)
            !(first > position || position > last)
        } catch (e: Exception) {
            true
        }
    } else true

    private fun isMenuOpened(): Boolean {
        return if (mMoveView != null) {
            mMoveView!!.scrollX != 0
        } else false
    }

    /**
     * Dropping the tracker makes trackVelocity obtain a fresh one for the next gesture.
     */
    private fun resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.clear()
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()
        trackVelocity(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                lastX = x
                try {
                    // A child that is not a ViewGroup makes the cast throw, and the gesture is
                    // then not intercepted.
                    touchingView = findChildViewUnder(x.toFloat(), y.toFloat()) as ViewGroup?
                } catch (e: Exception) {
                    return false
                }
                // An open menu is handled first: touching another row, the visible content or a
                // running animation closes it and consumes the down event.
                if (isMoveViewScrolled()) {
                    if (!isMoveViewTouching()) {
                        isMenuOpened()
                        animateClose()
                        intercepted = false
                        return true
                    }

                    if (isXWithinContent(x)) {
                        animateClose()
                        intercepted = false
                        return true
                    }

                    if (!scroller!!.isFinished) {
                        scroller!!.apply {
                            if (finalX > 0) {
                                // Fraction of the animation still to travel; e.g. finalX 200 and
                                // currX 190 give 0.05, so a nearly finished animation keeps
                                // running and the touch passes on.
                                val scrollProgress = abs(finalX - currX) / abs(finalX).toFloat()
                                if (scrollProgress < 0.1) return false
                            }
                            abortAnimation()
                        }
                        animateClose()
                        intercepted = false
                        return true
                    }
                }
                swipeEnabled = findMoveView()
                if (!swipeEnabled)
                    return false
                updateOpeningMenuItemPosition()
                updateMenuWidth()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!swipeEnabled)
                    return false
                resetVelocityTracker()
            }
            MotionEvent.ACTION_MOVE -> {
                if (isMoveViewScrolled() && isMoveViewTouching()) {
                    return false
                }
                if (!swipeEnabled) {
                    return false
                }
                // Units are pixels per second.
                velocityTracker!!.computeCurrentVelocity(1000)
                val vX = abs(velocityTracker!!.xVelocity).toInt()
                val vY = abs(velocityTracker!!.yVelocity).toInt()
                val dx = abs(x - downX)
                val dy = abs(y - downY)
                // Claims a fling of at least 400 px/s that beats 0.8 times the vertical speed, or
                // horizontal travel past touch slop that exceeds vertical travel; e.g. dx 30, dy
                // 10, slop 24 qualifies.
                if (vX >= 400.0 && vX > vY * 0.8 || dx > dy && dx > touchSlop) {
                    if (mMenuWidth > 0 && scrollState == SCROLL_STATE_IDLE
                        && swipeEnabled
                    ) {
                        intercepted = true
                        return true
                    }
                }
            }
        }
        // Vertical gestures fall through so the list can scroll.
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        trackVelocity(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                if (intercepted) {
                    intercepted = false
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker!!.computeCurrentVelocity(1000)
                val vX = abs(velocityTracker!!.xVelocity).toInt()
                val vY = abs(velocityTracker!!.yVelocity).toInt()
                val dx = abs(x - downX)
                val dy = abs(y - downY)
                // Dragging needs a known menu width, an idle list and mMoveView being the very
                // touched row, plus a prior claim, an ongoing drag or the same threshold test as
                // interception.
                if ((intercepted || dragging || vX >= 400.0 && vX > vY * 0.8 ||
                            dx > dy && dx > touchSlop) && mMenuWidth > 0 &&
                    scrollState == SCROLL_STATE_IDLE &&
                    mMoveView === touchingView
                ) {
                    // Positive when the finger moves left, which opens the menu further.
                    var xMove = lastX - x
                    val scrollX = mMoveView!!.scrollX
                    // Offsets are clamped to the menu; e.g. width 200, scrollX 190 and xMove 20
                    // pin at 200, not 210.
                    if (scrollX in 0..mMenuWidth) {
                        if (mMoveView!!.scrollX + xMove > mMenuWidth) {
                            mMoveView!!.scrollTo(mMenuWidth, 0)
                        } else if (mMoveView!!.scrollX + xMove < 0) {
                            mMoveView!!.scrollTo(0, 0)
                        } else {
                            mMoveView!!.scrollBy(xMove, 0)
                        }
                    }
                    lastX = x
                    dragging = true
                    intercepted = false
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    velocityTracker!!.computeCurrentVelocity(1000)
                    val scrollX = mMoveView!!.scrollX
                    // A rightward fling of at least 500 px/s closes, a leftward one faster than
                    // 500 px/s opens, otherwise more than half open opens; e.g. width 200 released
                    // slowly at 120 opens by 80.
                    when {
                        velocityTracker!!.xVelocity >= 500f -> scroller!!.startScroll(
                            scrollX, 0, -scrollX, 0
                        )
                        velocityTracker!!.xVelocity < -500f -> scroller!!.startScroll(
                            scrollX, 0, mMenuWidth - scrollX, 0
                        )
                        scrollX > mMenuWidth / 2 -> scroller!!.startScroll(
                            scrollX, 0, mMenuWidth - scrollX, 0
                        )
                        else -> scroller!!.startScroll(scrollX, 0, -scrollX, 0)

                    }
                    invalidate()
                }
                resetVelocityTracker()
            }
        }
        return super.onTouchEvent(event)

    }

    interface OnMenuCloseListener

    fun setOnMenuCloseListener(listener: OnMenuCloseListener?) {

    }

    companion object
}
