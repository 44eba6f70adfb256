/*
 * One value applies per pager; only ALL and NONE treat both directions alike.
 */
package com.prinebex.momolist.android.feature.activity.spelling.swipe

/**
 * Which swipes the spelling pager lets through: ALL, NONE, or one way; RIGHT blocks a drag to
 * the right and LEFT a drag to the left.
 */
enum class SwipeDirection {
    ALL,
    LEFT,
    RIGHT,
    NONE,
}
