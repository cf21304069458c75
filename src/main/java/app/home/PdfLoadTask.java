/*
 * Downloads a PDF from a URL on a background thread and shows it in a PdfViewActivity.
 * onPreExecute shows the pbLoading bar. doInBackground opens the URL stream and returns it, or
 * null on any failure. onPostExecute hides the bar and, if the activity is still alive, hands the
 * open stream to the pdfView. The activity is held weakly, and each UI step first checks that it
 * is present and not finishing.
 */
package app.home;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.common.util.IOUtils;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.PdfViewActivity;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import kotlin.Unit;

public final class PdfLoadTask extends AsyncTask {
    /**
     * get returns null once the activity has been collected; each callback tests for that before
     * touching views.
     */
    public final WeakReference<AppCompatActivity> activityRef;
    public final String pdfUrl;

    public PdfLoadTask(PdfViewActivity pdfViewActivity, String str) {
        Intrinsics.checkNotNullParameter(pdfViewActivity, "context");
        this.activityRef = new WeakReference<>(pdfViewActivity);
        // The URL is not checked here; a null or malformed value throws inside doInBackground and
        // ends as a null result.
        this.pdfUrl = str;
    }

    @Override
    public final void onPreExecute() {
        AppCompatActivity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            ((ProgressBar) activity.findViewById(R.id.pbLoading)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        try {
            // The whole body sits inside the try, so a cast failure here also ends as a null
            // result rather than a crash.
            Intrinsics.checkNotNullParameter((Unit[]) objArr, "params");
            // Only the stream is opened here; its bytes are not read inside this task.
            InputStream openStream = new URL(this.pdfUrl).openStream();
            Intrinsics.checkNotNullExpressionValue(openStream, "URL(pdfUrl).openStream()");
            return openStream;
        } catch (Throwable thrown) {
            // Failures yield no stream; onPostExecute then only hides the progress bar.
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        InputStream inputStream = (InputStream) obj;
        // Null means the download failed, so the bar is hidden to stop the spinner and nothing
        // else is shown.
        if (inputStream == null) {
            AppCompatActivity failedActivity = this.activityRef.get();
            if (failedActivity != null && !failedActivity.isFinishing()) {
                ((ProgressBar) failedActivity.findViewById(R.id.pbLoading)).setVisibility(View.GONE);
            }
            return;
        }
        Intrinsics.checkNotNullParameter(inputStream, "result");
        AppCompatActivity activity = this.activityRef.get();
        // Skipped when the activity is gone or finishing, in which case the stream is closed; when
        // shown, it is handed to PDFView.
        if (activity != null && !activity.isFinishing()) {
            ((ProgressBar) activity.findViewById(R.id.pbLoading)).setVisibility(View.GONE);
            ((PDFView) activity.findViewById(R.id.pdfView)).fromStream(inputStream).load();
        } else {
            // The stream is closed here because no view will take it.
            IOUtils.closeQuietly(inputStream);
        }
    }

    @Override
    protected final void onCancelled(Object obj) {
        // Runs instead of onPostExecute after cancellation, so this is the only place a stream
        // opened in the background gets closed.
        IOUtils.closeQuietly((InputStream) obj);
    }
}
