/*
 * Supplies the row-lookup hooks of SlideRecyclerView for rows built as a ViewGroup with the menu
 * at child 0 and the sliding content at child 1. The base class sets touchingView on ACTION_DOWN,
 * then calls findMoveView and, only if that succeeds, updateOpeningMenuItemPosition and
 * updateMenuWidth. Here the menu width is the full width of the child 0 container.
 */
package com.prinebex.momolist.android.core.widget.sliderecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class MainSlideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SlideRecyclerView(context, attrs, defStyleAttr) {

    /**
     * 当前menu 打开的 itemView 的 position
     */
    override fun updateOpeningMenuItemPosition() {
        // Stays at its previous value when no row is under the finger.
        touchingView?.let { openingMenuItemPosition = getChildLayoutPosition(it) }
    }

    /**
     * 判断是否是 moveView 被 touch
     */
    override fun isMoveViewTouching(): Boolean {
        return touchingView?.getChildAt(1) == mMoveView
    }

    /**
     * 判断 moveView 是否被左滑，已经滑开了
     */
    override fun isMoveViewScrolled(): Boolean {
        return if (mMoveView != null) {
            mMoveView!!.scrollX != 0
        } else false
    }

    /**
     * 判断触摸的 x 在 mMoveView 内部
     */
    override fun isXWithinContent(x: Int): Boolean {
        return if (touchingView != null) {
            // Content visibly ends where the revealed menu begins; e.g. a 1080 px row opened by
            // 200 px counts x below 880 as inside the content.
            x < touchingView!!.width - mMoveView!!.scrollX
        } else false
    }

    /**
     * 查找可滑动的 moveView
     */
    override fun findMoveView(): Boolean {
        touchingView?.getChildAt(1)?.let {
            if (it is ViewGroup) {
                mMoveView = it
                return true
            }
        }
        return false
    }

    /**
     * 更新当前打开 menu 的宽度
     */
    override fun updateMenuWidth() {
        if (touchingView != null) {
            // Requires child 0 to be a ViewGroup, or the cast throws.
            mMenuWidth = (touchingView!!.getChildAt(0) as ViewGroup).width
        }
    }

}
