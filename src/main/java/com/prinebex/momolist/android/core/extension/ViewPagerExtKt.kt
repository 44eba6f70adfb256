/*
 * Raises a ViewPager2's swipe threshold by scaling its inner RecyclerView's touch slop through
 * reflection on private fields.
 */
package com.prinebex.momolist.android.core.extension

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Multiplies the current slop, so repeated calls compound: a slop of 8 with factor 4 becomes 32,
 * then 128 on a second call. The fields are found by name, and a missing field throws
 * NoSuchFieldException.
 */
fun ViewPager2.setSwipeSensitivity(factor: Int = 4) {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField[this] as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField[recyclerView] as Int
    touchSlopField[recyclerView] = touchSlop * factor
}
