/*
 * A view fed one amplitude at a time through setAmplitude. Each call appends a level and trims the
 * history to as many bars as fit the width. onDraw then lays out that many bars, and bars without
 * a level yet sit at minLineHeight on the left. Sizes come from the WXVoiceButton attributes, with
 * dp defaults.
 */
package com.prinebex.momolist.android.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.prinebex.momolist.android.R

/**
 * The recording wave: a row of rounded bars centred in the view whose heights follow the latest
 * microphone amplitudes (newest on the right), between minLineHeight and maxLineHeight.
 */
class WXVoiceButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val linePadding: Float
    private val lineRadius: Float
    private val lineWidth: Float
    private val maxLineHeight: Float
    private val minLineHeight: Float
    /** Latest levels, 0..1 each. */
    private val levels = ArrayDeque<Float>()
    private val rect = RectF()

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.WXVoiceButton)
        linePadding = a.getDimension(R.styleable.WXVoiceButton_linePadding, 3 * density)
        lineRadius = a.getDimension(R.styleable.WXVoiceButton_lineRadius, 1.5f * density)
        lineWidth = a.getDimension(R.styleable.WXVoiceButton_lineWidth, 3 * density)
        maxLineHeight = a.getDimension(R.styleable.WXVoiceButton_maxLineHeight, 24 * density)
        minLineHeight = a.getDimension(R.styleable.WXVoiceButton_minLineHeight, 4 * density)
        a.recycle()
    }

    /**
     * amplitude is the recorder's peak level (0..32767); louder input gives taller bars.
     */
    fun setAmplitude(amplitude: Double) {
        // The amplitude is scaled to 0..1: 16383 gives about 0.5, a bar halfway between the
        // minimum and maximum height.
        val level = (amplitude / 32767.0).coerceIn(0.0, 1.0).toFloat()
        levels.addLast(level)
        // How much history is kept depends on the current width, so a narrower view drops its
        // oldest levels on the next call.
        while (levels.size > barCount()) levels.removeFirst()
        invalidate()
    }

    /** Clears the wave back to its resting bars. */
    fun release() {
        levels.clear()
        invalidate()
    }

    private fun barCount(): Int {
        // Bars fit when n*lineWidth + (n-1)*linePadding <= width. With 3 dp each, a 60 dp view
        // gives (60+3)/6 = 10 bars, and width 0 still gives one.
        val count = ((width + linePadding) / (lineWidth + linePadding)).toInt()
        return count.coerceAtLeast(1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = barCount()
        val totalWidth = count * lineWidth + (count - 1) * linePadding
        var left = (width - totalWidth) / 2f
        val centerY = height / 2f
        // This counts the leading bars without a level; they draw at level 0.
        val padded = count - levels.size
        for (i in 0 until count) {
            val level = if (i < padded) 0f else levels.elementAt(i - padded)
            val lineHeight = minLineHeight + (maxLineHeight - minLineHeight) * level
            rect.set(left, centerY - lineHeight / 2f, left + lineWidth, centerY + lineHeight / 2f)
            canvas.drawRoundRect(rect, lineRadius, lineRadius, paint)
            left += lineWidth + linePadding
        }
    }
}
