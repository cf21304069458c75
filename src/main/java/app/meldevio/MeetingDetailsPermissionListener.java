/*
 * Handles the Dexter result of the multi-permission request made before downloading meeting
 * minutes. If every permission is granted, it calls MeetingMinutesViewDetails.downloadFile. If any
 * permission is permanently denied, it shows a snackbar whose action opens this app's system
 * settings page.
 */
package app.meldevio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordetor.klik.ui.view.meldevio.MeetingMinutesViewDetails;

import java.util.List;

public final class MeetingDetailsPermissionListener implements MultiplePermissionsListener {
    public final MeetingMinutesViewDetails details;

    public MeetingDetailsPermissionListener(MeetingMinutesViewDetails meetingMinutesViewDetails) {
        this.details = meetingMinutesViewDetails;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Skips any rationale and lets the system prompt continue.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            MeetingMinutesViewDetails.downloadFile(this.details);
        } else if (!multiplePermissionsReport.areAllPermissionsGranted()) {
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                Snackbar snackbar = Snackbar.make(this.details.findViewById(16908290), "Please allow access to photos and media on your device.", 0);
                snackbar.getView();
                snackbar.setAction("Settings", new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // A package: URI with this app's package name opens this app's details
                        // page.
                        intent.setData(Uri.fromParts("package", MeetingDetailsPermissionListener.this.details.getPackageName(), (String) null));
                        MeetingDetailsPermissionListener.this.details.startActivity(intent);
                    }
                });
                snackbar.show();
                return;
            }
            // A denial that is not permanent ends here, with no message and no retry.
            return;
        } else {
            MeetingMinutesViewDetails.requestDownloadPermissions(this.details);
        }
    }
}
