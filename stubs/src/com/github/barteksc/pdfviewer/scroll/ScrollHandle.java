/*
 * Stand-in for AndroidPdfViewer's ScrollHandle (com.github.barteksc:android-pdf-viewer, not served by
 * the registries reached here): only the members the app's CustomScrollHandle implements.
 */
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
  void setupLayout(PDFView pdfView);

  void setPageNum(int pageNum);
}
