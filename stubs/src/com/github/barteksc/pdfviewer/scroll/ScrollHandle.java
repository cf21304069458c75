// Stand-in for android-pdf-viewer's ScrollHandle (not the real library): only its type is used (scrollHandle(null)).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
