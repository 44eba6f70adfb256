/*
 * Draws a run of text as a rounded, colored tag with the text painted on top of it. getSize
 * reserves line width using the span's own text size plus a fixed 16 dp. draw fills the background
 * from a copy of the paint, so the caller's paint color stays untouched, and then paints the text
 * in textColor on the same copy.
 */
package com.prinebex.momolist.android.core.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ConvertUtils
import kotlin.math.roundToInt

class TagSpan(
    private val bgColor: Int,
    private val textColor: Int,
    private val textSize: Float
) : ReplacementSpan() {
    private val radius = SizeUtils.dp2px(5f)
    private val horizontalPadding = SizeUtils.dp2px(5f)
    private val verticalPadding = SizeUtils.dp2px(2f)

    /**
     * Text width plus horizontal padding on both sides, rounded to the nearest pixel; a 40.4 px
     * run with 5 px padding gives 50.
     */
    private fun measureWidth(text: CharSequence, start: Int, end: Int, paint: Paint): Int {
        return (horizontalPadding + paint.measureText(
            text.subSequence(start, end).toString()
        ) + horizontalPadding).roundToInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val tempPaint = Paint(paint)
        tempPaint.color = bgColor
        val paddingTop = SizeUtils.dp2px(4f)
        // The box starts at the line top, and its height is the 4 dp offset plus textSize plus one
        // vertical padding.
        val rect = RectF(
            x,
            top.toFloat(),
            x + measureWidth(text ?: "", start, end, paint),
            paddingTop + top + textSize + verticalPadding
        )
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), tempPaint)
        tempPaint.color = textColor
        canvas.drawText(text.toString(), start, end, x + horizontalPadding, y.toFloat(), tempPaint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        paint.textSize = textSize
        return (paint.measureText(text, start, end) + ConvertUtils.dp2px(16f)).toInt()
    }
}
