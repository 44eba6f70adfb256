/*
 * The default is an empty list; rows change by assigning a new list to items.
 */
package ui.simplemenu

import androidx.annotation.ColorInt

/**
 * The rows of a simple menu, each a text and its resolved ARGB text color; starts empty.
 */
data class SimpleMenuList(
    var items: List<Item> = mutableListOf()
) {
    data class Item(
        val text: String,
        @ColorInt val color: Int
    )
}
