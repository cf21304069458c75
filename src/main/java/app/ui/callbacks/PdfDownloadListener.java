/*
 * Handles a WebView download on the PDF screen. From Android 13 on, or when write access is
 * already held, it passes the URL, user agent, content disposition and MIME type to the activity's
 * showDownloadDialog. Otherwise it requests WRITE_EXTERNAL_STORAGE with request code 1 and shows a
 * snackbar whose Settings action is an OpenSettingsListener of type 0.
 */
package app.ui.callbacks;

import listeners.OpenSettingsListener;
import app.plot.AppSession;
import android.os.Build;
import android.webkit.DownloadListener;

import com.google.android.material.snackbar.Snackbar;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;
import permission.PermissionHelper;

public final class PdfDownloadListener implements DownloadListener {
    public final ViewPDFActivity activity;

    public PdfDownloadListener(ViewPDFActivity viewPDFActivity) {
        this.activity = viewPDFActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        ViewPDFActivity viewPDFActivity = this.activity;
        int defaultState = ViewPDFActivity.DEFAULT_STATE;
        AppSession.checkNotNullParameter(viewPDFActivity, "this$0");
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result takes the request path.
        // From Android 13 the storage permission is never granted, and a download needs none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || viewPDFActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            // contentLength is not passed on; only the four strings reach the dialog.
            viewPDFActivity.showDownloadDialog(url, userAgent, contentDisposition, mimeType);
        } else {
            PermissionHelper.requestPermissions(viewPDFActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            // The snackbar is shown at once, together with the request, not only after a denial;
            // length 0 is Snackbar.LENGTH_LONG.
            Snackbar snackbar = Snackbar.make(viewPDFActivity.findViewById(android.R.id.content), "Please allow access to photos and media on your device.", 0);
            snackbar.setAction("Settings", new OpenSettingsListener(viewPDFActivity, 0));
            snackbar.show();
        }
    }
}
