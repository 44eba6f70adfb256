/*
 * Shapes one edge of a Material shape with a triangular arrow, giving a speech-bubble outline.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/**
 * An edge with a small triangular arrow, so the message button reads as a speech bubble: the
 * arrow is [arrowWidth] wide, rises [arrowHeight] out of the edge and starts [arrowOffset] from
 * the edge's start.
 */
class BubbleEdgeTreatment(
    private val arrowOffset: Int,
    private val arrowWidth: Int,
    private val arrowHeight: Int,
) : EdgeTreatment() {

    /**
     * The path runs along the edge's own x axis, and negative y points out of the shape. The tip
     * rises to -arrowHeight scaled by interpolation, so the arrow grows from flat at 0 to full at
     * 1. For example, offset 20 and width 16 put the tip at x = 28.
     */
    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val start = arrowOffset.toFloat()
        val half = arrowWidth / 2f
        shapePath.lineTo(start, 0f)
        shapePath.lineTo(start + half, -arrowHeight * interpolation)
        shapePath.lineTo(start + arrowWidth, 0f)
        shapePath.lineTo(length, 0f)
    }
}
