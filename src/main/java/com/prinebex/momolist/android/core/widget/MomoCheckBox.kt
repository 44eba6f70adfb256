/*
 * An AppCompat check box that calls removeRippleBackground once at construction; @JvmOverloads
 * also generates the two-argument constructor used by XML inflation.
 */
package com.prinebex.momolist.android.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.ui.ext.removeRippleBackground

class MomoCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {
    init {
        removeRippleBackground()
    }
}
