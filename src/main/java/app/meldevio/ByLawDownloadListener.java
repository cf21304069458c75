/*
 * Handles downloads started inside the ByLaw screen. When writing to storage is allowed, it passes
 * the url, user agent, content disposition and MIME type to the screen's showDownloadDialog.
 * Otherwise it asks for the storage permission and shows a snackbar whose Settings action opens
 * this app's system details page, where the user can grant it by hand.
 */
package app.meldevio;

import android.os.Build;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;

import com.google.android.material.snackbar.Snackbar;
import com.lordetor.klik.ui.view.meldevio.ByLaw;

import permission.PermissionHelper;

public final class ByLawDownloadListener implements DownloadListener {
    public final ByLaw law;

    public ByLawDownloadListener(ByLaw activity) {
        this.law = activity;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A result of 0 means granted. contentLength is not passed on.
        // From Android 13 the storage permission is never granted, and a download needs none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || this.law.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            this.law.showDownloadDialog(url, userAgent, contentDisposition, mimetype);
        } else {
            // Request code 1 tags this request in the activity's permission result callback. The
            // url is not stored here, so this method does not resume the download once access is
            // granted.
            PermissionHelper.requestPermissions(this.law, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            Snackbar snackbar = Snackbar.make(ByLawDownloadListener.this.law.findViewById(16908290), "Please allow access to photos and media on your device.", 0);
            snackbar.setAction("Settings", new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package URI naming this app makes the settings action open this app's own
                    // details page rather than a general list.
                    Uri uri = Uri.fromParts("package", ByLawDownloadListener.this.law.getPackageName(), null);
                    intent.setData(uri);
                    ByLawDownloadListener.this.law.startActivity(intent);
                }
            });
            snackbar.show();
        }
    }
}
