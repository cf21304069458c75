/*
 * Does the same job as PdfPermissionListener for the PDF screen: a full grant starts
 * ViewPDFActivity.enqueueDownload, and a permanent denial shows a long snackbar. The difference is
 * the Settings action, which here is an OpenSettingsListener of type 1. When permissions are only
 * partly granted or refused without a permanent flag, nothing is shown. Rationale callbacks
 * continue the request without any explanation.
 */
package app.ui.callbacks;

import listeners.OpenSettingsListener;
import app.plot.AppSession;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

import java.util.List;

public final class PdfPermissionRetryListener implements MultiplePermissionsListener {
    public final ViewPDFActivity activity;

    public PdfPermissionRetryListener(ViewPDFActivity viewPDFActivity) {
        this.activity = viewPDFActivity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        AppSession.checkNotNullParameter(list, "list");
        AppSession.checkNotNullParameter(permissionToken, "permissionToken");
        // No rationale is shown; the pending request is simply resumed through the token.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        AppSession.checkNotNullParameter(multiplePermissionsReport, "multiplePermissionsReport");
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            ViewPDFActivity.enqueueDownload(this.activity);
        } else if (!multiplePermissionsReport.areAllPermissionsGranted()) {
            // A denial that can still be asked again ends silently, so the user has to start the
            // download again to see a prompt.
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                Snackbar snackbar = Snackbar.make(this.activity.findViewById(android.R.id.content), "Please allow access to photos and media on your device.", 0);
                ViewPDFActivity viewPDFActivity = this.activity;
                snackbar.setAction("Settings", new OpenSettingsListener(viewPDFActivity, 1));
                snackbar.show();
            }
        } else {
            ViewPDFActivity.requestMediaPermissions(this.activity);
        }
    }
}
