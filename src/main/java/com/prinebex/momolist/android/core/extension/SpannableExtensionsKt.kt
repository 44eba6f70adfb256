/*
 * Each helper copies the receiver and spans the whole copy, leaving the original untouched and
 * allowing chained calls.
 */
package com.prinebex.momolist.android.core.extension

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * When dip is true, sizePx is read as dp rather than pixels.
 */
fun SpannableStringBuilder.withAbsoluteSize(sizePx: Int, dip: Boolean): SpannableStringBuilder {
    val builder = SpannableStringBuilder(this)
    // With EXCLUSIVE_EXCLUSIVE, text added later at either end does not take the span.
    builder.setSpan(AbsoluteSizeSpan(sizePx, dip), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

fun SpannableStringBuilder.withForegroundColor(color: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder(this)
    builder.setSpan(ForegroundColorSpan(color), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
