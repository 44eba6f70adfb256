/*
 * RecyclerView smooth scroller that snaps the target to the list start, shifted by a configurable
 * offset, with tunable speed and interpolator. Set offset, millisPerInch and interpolator before
 * the scroll starts.
 */
package com.prinebex.momolist.android.core.extension

import android.util.DisplayMetrics
import android.view.View
import android.view.animation.BaseInterpolator

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class OffsetSmoothScroller protected constructor() : LinearSmoothScroller(null) {
    /**
     * Added to dy before negation, so the final vertical scroll is -(offset + dy).
     */
    var offset: Int = 0
    /**
     * Time for one inch of scrolling, divided by densityDpi to give a per-pixel value: for
     * example, 25 at 400 dpi gives 0.0625.
     */
    var millisPerInch: Float = 0f
    var interpolator: BaseInterpolator? = null

    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return this.millisPerInch / displayMetrics.densityDpi
    }

    public override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        super.onTargetFound(targetView, state, action)
        val dx: Int = calculateDxToMakeVisible(targetView, this.horizontalSnapPreference)
        val dy: Int = calculateDyToMakeVisible(targetView, SNAP_TO_START)
        val distance: Int = this.offset + dy
        // The time comes from dy alone, so the offset does not change it; a time of zero skips the
        // update.
        val time: Int = calculateTimeForDeceleration(dy)
        if (time > 0) {
            action.update(-dx, -distance, time, this.interpolator)
        }
    }
}
