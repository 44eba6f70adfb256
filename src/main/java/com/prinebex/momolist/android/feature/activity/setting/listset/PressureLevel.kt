/*
 * Converts an integer pressure into one of four fractional steps.
 */
package com.prinebex.momolist.android.feature.activity.setting.listset

class PressureLevel(
    private val pressure: Int
) {
    fun toFraction(): Float {
        return when {
            // For example, 250 gives 0.66. Negatives give 0, and 300 or more gives 1.
            pressure < 100 -> 0f
            pressure in 100..199 -> 0.33f
            pressure in 200..299 -> 0.66f
            else -> 1f
        }
    }
}
