/*
 * Gives the current time in milliseconds, using a stored offset when one is set.
 */
package com.prinebex.momolist.android.core.utils

import android.os.SystemClock

object ClockUtils {

    private var timeOffset: Long = 0

    @Synchronized
    fun getCurrentTime(): Long {
        // With no offset this is the wall clock. Otherwise it adds the offset to elapsedRealtime,
        // which counts from boot and does not change when the user edits the clock.
        return if (timeOffset == 0L) {
            System.currentTimeMillis()
        } else {
            timeOffset + SystemClock.elapsedRealtime()
        }
    }
}
