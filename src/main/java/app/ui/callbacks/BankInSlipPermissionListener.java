/*
 * Handles the Dexter report for the media permissions of the bank-in slip screen. When all are
 * granted, it opens the media picker. When any is permanently denied, it shows a Snackbar whose
 * Settings action is an OpenSettingsListener built with 3. The rationale callback continues the
 * request without showing an explanation first.
 */
package app.ui.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;
import app.plot.AppSession;
import listeners.OpenSettingsListener;

import java.util.List;

public final class BankInSlipPermissionListener implements MultiplePermissionsListener {

    public final BankInSlipSubmitActivity activity;

    public BankInSlipPermissionListener(BankInSlipSubmitActivity bankInSlipSubmitActivity) {
        this.activity = bankInSlipSubmitActivity;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        AppSession.checkNotNullParameter(multiplePermissionsReport, "multiplePermissionsReport");
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            BankInSlipSubmitActivity.openMediaPicker(this.activity);
        } else if (!multiplePermissionsReport.areAllPermissionsGranted()) {
            // A denial that is not permanent gets no message here.
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                // Duration 0 equals Snackbar.LENGTH_LONG; the bar is attached to the activity's
                // content root view.
                Snackbar snackbar = Snackbar.make(this.activity.findViewById(android.R.id.content), "Please allow access to photos and media on your device.", 0);
                BankInSlipSubmitActivity bankInSlipSubmitActivity = this.activity;
                snackbar.setAction("Settings", new OpenSettingsListener(bankInSlipSubmitActivity, 3));
                snackbar.show();
            }
        } else {
            BankInSlipSubmitActivity.requestMediaPermissions(this.activity);
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        AppSession.checkNotNullParameter(list, "list");
        AppSession.checkNotNullParameter(token, "permissionToken");
        // Continuing the token lets Dexter go on to the system prompt; a token left neither
        // continued nor cancelled keeps the request pending.
        token.continuePermissionRequest();
    }
}
