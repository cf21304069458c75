/*
 * Handles the Dexter result of a single permission request made before a download from ViewPdf.
 * When the permission is granted, it normalises the static ViewPdf.pdfUrl into
 * ViewPdf.downloadUrl. For http or https links it queues a DownloadManager request that saves into
 * the public Downloads folder; any other link gets a toast. A permanent denial shows a snackbar
 * whose action opens this app's system settings page, and any other denial hands back to
 * ViewPdf.requestPermissionAndDownload.
 */
package app.meldevio;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lordetor.klik.ui.view.meldevio.ViewPdf;

public final class DownloadPermissionListener implements PermissionListener {
    public final ViewPdf viewPdf;

    public DownloadPermissionListener(ViewPdf viewPdf) {
        this.viewPdf = viewPdf;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        Context context = this.viewPdf;
        // The trimmed form with a lowercased scheme is what gets downloaded, not pdfUrl as given.
        ViewPdf.downloadUrl = Uri.parse(ViewPdf.pdfUrl.trim()).normalizeScheme().toString();
        if (!ViewPdf.downloadUrl.equals("") && ViewPdf.downloadUrl.startsWith("http://")
                || !ViewPdf.downloadUrl.equals("") && ViewPdf.downloadUrl.startsWith("https://")) {
            // the part after the last dot is used as the file extension
            String name = Uri.parse(ViewPdf.downloadUrl).getLastPathSegment();
            // A null last segment becomes an empty name. Example: "report.v2.pdf" splits to
            // [report, v2, pdf] and parts[last] is "pdf"; a name with no dot gives the whole name
            // as the extension.
            String[] parts = (name != null ? name : "").split("\\.");
            int last = parts.length - 1;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ViewPdf.downloadUrl));
            request.setAllowedNetworkTypes(3);
            request.setTitle("Download");
            request.setDescription("Download file...");
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(1);
            // The saved name is the click time in milliseconds, a dot and that extension, so
            // downloads started in different milliseconds get different names.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    new StringBuilder("").append(System.currentTimeMillis()).append(".").append(parts[last])
                    .toString());
            ((DownloadManager) context.getSystemService("download")).enqueue(request);
        } else {
            Toast.makeText(context, "The provided link is invalid. Please try again later.", 1).show();
        }
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // A permanent denial gets the settings snackbar and returns; only a non-permanent denial
        // reaches the retry call below.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            Snackbar snackbar = Snackbar.make(this.viewPdf.findViewById(16908290), "Please allow access to photos and media on your device.", 0);
            snackbar.getView();
            snackbar.setAction("Settings", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package: URI with this app's package name makes the settings screen open
                    // this app's details.
                    intent.setData(Uri.fromParts("package", DownloadPermissionListener.this.viewPdf.getPackageName(), (String) null));
                    DownloadPermissionListener.this.viewPdf.startActivity(intent);
                }
            });
            snackbar.show();
            return;
        }
        // Retries through ViewPdf's own request method.
        ViewPdf.requestPermissionAndDownload(this.viewPdf);
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Goes straight on to the system prompt without showing any rationale.
        permissionToken.continuePermissionRequest();
    }
}
