/*
 * Streams a file as an OkHttp request body and reports upload progress as a percentage. writeTo
 * reads the file in chunks of DEFAULT_BUFFER_SIZE bytes and writes each chunk to the sink. Before
 * each write it posts a ProgressUpdater to the main thread's Looper, which turns the bytes sent so
 * far and the file length into a percentage for the caller's UploadCallback. contentLength and
 * writeTo each read file.length() separately, so the file must not change size between the two
 * calls.
 */
package com.lordetor.klik.data.model;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;

import app.io.util.IoUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class UploadRequestBody extends RequestBody {
    public static final Companion Companion = new Companion(null);
    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final UploadCallback callback;
    private final String contentType;
    private final File file;

    public interface UploadCallback {
        void onProgressUpdate(int progress);
    }

    public final class ProgressUpdater implements Runnable {
        private final long total;
        private final long uploaded;

        public ProgressUpdater(long uploaded, long total) {
            this.uploaded = uploaded;
            this.total = total;
        }

        @Override
        public void run() {
            // Multiplies by 100 before dividing so that integer division keeps the percentage:
            // 2048 of 5000 bytes gives 204800 / 5000 = 40.
            UploadRequestBody.this.callback.onProgressUpdate((int) ((100L * this.uploaded) / this.total));
        }
    }

    public UploadRequestBody(File file, String contentType, UploadCallback callback) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.file = file;
        this.contentType = contentType;
        this.callback = callback;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(this.contentType + "/*");
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) {
        try {
            Intrinsics.checkNotNullParameter(bufferedSink, "sink");
            long length = this.file.length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream fileInputStream = new FileInputStream(this.file);
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                long uploaded = 0;
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read != -1) {
                        // The updater is posted with the count from before this chunk is added, so
                        // the first update reports 0. For a 5000-byte file the three posts carry
                        // 0, 2048 and 4096 bytes, which give 0, 40 and 81 percent. An empty file
                        // makes read return -1 at once, so nothing is posted and no division by a
                        // zero total takes place.
                        handler.post(new ProgressUpdater(uploaded, length));
                        uploaded += (long) read;
                        bufferedSink.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
            } catch (Throwable th) {
                IoUtils.closeFinally(fileInputStream, th);
                // The same throwable is rethrown after IoUtils.closeFinally receives the stream and it.
                throw th;
            }
            IoUtils.closeFinally(fileInputStream, null);
        } catch (Throwable thrown) {
            // Through sneakyThrow, checked IOExceptions from reading or writing leave writeTo
            // without being wrapped, so OkHttp sees the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, since writeTo declares no checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
