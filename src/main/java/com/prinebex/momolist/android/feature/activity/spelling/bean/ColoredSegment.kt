package com.prinebex.momolist.android.feature.activity.spelling.bean

import androidx.annotation.AttrRes

/**
 * One syllable of a checked spelling and the theme colour attribute it is drawn in.
 */
data class ColoredSegment(
    @AttrRes var colorAttr: Int,
    var text: String,
)
