/*
 * Slides a bottom view out of sight as content scrolls forward and back in on reverse scrolls.
 * onStartNestedScroll accepts only scrolls whose axes are exactly vertical. onNestedPreScroll
 * shifts translationY by each delta without consuming any of it.
 */
package com.prinebex.momolist.android.core.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import kotlin.math.max
import kotlin.math.min

class BottomLayoutBehavior<V : View?>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V?>(context, attrs) {

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V & Any,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Clamped to the range from 0 to the view height; with height 120, translationY 100 and dy
        // 50, the result is 120.
        child.translationY = max(0f, min(child.height.toFloat(), child.translationY + dy))
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V & Any,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
