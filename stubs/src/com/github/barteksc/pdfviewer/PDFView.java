/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, a PDF renderer not
 * served by the registries reached here): only the members the app calls. fromFile(file)
 * .scrollHandle(handle).load() shows the file's pages one under another, drawn by the platform's
 * PdfRenderer, and tells the handle the page number at the top of the view.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import java.io.File;
import java.io.IOException;

public class PDFView extends FrameLayout {
  private final ScrollView scrollView;
  private final LinearLayout pages;

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
    scrollView = new ScrollView(context);
    pages = new LinearLayout(context);
    pages.setOrientation(LinearLayout.VERTICAL);
    scrollView.addView(pages);
    addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public Configurator fromFile(File file) {
    return new Configurator(file);
  }

  public class Configurator {
    private final File file;
    private ScrollHandle scrollHandle;

    Configurator(File file) {
      this.file = file;
    }

    public Configurator scrollHandle(ScrollHandle scrollHandle) {
      this.scrollHandle = scrollHandle;
      return this;
    }

    public void load() {
      pages.removeAllViews();
      int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
      // Every page is drawn at once, on the calling thread, as a bitmap as wide as the view. The
      // library decodes pages in the background and draws only what is visible.
      try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
        for (int i = 0; i < renderer.getPageCount(); i++) {
          try (PdfRenderer.Page page = renderer.openPage(i)) {
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            ImageView view = new ImageView(getContext());
            view.setImageBitmap(bitmap);
            pages.addView(view, new LinearLayout.LayoutParams(width, height));
          }
        }
      } catch (IOException e) {
        // A file that cannot be opened throws here. The library instead hands the error to an
        // onError listener, or logs it when there is none.
        throw new IllegalStateException("cannot open " + file, e);
      }
      if (scrollHandle != null) {
        ScrollHandle handle = scrollHandle;
        handle.setupLayout(PDFView.this);
        handle.setPageNum(1);
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
          int page = 1;
          for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getTop() <= y) page = i + 1;
          }
          handle.setPageNum(page);
        });
      }
    }
  }
}
