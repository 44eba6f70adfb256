/*
 * A text fragment with bold and underline flags, an optional colour and a default no-op click.
 */
package com.prinebex.momolist.android.core.extension

data class Decorate(
    val text: String,
    val isBold: Boolean,
    val isUnderline: Boolean,
    val textColor: ColorSource? = null,
    val clickListener: () -> Unit = {}
)
