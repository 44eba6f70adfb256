/*
 * Draws a divider drawable just below each attached RecyclerView child, spanning from leftPadding
 * to the list width minus rightPadding. It is drawn in onDrawOver, so it paints over item content,
 * and it adds no item offsets, so it takes up no space of its own.
 */
package com.prinebex.momolist.android.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.getDrawableCompat

class SimpleDividerItemDecoration(context: Context, private val leftPadding: Int = 0, private val rightPadding: Int = 0) :
    RecyclerView.ItemDecoration() {

    private val divider: Drawable

    init {
        // !! throws if getDrawableCompat returns null, so a missing drawable fails when the
        // decoration is built.
        divider = context.getDrawableCompat(R.drawable.shape_item_divider_line)!!
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = leftPadding
        val right = parent.width - rightPadding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts at the child's bottom plus its bottom margin: a bottom of 200, a
            // margin of 8 and an intrinsic height of 1 give bounds from 208 to 209.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
