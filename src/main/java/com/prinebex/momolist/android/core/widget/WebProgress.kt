/*
 * A plain View that draws one filled rectangle from its left edge. The rectangle's width follows
 * progress, and its colour can be changed.
 */
package com.prinebex.momolist.android.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * A thin bar across the top of a web page showing how far the page has loaded (0..100). start
 * shows it empty, setWebProgress fills it, reset hides it again.
 */
class WebProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLUE }
    private var progress = 0

    fun setColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    fun start() {
        progress = 0
        visibility = VISIBLE
        invalidate()
    }

    /**
     * Values outside 0..100 are clamped. At 100 the bar stays full until reset.
     */
    fun setWebProgress(newProgress: Int) {
        progress = newProgress.coerceIn(0, 100)
        invalidate()
    }

    fun reset() {
        progress = 0
        // No redraw is requested, since a GONE view is not drawn. start redraws from 0 when the
        // bar is shown again.
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The width is proportional: at 45 on a 1080 px view, the bar ends at 486 px.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
