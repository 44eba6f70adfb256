/*
 * Checks that an untyped extra Pair is a String plus an all-Int ArrayList and casts it; any other
 * shape or null gives null.
 */
package com.prinebex.momolist.android.feature.activity.setting

fun Pair<*, *>?.parseReviewCycle(): Pair<String, ArrayList<Int>>? {
    val first = this?.first
    val second = this?.second
    return if (first is String && second is ArrayList<*> && second.all { it is Int }) {
        @Suppress("UNCHECKED_CAST")
        first to second as ArrayList<Int>
    } else {
        null
    }
}
