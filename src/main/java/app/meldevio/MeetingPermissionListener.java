/*
 * Receives the result of a Dexter multi-permission request for the meeting-minutes screen. When
 * every permission is granted it starts the download through
 * MeetingMinutesViewDetails.downloadFile. When any is permanently denied it shows a snackbar whose
 * Settings action opens this app's system settings page. When some are denied but none
 * permanently, no message appears.
 */
package app.meldevio;

import android.content.Intent;
import android.net.Uri;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordetor.klik.ui.view.meldevio.MeetingMinutesViewDetails;

import java.util.List;

public final class MeetingPermissionListener implements MultiplePermissionsListener {

    public final MeetingMinutesViewDetails meetingMinutes;

    public MeetingPermissionListener(MeetingMinutesViewDetails mm) {
        meetingMinutes = mm;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissionRequests, PermissionToken permissionToken) {
        // Continues the request without showing a rationale, so the system permission dialog is
        // shown.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            MeetingMinutesViewDetails.downloadFile(meetingMinutes);
        } else if (!report.areAllPermissionsGranted()) {
            if (report.isAnyPermissionPermanentlyDenied()) {
                // Anchored to the activity's content root so it appears over the current screen.
                Snackbar snackbar = Snackbar.make(
                        meetingMinutes.findViewById(android.R.id.content),
                        "Please allow access to photos and media on your device.",
                        Snackbar.LENGTH_LONG);
                snackbar.getView();
                snackbar.setAction("Settings", v -> {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI naming this app makes the settings intent open this app's
                    // details page.
                    Uri uri = Uri.fromParts("package", meetingMinutes.getPackageName(), null);
                    intent.setData(uri);
                    meetingMinutes.startActivity(intent);
                });
                snackbar.show();
            }
        } else {
            MeetingMinutesViewDetails.requestDownloadPermissions(meetingMinutes);
        }
    }
}
