/*
 * Linear smooth scroller that always aligns the target item's top with the list start.
 */
package com.prinebex.momolist.android.core.extension

import androidx.recyclerview.widget.LinearSmoothScroller

class SmoothScrollToScroller protected constructor() : LinearSmoothScroller(null) {
    public override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
