/*
 * Handles the Dexter result of the image upload permission request made by the ServiceRequestNew
 * screen. When every permission is granted, it calls ServiceRequestNew.onPermissionsGranted. If
 * some permission is permanently denied, a snackbar offers a Settings action that opens this app's
 * system details page. Any other refusal asks again through
 * ServiceRequestNew.requestUploadPermissions, so each ordinary refusal brings the prompt back.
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
import com.lordetor.klik.ui.view.meldevio.ServiceRequestNew;

import java.util.List;

public final class ServiceRequestImagePermissionListener implements MultiplePermissionsListener {
    public final ServiceRequestNew activity;

    public ServiceRequestImagePermissionListener(ServiceRequestNew serviceRequestNew) {
        this.activity = serviceRequestNew;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            ServiceRequestNew.onPermissionsGranted(activity);
        } else if (!multiplePermissionsReport.areAllPermissionsGranted()) {
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                Snackbar snackbar = Snackbar.make(ServiceRequestImagePermissionListener.this.activity.findViewById(16908290), "Please allow access to photos and media on your device.", 0);
                snackbar.getView();
                snackbar.setAction("Settings", new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // A package URI built from this app's package name opens this app's own
                        // page in system settings.
                        Uri uri = Uri.fromParts("package", ServiceRequestImagePermissionListener.this.activity.getPackageName(), null);
                        intent.setData(uri);
                        ServiceRequestImagePermissionListener.this.activity.startActivity(intent);
                    }
                });
                snackbar.show();
            } else {
                // Asking again after an ordinary refusal repeats until everything is granted or a
                // permission becomes permanently denied, which then takes the Settings branch.
                ServiceRequestNew.requestUploadPermissions(activity);
            }
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues at once when Dexter offers a rationale, so the system prompt follows with no
        // explanation shown first.
        permissionToken.continuePermissionRequest();
    }
}
