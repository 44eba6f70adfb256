package com.prinebex.momolist.android.core.utils

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * 颜色处理工具类
 * 提供透明度缩放、颜色渐变混合等实用功能
 */
object ColorUtils {

    /**
     * Accepts only 4 or 8 hex digits after "#", e.g. "#80FF0000".
     */
    private val argbHexRegex  = Regex("^#([0-9a-fA-F]{4}){1,2}$")
    /**
     * Accepts only 3 or 6 hex digits after "#", e.g. "#FF0000".
     */
    private val rgbHexRegex = Regex("^#([0-9a-fA-F]{3}){1,2}$")

    /**
     * 对颜色的透明度（Alpha 通道）进行缩放
     *
     * 该函数通过调整颜色的Alpha值来实现透明度变化，不影响RGB值。
     *
     * @param color 原始颜色值（ARGB格式）
     * @param factor 缩放因子，范围通常为[0.0f, 1.0f]，其中：
     *               - 0.0f：完全透明
     *               - 1.0f：保持原始透明度
     *               - 中间值：按比例缩放透明度
     * @return 包含新Alpha值的颜色整数
     *
     * @example
     * // 将红色透明度降低到原来的50%
     * val semiTransparentRed = scaleAlpha(Color.RED, 0.5f)
     */
    fun scaleAlpha(@ColorInt color: Int, factor: Float): Int {
        // 分离并重建颜色分量：保持RGB不变，仅缩放Alpha
        return Color.argb(
            // 新Alpha值 = 原始Alpha * 缩放因子（转换为整数）
            (Color.alpha(color) * factor).toInt(),
            // RGB分量保持不变
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    /**
     * 在两种颜色之间进行线性渐变插值（基础颜色渐变算法）
     *
     * 该函数独立计算四个ARGB分量的插值结果。
     *
     * @param fraction 进度比例，范围[0.0f, 1.0f]
     *                 - 0.0f：完全是起始颜色
     *                 - 1.0f：完全是结束颜色
     *                 - 0.5f：两种颜色的均匀混合
     * @param startColor 渐变起始颜色
     * @param endColor 渐变结束颜色
     *
     * @return 当前进度对应的混合颜色值
     *
     * @example
     * // 创建红色到蓝色的50%渐变混合
     * val mixedColor = blendColors(
     *     fraction = 0.5f,
     *     startColor = Color.RED,
     *     endColor = Color.BLUE
     * )
     */
    @ColorInt
    fun blendColors(fraction: Float, @ColorInt startColor: Int, @ColorInt endColor: Int): Int {
        // 提取起始颜色的各个分量
        val startRed = Color.red(startColor)
        val startBlue = Color.blue(startColor)
        val startGreen = Color.green(startColor)
        val startAlpha = Color.alpha(startColor)

        // 提取结束颜色的各个分量
        val endRed = Color.red(endColor)
        val endBlue = Color.blue(endColor)
        val endGreen = Color.green(endColor)
        val endAlpha = Color.alpha(endColor)

        // 使用线性插值公式计算各分量的混合值
        val interpolatedRed = startRed + fraction * (endRed - startRed)
        // Each channel is truncated by toInt below rather than rounded: halfway from 0 to 255
        // gives 127.
        val interpolatedGreen = startGreen + fraction * (endGreen - startGreen)
        val interpolatedBlue = startBlue + fraction * (endBlue - startBlue)
        // Alpha is blended like the colour channels; going from 255 to 0 at 0.5 gives 127.
        val interpolatedAlpha = startAlpha + fraction * (endAlpha - startAlpha)

        // 组装并返回最终的混合颜色
        return Color.argb(
            interpolatedAlpha.toInt(),
            interpolatedRed.toInt(),
            interpolatedGreen.toInt(),
            interpolatedBlue.toInt()
        )
    }

    /**
     * 解析带透明度的十六进制颜色字符串
     *
     * "#AARRGGBB" 与 "#ARGB" 原样交给 [parseHex] 解析。
     *
     * @receiver 匹配 argbHexRegex 的颜色字符串
     * @return 解析后的颜色整数值
     */
    @ColorInt
    fun String.parseArgbHex(): Int {
        return this.parseHex()
    }

    /**
     * 解析十六进制颜色字符串
     *
     * @receiver 以"#"开头的颜色字符串
     * @return 解析后的颜色整数值
     * * */
    @ColorInt
    fun String.parseHex(): Int {
        // 使用Android内置的颜色解析方法
        // It reads only 6 or 8 digits, so the short forms "#RGB" and "#ARGB" get each digit doubled.
        return Color.parseColor(if (length < 7) drop(1).map { "$it$it" }.joinToString("", "#") else this)
    }

    /**
     * 将 RGBA 颜色字符串转换为 Android 颜色
     *
     * 去掉前两个字符，再补上 "#" 前缀后解析。
     *
     * @receiver RGBA 格式的颜色字符串
     * @return 解析后的颜色整数值
     * * */
    @ColorInt
    fun String.parseRgbaHex(): Int {
        return("#${this.drop(2)}").parseHex()
    }

    /**
     * 根据正则来识别带透明度或不带透明度的颜色格式
     *
     * @return @ColorInt Int?
     */
    @ColorInt
    fun String?.parseHexOrNull(): Int? {
        // The two patterns accept different lengths (4 or 8 against 3 or 6), so at most one branch
        // applies; null or any other string gives null instead of reaching the parser.
        return when {
            this?.matches(argbHexRegex) == true -> parseArgbHex()
            this?.matches(rgbHexRegex) == true -> parseHex()
            else -> null
        }
    }
}
