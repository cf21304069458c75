// Stand-in for android-pdf-viewer's FitPolicy (not the real library).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
