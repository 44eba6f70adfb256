/*
 * Derives a vocabulary item's background colour from its click count and sorts vocabulary lists by
 * an order mode. Clicks map to a fraction that blends between the theme's min and max unfamiliar
 * colours, and comparatorFor picks the comparator that sortVocabularies applies in place.
 */
package com.prinebex.momolist.android.core.extension

import android.content.Context

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.utils.ColorUtils

fun Vocabulary.vocabularyColor(context: Context): Int = blendUnfamiliarColor(context, clicksToFraction(clicks))

/**
 * Caps clicks at 10 and scales by 0.1, so 3 clicks give 0.3 and 25 clicks give 1.0.
 */
fun clicksToFraction(clicks: Int): Float = (if (clicks <= 10) clicks else 10) * 0.1F

fun unfamiliarColor(context: Context, clicks: Int): Int = blendUnfamiliarColor(context, clicksToFraction(clicks))

fun blendUnfamiliarColor(context: Context, fraction: Float): Int {
    return ColorUtils.blendColors(
        fraction,
        context.resolveThemeColor(R.attr.minUnfamiliarBackgroundColor),
        context.resolveThemeColor(R.attr.maxUnfamiliarBackgroundColor),
    )
}

/**
 * Sorts the receiver in place and returns that same list, not a copy.
 */
fun MutableList<Vocabulary>.sortVocabularies(orderMode: Int): List<Vocabulary> {
    val comparator = comparatorFor(orderMode)
    sortWith(comparator)
    return this
}

fun comparatorFor(orderMode: Int): Comparator<Vocabulary> {
    // Mode 0 sorts newest first, mode 1 puts the most clicks first, and any other value sorts
    // oldest first.
    return when (orderMode) {
        0 -> Comparator { left, right ->
            compareCreatedDesc(left, right)
        }
        1 -> Comparator { left, right ->
            compareClicksDesc(left, right)
        }
        else -> Comparator { left, right ->
            compareCreatedAsc(left, right)
        }
    }
}

fun compareCreatedDesc(left: Vocabulary, right: Vocabulary): Int {
    return right.createdTimeByUser.compareTo(left.createdTimeByUser)
}

fun compareClicksDesc(left: Vocabulary, right: Vocabulary): Int {
    return right.clicks.compareTo(left.clicks)
}

fun compareCreatedAsc(left: Vocabulary, right: Vocabulary): Int {
    return left.createdTimeByUser.compareTo(right.createdTimeByUser)
}
