/*
 * Turns ACTION_DOWN touches on the sticky header drawn by HeaderItemDecoration into clickListener
 * calls, using its cachedHeader; decoration must be set before the first touch.
 */
package com.prinebex.momolist.android.core.widget

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class HeaderTouchListener: RecyclerView.SimpleOnItemTouchListener() {
    lateinit var decoration: HeaderItemDecoration

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            // Removing the top padding puts y in header coordinates, matching ClickArea bounds.
            val y = motionEvent.y - recyclerView.paddingTop
            val cached = decoration.cachedHeader
            // Without a cached header the limit is 0, and the let below then does nothing.
            val headerBottom = cached?.second?.itemView?.bottom ?: 0

            if (y <= headerBottom) {
                val headerY = y
                val touchX = motionEvent.x

                decoration.cachedHeader?.let { (headerId, holder, clickAreas) ->
                    val areaClicked = clickAreas.any { area ->
                        area.top <= headerY && headerY <= area.bottom && area.left <= touchX && area.right >= touchX && run {
                            decoration.clickListener?.invoke(area.viewId, headerId)
                            true
                        }
                    }

                    // A touch outside every clickable area counts as a click on the header itself
                    if (!areaClicked) {
                        decoration.clickListener?.invoke(holder.itemView.id, headerId)
                    }

                    // Intercepting claims the gesture, so the item under the header does not
                    // handle it.
                    return true
                }
            }
        }

        return false
    }
}
