/*
 * A WebView that, once a drag measured from its DOWN point becomes more vertical than horizontal,
 * asks its ancestors not to intercept touches, so a vertical page scroll is not taken over by a
 * parent. The request is sent once per gesture, and any action other than DOWN or MOVE releases
 * it.
 */
package com.prinebex.momolist.android.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.annotation.AttrRes
import kotlin.math.absoluteValue

class ScrollConflictWebView : WebView {

    /**
     * Makes sure the disallow request goes out only once per gesture; DOWN resets it.
     */
    private var isParentLocked = false
    private var touchStart: PointF = PointF()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event!!.action){
            MotionEvent.ACTION_DOWN -> {
                touchStart.set(event.x, event.y)
                isParentLocked = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = (event.x - touchStart.x).toInt()
                // Both deltas are measured from the DOWN point: dx 5 with dy 12 locks the parent,
                // while dx 12 with dy 5 does not.
                val dy = (event.y - touchStart.y).toInt()

                if(dy.absoluteValue > dx.absoluteValue){
                    if(!isParentLocked){
                        isParentLocked = true
                        requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            else -> requestDisallowInterceptTouchEvent(false)
        }

        return super.onTouchEvent(event)
    }
}
