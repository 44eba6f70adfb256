// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle of AndroidPdfViewer
// (com.github.barteksc:android-pdf-viewer), which no served registry has: the members PDFView calls.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    /** Attaches the handle's view to the PDF view. */
    void setupLayout(PDFView pdfView);

    /** Shows the number of the page in view, counted from 1. */
    void setPageNum(int pageNum);
}
