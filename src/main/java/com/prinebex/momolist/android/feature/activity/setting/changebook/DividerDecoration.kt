/*
 * Draws a solid colored strip under every book row (view type 1) of a RecyclerView. The
 * constructor converts the height from dp to whole pixels once. getItemOffsets then reserves that
 * many pixels below each book row, and onDraw paints a rectangle of the same height into that gap.
 * The two methods must therefore agree on which rows get a divider.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration constructor(
    context: Context,
    color: Int,
    heightDp: Float
) : RecyclerView.ItemDecoration() {

    /**
     * Height in pixels: 0.5 dp on a 3.0-density screen becomes 1.5 and is truncated to 1 px, while
     * on a 1.0-density screen it truncates to 0 and no divider appears.
     */
    private var dividerHeight = 0
    private val paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        paint.color = color
        dividerHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            heightDp,
            context.resources.displayMetrics
        ).toInt()
    }

    // Only book items (view type 1) get a divider below them
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // When there is no adapter, the comparison is false and the row gets no offset.
        if (parent.adapter?.getItemViewType(position) == 1) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.setEmpty()
        }
    }

    /**
     * Runs before the rows themselves are drawn and visits only the attached children. Each strip
     * spans the row's width, starting at its bottom edge, inside the space reserved by
     * getItemOffsets.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if ((parent.adapter?.getItemViewType(position) == 1)) {
                c.drawRect(
                    view.left.toFloat(),
                    view.bottom.toFloat(),
                    view.right.toFloat(),
                    (view.bottom + dividerHeight).toFloat(),
                    paint
                )
            }
        }
    }
}
