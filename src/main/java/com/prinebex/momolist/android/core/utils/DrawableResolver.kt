package com.prinebex.momolist.android.core.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.prinebex.momolist.android.core.extension.resolveThemeColor

object DrawableResolver {
    fun getDrawable(@DrawableRes drawableRes: Int, @AttrRes tintAttrRes: Int, context: Context): Drawable? {
        // Loading through AppCompatResources lets vector drawables resolve on older platform
        // versions too. The copy is mutated before tinting, so other users of the drawable keep
        // their colour.
        return AppCompatResources.getDrawable(context, drawableRes)
            ?.mutate()?.apply { setTint(context.resolveThemeColor(tintAttrRes)) }
    }
}
