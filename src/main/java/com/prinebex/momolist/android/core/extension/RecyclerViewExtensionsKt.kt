/*
 * Adds a DividerDecoration2 from a drawable resource, a horizontal line shape by default. If the
 * drawable resolves to null, nothing is added.
 */
package com.prinebex.momolist.android.core.extension

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R

fun RecyclerView.addDividerDecoration(@DrawableRes drawableRes: Int = R.drawable.shape_line_horizontal) {
    val drawable = context.getDrawableCompat(drawableRes) ?: return
    addItemDecoration(DividerDecoration2(drawable))
}
