/*
 * Each constant fixes three ARGB colours for one table theme.
 */
package app.pdf.table

import androidx.annotation.ColorInt

/**
 * Colours of an exported table: the header row, the header text and every second body row.
 */
enum class ThemeColor(
    @ColorInt val headerColor: Int,
    @ColorInt val headerTextColor: Int,
    @ColorInt val stripeColor: Int,
) {
    /**
     * Hex literals above Int.MAX_VALUE are Longs in Kotlin, so toInt keeps the low 32 bits; for
     * example, 0xFFFFFFFF becomes -1.
     */
    Green(0xFF2BB673.toInt(), 0xFFFFFFFF.toInt(), 0xFFEAF7F0.toInt()),
    Orange(0xFFFF8A34.toInt(), 0xFFFFFFFF.toInt(), 0xFFFFF1E6.toInt()),
    PurplePink(0xFFB66DD8.toInt(), 0xFFFFFFFF.toInt(), 0xFFF6ECFA.toInt()),
    Dark(0xFF3A3A3C.toInt(), 0xFFFFFFFF.toInt(), 0xFFEDEDED.toInt()),
    Night(0xFF2C3E66.toInt(), 0xFFFFFFFF.toInt(), 0xFFE8ECF4.toInt()),
    White(0xFFFFFFFF.toInt(), 0xFF222222.toInt(), 0xFFF5F5F5.toInt()),
}
