/*
 * Works as a view's window-insets listener. Each pass recomputes padding from the saved original,
 * so repeated passes never add up.
 */
package com.prinebex.momolist.android.core.widget

import android.graphics.Rect
import android.view.View
import android.view.WindowInsets
import me.zhanghai.android.fastscroll.FastScroller

/**
 * Keeps a scrolling list and its fast scroller clear of the system bars: the list's own padding,
 * read once here, grows by the side and bottom insets, and the scroller's track is padded the same.
 */
class FastScrollInsetsListener(
    view: View,
    private val fastScroller: FastScroller?
) : View.OnApplyWindowInsetsListener {

    /**
     * The padding is captured at construction, before any insets are added, so the listener must
     * be built while the view still has its layout padding.
     */
    private val padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        view.setPadding(
            padding.left + insets.systemWindowInsetLeft,
            padding.top,
            padding.right + insets.systemWindowInsetRight,
            padding.bottom + insets.systemWindowInsetBottom
        )
        // The scroller gets only the raw side and bottom insets, without the list's own padding,
        // and no top inset.
        fastScroller?.setPadding(
            insets.systemWindowInsetLeft,
            0,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        return insets
    }
}
