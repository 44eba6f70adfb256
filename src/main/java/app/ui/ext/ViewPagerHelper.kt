/*
 * Reaches ViewPager2's inner RecyclerView by casting its first child; a pager without children
 * fails that cast.
 */
package app.ui.ext

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPagerHelper {
    /**
     * The RecyclerView that ViewPager2 holds as its only child and lays its pages out in.
     */
    fun getRecyclerView(viewPager: ViewPager2): RecyclerView = viewPager.getChildAt(0) as RecyclerView
}
