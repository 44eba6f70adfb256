/*
 * Models popup menu rows as either a clickable action, with title and icon resources plus optional
 * color overrides, or a plain divider.
 */
package com.prinebex.momolist.android.core.widget

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class MenuItem2 {
    data class ActionItem(
        @param:StringRes
        val title: Int,
        @param:DrawableRes
        val icon: Int,
        @param:ColorInt
        val textColor: Int?,
        @param:ColorInt
        val iconColor: Int?
    ) : MenuItem2() {
        /**
         * Prints the raw resource ids, not the resolved strings or drawables.
         */
        override fun toString(): String =
            "Menu(title=$title, icon=$icon, textColor=$textColor, iconColor=$iconColor)"
    }

    data object DividerItem : MenuItem2() {
        override fun toString(): String = "Divider"
    }
}
