/*
 * Lays out and paints one table cell's text on a Canvas, inside the box given by x, y, w and h
 * less its margins. fitTextToHeight lowers textSize on the TextInfo object itself, so a later draw
 * on the same cell uses the reduced size. Both methods build their StaticLayout through
 * createLayout, which sets the wrap width and alignment from the cell.
 */
package app.pdf.table

import android.graphics.Canvas
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.annotation.ColorInt
import com.prinebex.momolist.android.feature.activity.exportpdf.PdfStyle

data class CellInfo(
    val textInfo: TextInfo? = null,
    @ColorInt val background: Int,
    var x: Float,
    var y: Float,
    val w: Float,
    var h: Float,
    val marginHorizontal: Float = 8f,
    var marginTop: Float = 4f,
    var marginBottom: Float = 4f,
    val gravity: Gravity = Gravity.CenterVertical,
    val corner: PdfStyle.Corner = PdfStyle.Corner.NONE,
) {
    data class TextInfo(
        val text: String,
        var textSize: Float,
        @ColorInt val textColor: Int,
        val minTextSize: Float = 3f,
        val maxTextSize: Float? = null,
    )

    /**
     * With h = 30 and both vertical margins at 4, 22 units remain for the text.
     */
    val availableHeight get(): Float = h - marginTop - marginBottom

    val left: Float get() = x

    val top: Float get() = y

    val right: Float get() = x + w

    val bottom: Float get() = y + h

    // Shrinks the text one point at a time until it fits the available height or reaches the minimum size.
    fun fitTextToHeight() {
        val textInfo = textInfo ?: return
        val textPaint = TextPaint().apply {
            color = textInfo.textColor
            textSize = textInfo.textSize
            isAntiAlias = true
        }
        var staticLayout = createLayout(textInfo, textPaint)

        // Sizes drop by one unit per step, so a size of 3.5 with minimum 3 that still does not fit
        // ends at 2.5.
        while (availableHeight < staticLayout.height && textInfo.textSize > textInfo.minTextSize) {
            textInfo.textSize += -1f
            textPaint.textSize = textInfo.textSize
            staticLayout = createLayout(textInfo, textPaint)
        }
    }

    /**
     * Wrap width is w truncated to an Int minus both horizontal margins, e.g. w 157 and margin 8
     * give 141.
     */
    fun createLayout(textInfo: TextInfo, textPaint: TextPaint): StaticLayout {
        return StaticLayout.Builder.obtain(
            textInfo.text,
            0,
            textInfo.text.length,
            textPaint,
            (w.toInt() - marginHorizontal * 2).toInt(),
        ).apply {
            setEllipsize(TextUtils.TruncateAt.END)
            setAlignment(if (gravity == Gravity.Center) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL)
        }.build()
    }

    fun draw(canvas: Canvas) {
        val textInfo = textInfo ?: return
        val textPaint = TextPaint().apply {
            color = textInfo.textColor
            textSize = textInfo.textSize
            isAntiAlias = true
        }
        val staticLayout = createLayout(textInfo, textPaint)

        // save and restore keep this cell's translation and clip from affecting later drawing on
        // the canvas.
        canvas.save()
        if (gravity == Gravity.Center) {
            // With h 30 and a layout 14 high, the text top lands at y + 8.
            canvas.translate(
                x + w / 2F - staticLayout.width / 2F,
                y + h / 2F - staticLayout.height / 2F,
            )
        } else if (gravity == Gravity.CenterVertical) {
            canvas.translate(
                x + marginHorizontal,
                y + h / 2 - staticLayout.height / 2F,
            )
        }
        // The clip is in translated coordinates, so it starts at the text origin, not at the cell
        // corner.
        canvas.clipRect(
            Rect(
                0,
                0,
                (w - marginHorizontal).toInt(),
                (h - marginBottom).toInt(),
            )
        )
        staticLayout.draw(canvas)
        canvas.restore()
    }
}
