/*
 * Draws a divider drawable under RecyclerView children across the parent's padded width.
 */
package com.prinebex.momolist.android.core.extension

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration2(val mDivider: Drawable) : RecyclerView.ItemDecoration() {
    /**
     * Drawing in onDrawOver puts dividers above the children, and no space is reserved through
     * item offsets.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // The range stops at childCount - 2, so with 3 children only children 0 and 1 get
        // dividers. With 0 or 1 child nothing is drawn.
        for (i in 0..childCount - 2) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.bottom + params.bottomMargin
            val bottom = top + mDivider.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(canvas)
        }
    }

}
