/*
 * Supplies a new Android PdfDocument on each invocation, wherever a () -> PdfDocument is expected.
 */
package com.prinebex.momolist.android.feature.activity.exportpdf

import android.graphics.pdf.PdfDocument

object PdfDocumentFactory : () -> PdfDocument {
    override fun invoke(): PdfDocument {
        return PdfDocument()
    }
}
