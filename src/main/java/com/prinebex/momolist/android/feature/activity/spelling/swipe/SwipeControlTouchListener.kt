package com.prinebex.momolist.android.feature.activity.spelling.swipe

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SwipeControlTouchListener : RecyclerView.OnItemTouchListener {
    var startX = 0f
    var swipeDirection = SwipeDirection.ALL

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // In this method, we intercept and have a say in the destiny of the event.
        // We return true to consume it , which means no swipe !!!
        // We return false to let the event be handled as by its children
        // which means we allowed the swipe.
        return !shouldAllowTouch(e)
    }

    /**
     * Returning false blocks the touch. ALL and NONE decide without tracking. Other directions
     * record x on ACTION_DOWN and judge each ACTION_MOVE by its shift from that point.
     */
    fun shouldAllowTouch(e: MotionEvent): Boolean {
        if (swipeDirection == SwipeDirection.ALL) {
            return true
        } else if (swipeDirection == SwipeDirection.NONE) {
            return false
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            startX = e.x
            return true
        }
        if (e.action == MotionEvent.ACTION_MOVE) {
            try {
                val deltaX: Float = e.x - startX
                if (deltaX > 0 && swipeDirection == SwipeDirection.RIGHT) {
                    return false
                }
                if (deltaX < 0 && swipeDirection == SwipeDirection.LEFT) {
                    return false
                }
                // The anchor moves only on an allowed move, so the delta is per step. With RIGHT,
                // x going 100→90 gives -10, which is allowed, and 90 becomes the new anchor.
                startX = e.x
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }
}
