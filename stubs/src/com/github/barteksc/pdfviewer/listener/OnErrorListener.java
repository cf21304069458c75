// Stand-in for android-pdf-viewer's OnErrorListener (not the real library).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
