/*
 * Holds the corner choice for drawn table cells; NONE is its only value.
 */
package com.prinebex.momolist.android.feature.activity.exportpdf

object PdfStyle {
    /**
     * Which corners of a table cell are rounded; NONE draws a plain rectangle.
     */
    enum class Corner {
        NONE,
    }
}
