/*
 * String constants for left, right and default pronunciation areas, kept by @Keep.
 */
package com.prinebex.momolist.android.core.data.sp.bean.type

import androidx.annotation.Keep

@Keep
object PronunciationArea {
    const val PR_AREA_LEFT: String = "LEFT"
    const val PR_AREA_RIGHT: String = "RIGHT"
    const val PR_AREA_DEFAULT: String = "DEFAULT"
}
