/*
 * String constants for UK and US pronunciation types, kept by @Keep.
 */
package com.prinebex.momolist.android.core.data.sp.bean.type

import androidx.annotation.Keep

@Keep
object PronunciationType {
    const val PR_TYPE_UK: String = "UK"
    const val PR_TYPE_US: String = "US"
}
