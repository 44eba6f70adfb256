/*
 * Measures the whole text's bounds with this Paint into a new Rect.
 */
package com.prinebex.momolist.android.core.extension

import android.graphics.Paint
import android.graphics.Rect

fun Paint.measureTextBounds(text: String) = Rect().also { getTextBounds(text, 0, text.length, it) }
