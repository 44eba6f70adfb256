/*
 * Draws a sticky header over the top of a RecyclerView: each frame it finds the item under the top
 * padding, walks back with headerPredicate to that item's header, and draws a detached copy of
 * that header's view. That copy is created, bound, measured and laid out by hand, then kept in
 * cachedHeader together with the bounds of its clickable children. HeaderTouchListener reads
 * cachedHeader to route taps, and CacheClearingObserver sets it to null when adapter data changes.
 * headerPredicate must be assigned before the first draw.
 */
package com.prinebex.momolist.android.core.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import kotlin.math.roundToInt

class HeaderItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Tells whether an adapter position is a header; findHeaderPosition calls it with each
     * position from the top item down to the header it finds.
     */
    lateinit var headerPredicate: (Int) -> Boolean

    /**
     * Called as (view id, header adapter position) by HeaderTouchListener.
     */
    var clickListener: ((Int, Int) -> Unit)? = null

    // Header position, its bound view holder and the clickable areas inside it
    var cachedHeader: Triple<Int, RecyclerView.ViewHolder, List<ClickArea>>? = null
    /**
     * When true, a header being pushed away fades out through a layer alpha instead of being
     * clipped.
     */
    var fadeEnabled = false

    /**
     * Bounds in the header view's own coordinates, since the header is laid out at the origin.
     */
    class ClickArea(
        val viewId: Int,
        val left: Int,
        val right: Int,
        val top: Int,
        val bottom: Int
    )

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.findChildViewUnder(
            parent.paddingLeft.toFloat(),
            parent.paddingTop.toFloat()
        ) ?: return

        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION)
            return

        val currentHeader = getHeaderView(topChildPosition, parent) ?: return

        /**
         * The header is laid out at top 0, so its bottom is its height; for height 48 and padding
         * 16 this gives 64.
         */
        val contactPoint = currentHeader.bottom + parent.paddingTop
        val childInContact = findChildAtPoint(parent, contactPoint) ?: return

        val childAdapterPosition = parent.getChildAdapterPosition(childInContact)
        /**
         * A header at the contact line means the next header has reached the current one and
         * pushes it up.
         */
        if (headerPredicate(childAdapterPosition))
            drawPushedHeader(c, currentHeader, childInContact, parent.paddingTop)
        else
            drawHeader(c, currentHeader, parent.paddingTop)
    }

    private fun drawPushedHeader(c: Canvas, currentHeader: View, childInContact: View, paddingTop: Int) {
        c.save()

        if (!fadeEnabled) {
            // Keeps the part of the header that is shifted above the top padding from being drawn.
            c.clipRect(0, paddingTop, c.width, paddingTop + currentHeader.height)
        } else {
            // Fade the current header out as the next header pushes it up
            val alpha = ((childInContact.top.toFloat() - paddingTop) / childInContact.height) * 255
            c.saveLayerAlpha(RectF(0f, 0f, c.width.toFloat(), c.height.toFloat()), alpha.roundToInt())
        }

        // Puts the header's bottom on the next header's top; for top 40 and height 48 this shifts
        // it up by 8.
        c.translate(0f, (childInContact.top - currentHeader.height).toFloat())
        currentHeader.draw(c)

        // The fade path saved twice (save and saveLayerAlpha), so it needs this extra restore to
        // leave the canvas balanced.
        if (fadeEnabled)
            c.restore()

        c.restore()
    }

    private fun drawHeader(c: Canvas, header: View, paddingTop: Int) {
        c.save()
        c.translate(0f, paddingTop.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun getHeaderView(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null

        val headerPosition = findHeaderPosition(itemPosition)
        if (headerPosition == RecyclerView.NO_POSITION) {
            // No header is drawn, so none may take taps either.
            cachedHeader = null
            return null
        }

        val itemType = parent.adapter?.getItemViewType(headerPosition) ?: return null
        // The cached view is reused only if both its position and its view type still match.
        val cached = cachedHeader?.takeIf { it.first == headerPosition && it.second.itemViewType == itemType }?.second?.itemView

        if (cached != null)
            return cached

        // The holder is created and bound outside RecyclerView's recycling, so it has to be
        // measured and laid out here before it can be drawn.
        val item = adapter.createViewHolder(parent, itemType)
        item?.let {
            parent.adapter?.onBindViewHolder(it, headerPosition)
            measureAndLayout(parent, it.itemView)
            cachedHeader = Triple(headerPosition, it, collectClickAreas(it.itemView))
        }

        return item?.itemView
    }

    // Walks back from the given position to the nearest header
    private fun findHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition
        // For example, with headers at 0 and 5, item 7 checks 7, 6, then 5 and returns 5; the
        // predicate is never called with -1.
        while (!headerPredicate(position)) {
            position--
            if (position < 0)
                return RecyclerView.NO_POSITION
        }

        return position
    }

    private fun findChildAtPoint(
        parent: RecyclerView,
        y: Int
    ): View? {
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val bounds = Rect()
            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Top is inclusive and bottom exclusive, so a y on the border between two items
            // matches only the lower one.
            if (bounds.bottom > y && bounds.top <= y) {
                return child
            }
        }

        return null
    }

    private fun measureAndLayout(parent: RecyclerView, headerView: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is fixed to the parent's, and height is left unspecified so the header takes its
        // natural height; getChildMeasureSpec then subtracts padding and applies the layout
        // params.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, headerView.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, headerView.layoutParams.height)

        headerView.measure(childWidthSpec, childHeightSpec)
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
    }

    private fun collectClickAreas(groupView: View): List<ClickArea> {
        fun collectViewsWithId(view: View): List<View> {
            val ret = mutableListOf<View>()

            if (view is ViewGroup) {
                val queue = LinkedList<ViewGroup>()
                queue.add(view)

                // Breadth-first over the descendants; the root itself is never added, and a root
                // that is not a ViewGroup yields no areas.
                do {
                    val group = queue.removeFirst()
                    for (i in 0 until group.childCount) {
                        val child = group.getChildAt(i)
                        if (child is ViewGroup)
                            queue.addLast(child)
                        if (child.id != View.NO_ID)
                            ret.add(child)
                    }
                } while (queue.isNotEmpty())
            }

            return ret
        }

        return collectViewsWithId(groupView).mapNotNull { view ->
            if (view.hasOnClickListeners()) {
                val rect = Rect(0, 0, view.width, view.height)
                (groupView as ViewGroup).offsetDescendantRectToMyCoords(view, rect)
                // After layout at the origin, groupView.left and top are 0, so the area stays in
                // header coordinates.
                ClickArea(view.id, rect.left + groupView.left, rect.right + groupView.left, rect.top + groupView.top, rect.bottom + groupView.top)
            } else {
                null
            }
        }
    }
}
