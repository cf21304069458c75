// Stand-in for android-pdf-viewer's PDFView (not the real library): renders nothing; load() reads the document it is given, counts its pages and runs the load or error callback on the main thread.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(() -> new ByteArrayInputStream(bytes));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> stream);
    }

    /**
     * Ignored in this stub, which draws no pages; the library uses it to choose the quality of the
     * bitmaps it renders pages into.
     */
    public void useBestQuality(boolean bestQuality) {
    }

    public int getPageCount() {
        return pageCount;
    }

    interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        Configurator(Source source) {
            this.source = source;
        }

        /**
         * This option and the others up to pageSnap (double-tap, page errors, default page,
         * orientation, annotations, password, scroll handle, antialiasing, spacing, fit and fling)
         * only return this here; the library applies them to how it opens and shows the document.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        /**
         * This stub reads the whole document on the calling thread and counts pages by matching
         * page objects in the raw text; the library decodes the document in the background with
         * Pdfium and renders it.
         */
        public void load() {
            int pages;
            Throwable error = null;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) {
                    throw new IOException("File not in PDF format or corrupted");
                }
                pages = 0;
                for (Matcher m = PAGE.matcher(text); m.find(); ) {
                    pages++;
                }
                pages = Math.max(pages, 1);
            } catch (Exception e) {
                pages = 0;
                error = e;
            }
            final int loaded = pages;
            final Throwable failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                pageCount = loaded;
                if (failure == null) {
                    if (onLoadCompleteListener != null) {
                        onLoadCompleteListener.loadComplete(loaded);
                    }
                } else if (onErrorListener != null) {
                    onErrorListener.onError(failure);
                } else {
                    Log.e("PDFView", "load pdf error", failure);
                }
            });
        }
    }
}
