/*
 * Horizontal scroll view that asks its parents not to intercept on every touch event it gets, so
 * an enclosing scroller does not take its gestures.
 */
package com.prinebex.momolist.android.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class CusHorizontalScrollView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
