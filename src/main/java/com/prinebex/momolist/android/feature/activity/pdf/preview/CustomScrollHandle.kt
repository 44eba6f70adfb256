/*
 * Serves as PDFView's scroll handle in the form of a plain text view: setupLayout attaches it once
 * at the top end corner, and setPageNum replaces its text with the given number.
 */
package com.prinebex.momolist.android.feature.activity.pdf.preview

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle

/**
 * The page label of the PDF preview: a small text at the end edge of the PDF view showing the
 * page number.
 */
class CustomScrollHandle(context: Context) : AppCompatTextView(context), ScrollHandle {

    override fun setupLayout(pdfView: PDFView) {
        // A view can have only one parent, so a repeated setupLayout call is skipped.
        if (parent == null) {
            pdfView.addView(this, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.TOP,
            ))
        }
    }

    override fun setPageNum(pageNum: Int) {
        text = pageNum.toString()
    }
}
