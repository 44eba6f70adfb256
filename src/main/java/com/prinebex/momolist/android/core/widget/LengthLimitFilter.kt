/*
 * An InputFilter that trims incoming text to the room left and reports every trim.
 */
package com.prinebex.momolist.android.core.widget

import android.text.InputFilter
import android.text.Spanned

/**
 * Caps the text at maxLength characters like InputFilter.LengthFilter; each edit that had to be
 * cut or dropped calls errorCallback.
 */
class LengthLimitFilter(
    private val maxLength: Int,
    private val errorCallback: () -> Unit
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // This is the room left. For example, maxLength 10 with 8 chars in dest and none replaced
        // gives keep 2, so typing "xyz" returns "xy".
        val keep = maxLength - (dest.length - (dend - dstart))
        return when {
            keep >= end - start -> null
            keep <= 0 -> {
                errorCallback()
                ""
            }
            else -> {
                errorCallback()
                var cut = start + keep
                // A surrogate pair is never split.
                if (Character.isHighSurrogate(source[cut - 1])) {
                    // Cutting right after a high surrogate would leave half a pair, so one more
                    // char goes. If that empties the result, nothing is inserted.
                    cut--
                    if (cut == start) return ""
                }
                source.subSequence(start, cut)
            }
        }
    }
}
