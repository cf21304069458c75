/*
 * Receives the outcome of a multi-permission request made for the PDF screen. If every permission
 * was granted it starts the download through the static ViewPDFActivity.enqueueDownload, using the
 * activity captured at construction. If any permission is permanently denied it shows a long
 * snackbar whose Settings action is an AppSettingsClickListener of type 6. A denial that may still
 * be asked again shows nothing. A rationale callback never shows an explanation and just lets the
 * request go on.
 */
package app.ui.callbacks;

import app.plot.AppSession;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;
import listeners.AppSettingsClickListener;

import java.util.List;

public final class PdfPermissionListener implements MultiplePermissionsListener {
    public final ViewPDFActivity activity;

    public PdfPermissionListener(ViewPDFActivity viewPDFActivity) {
        this.activity = viewPDFActivity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        AppSession.checkNotNullParameter(list, "list");
        AppSession.checkNotNullParameter(permissionToken, "permissionToken");
        // Lets the request go on straight away without showing any explanation to the user.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        AppSession.checkNotNullParameter(multiplePermissionsReport, "multiplePermissionsReport");
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            ViewPDFActivity.enqueueDownload(this.activity);
        } else if (!multiplePermissionsReport.areAllPermissionsGranted()) {
            // Only a permanent denial gets the snackbar; an ordinary denial ends here quietly.
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                Snackbar snackbar = Snackbar.make(this.activity.findViewById(android.R.id.content), "Please allow access to photos and media on your device.", 0);
                ViewPDFActivity viewPDFActivity = this.activity;
                snackbar.setAction("Settings", new AppSettingsClickListener(viewPDFActivity, 6));
                snackbar.show();
            }
        } else {
            ViewPDFActivity.requestMediaPermissions(this.activity);
        }
    }
}
