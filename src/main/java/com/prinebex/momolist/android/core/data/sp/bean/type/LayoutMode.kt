/*
 * String constants for layout mode values, kept by @Keep.
 */
package com.prinebex.momolist.android.core.data.sp.bean.type

import androidx.annotation.Keep

@Keep
object LayoutMode {
    const val ENG: String = "EN"
    const val CHN: String = "CN"
    const val MIX: String = "MIX"
}
