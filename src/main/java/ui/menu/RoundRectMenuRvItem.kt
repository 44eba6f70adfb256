/*
 * One menu entry: main text, an optional hint, a payload, an enable flag and a hint drawable.
 */
package ui.menu

import android.graphics.drawable.Drawable

data class RoundRectMenuRvItem<out T>(
    val main: String,
    val hint: String = "",
    val data: T? = null,
    var isEnable: Boolean = true,
    var hintDrawable: Drawable? = null,
)
