/*
 * Maps the user's chosen font size step to pixel sizes from dimension resources, with separate
 * tables for tablets and phones. The step is stored as an enum ordinal in
 * AppConfigProvider.appConfig.fontSizeIndex. saveFontSizeType writes that ordinal and
 * getCurrentFontSizeType reads it back. Every size getter uses the stored step as its default
 * argument, so a call without one reflects the latest saved choice.
 */
package com.prinebex.momolist.android.core.utils

import android.content.Context

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.isTablet
import com.prinebex.momolist.android.model.FontSizeType

object FontSizeDimens {


    /**
     * 获取当前字体大小类型（从SharedPreferences读取）
     */
    fun getCurrentFontSizeType(): FontSizeType {
        // The stored index is used as a position in FontSizeType.entries, so reordering the enum
        // changes which size a saved value means, and an index outside the entries throws
        // IndexOutOfBoundsException.
        return FontSizeType.entries[AppConfigProvider.appConfig.fontSizeIndex]
    }

    /**
     * 根据字体大小类型获取对应的尺寸（像素值）
     */
    fun getTextSizePx(
        context: Context,
        fontSizeType: FontSizeType = getCurrentFontSizeType()
    ): Int {
        // Tablets run one step larger than phones: NORMAL resolves to font_16 on a tablet but
        // font_14 on a phone, and EXTRA_LARGE on a phone lands on the tablet's LARGE resource.
        return if (context.isTablet) {
            when (fontSizeType) {
                FontSizeType.NORMAL -> context.resources.getDimensionPixelSize(R.dimen.font_16)
                FontSizeType.LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_18)
                FontSizeType.EXTRA_LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_20)
            }
        } else {
            when (fontSizeType) {
                FontSizeType.NORMAL -> context.resources.getDimensionPixelSize(R.dimen.font_14)
                FontSizeType.LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_16)
                FontSizeType.EXTRA_LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_18)
            }
        }
    }

    /**
     * 根据字体大小类型获取对应的间距（像素值）
     */
    fun getSpacingPx(
        context: Context,
        fontSizeType: FontSizeType = getCurrentFontSizeType()
    ): Int {
        // Unlike the text sizes, spacing does not depend on isTablet.
        return when (fontSizeType) {
            FontSizeType.NORMAL -> context.resources.getDimensionPixelSize(R.dimen.spacing_72)
            FontSizeType.LARGE -> context.resources.getDimensionPixelSize(R.dimen.spacing_80)
            FontSizeType.EXTRA_LARGE -> context.resources.getDimensionPixelSize(R.dimen.spacing_88)
        }
    }

    /**
     * 根据字体大小类型获取对应的文本尺寸（像素值）
     */
    fun getSmallTextSizePx(
        context: Context,
        fontSizeType: FontSizeType = getCurrentFontSizeType()
    ): Int {
        return if (context.isTablet) {
            when (fontSizeType) {
                FontSizeType.NORMAL -> context.resources.getDimensionPixelSize(R.dimen.font_12)
                FontSizeType.LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_14)
                FontSizeType.EXTRA_LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_16)
            }
        } else {
            when (fontSizeType) {
                // On phones the small size goes from font_13 to font_15 for LARGE, then jumps to
                // font_18 for EXTRA_LARGE.
                FontSizeType.NORMAL -> context.resources.getDimensionPixelSize(R.dimen.font_13)
                FontSizeType.LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_15)
                FontSizeType.EXTRA_LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_18)
            }
        }
    }

    /**
     * 根据字体大小类型获取对应的文本尺寸（像素值）
     */
    fun getLargeTextSizePx(
        context: Context,
        fontSizeType: FontSizeType = getCurrentFontSizeType()
    ): Int {
        return if (context.isTablet) {
            when (fontSizeType) {
                FontSizeType.NORMAL -> context.resources.getDimensionPixelSize(R.dimen.font_20)
                FontSizeType.LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_22)
                // The tablet large size climbs by two and then by four: font_20, font_22, font_26.
                FontSizeType.EXTRA_LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_26)
            }
        } else {
            when (fontSizeType) {
                FontSizeType.NORMAL -> context.resources.getDimensionPixelSize(R.dimen.font_18)
                FontSizeType.LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_20)
                FontSizeType.EXTRA_LARGE -> context.resources.getDimensionPixelSize(R.dimen.font_24)
            }
        }
    }

    /**
     * 保存字体大小类型到SharedPreferences
     */
    fun saveFontSizeType(fontSizeType: FontSizeType) {
        // The ordinal stored here is the index getCurrentFontSizeType later looks up in entries.
        AppConfigProvider.appConfig.fontSizeIndex = fontSizeType.ordinal
    }
}
