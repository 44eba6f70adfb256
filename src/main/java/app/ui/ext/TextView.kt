/*
 * TextView helpers that switch typeface and text color between a highlighted and a default state,
 * and tint the end compound drawable.
 */
package app.ui.ext

import android.graphics.Typeface
import android.widget.TextView

import androidx.annotation.ColorInt

import com.prinebex.momolist.android.core.utils.Typefaces

fun TextView.setHighlightTypeface(isHighLight: Boolean) {
  typeface = if (isHighLight) {
    Typefaces.loadTypeface("sans-serif-medium", Typeface.NORMAL)
  } else {
    Typeface.DEFAULT
  }
}

fun TextView.setHighlightColor(isHighLight: Boolean,
                               @ColorInt highLightColor: Int,
                               @ColorInt defaultColor: Int) {
  val color = if (isHighLight) highLightColor else defaultColor
  this.setTextColor(color)
}

/**
 * Index 2 of the relative compound drawables is the end drawable, so one must be set before this
 * is called.
 */
fun TextView.setEndDrawableTint(@ColorInt color: Int) {
  compoundDrawablesRelative[2].setTint(color)
}
