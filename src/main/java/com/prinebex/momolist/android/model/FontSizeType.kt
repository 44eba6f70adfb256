/*
 * Three font size choices, in order from normal to extra large.
 */
package com.prinebex.momolist.android.model

enum class FontSizeType {
    NORMAL,
    LARGE,
    EXTRA_LARGE
}
