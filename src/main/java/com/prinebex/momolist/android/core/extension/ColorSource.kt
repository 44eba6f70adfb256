/*
 * Wraps a color as either a resource ID or a ready ARGB int; resolveColor turns both into an int.
 */
package com.prinebex.momolist.android.core.extension

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed class ColorSource {
    data class Resource(@ColorRes val resId: Int) : ColorSource()
    data class IntColor(@ColorInt val color: Int) : ColorSource()
}
