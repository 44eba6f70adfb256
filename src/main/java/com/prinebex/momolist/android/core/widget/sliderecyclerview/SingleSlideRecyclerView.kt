/*
 * Supplies the same row hooks as MainSlideRecyclerView for rows with the menu at child 0 and the
 * sliding content at child 1. The difference is that the menu width comes from the first view
 * inside the menu container, not from the container itself. The base class calls findMoveView
 * before the position and width hooks on each ACTION_DOWN.
 */
package com.prinebex.momolist.android.core.widget.sliderecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class SingleSlideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SlideRecyclerView(context, attrs, defStyleAttr) {

    /**
     * 当前menu 打开的 itemView 的 position
     */
    override fun updateOpeningMenuItemPosition() {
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
        return touchingView?.let {
            // The elvis returns false from the whole method when no row is touched; the base class
            // calls this only after isMoveViewScrolled is true, so mMoveView is non-null.
            x < touchingView!!.width - mMoveView!!.scrollX
        } ?: return false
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
            // Needs child 0 to be a ViewGroup holding at least one view; e.g. a 240 px container
            // whose first view is 180 px wide gives mMenuWidth 180.
            mMenuWidth = (touchingView!!.getChildAt(0) as ViewGroup).getChildAt(0).width
        }
    }

}
