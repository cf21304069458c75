// Stand-in for android-pdf-viewer's OnPageErrorListener (not the real library).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
