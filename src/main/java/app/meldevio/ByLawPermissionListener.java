/*
 * Receives the Dexter result of a multi-permission request made for the ByLaw screen. When every
 * requested permission is granted, it calls ByLaw.onPermissionsGranted. When some are refused and
 * at least one is permanently denied, it shows a snackbar whose Settings action opens this app's
 * system details page, because the system dialog will not appear again for that permission. A
 * refusal without a permanent denial gets no response here.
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
import com.lordetor.klik.ui.view.meldevio.ByLaw;

import java.util.List;

public final class ByLawPermissionListener implements MultiplePermissionsListener {
    public final ByLaw law;

    public ByLawPermissionListener(ByLaw law) {
        this.law = law;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            ByLaw.onPermissionsGranted(law);
        } else if (!multiplePermissionsReport.areAllPermissionsGranted()) {
            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                Snackbar snackbar = Snackbar.make(ByLawPermissionListener.this.law.findViewById(16908290), "Please allow access to photos and media on your device.", 0);
                snackbar.setAction("Settings", new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // Builds a package URI from this app's own package name, so the details
                        // screen that opens is this app's.
                        Uri uri = Uri.fromParts("package", ByLawPermissionListener.this.law.getPackageName(), null);
                        intent.setData(uri);
                        ByLawPermissionListener.this.law.startActivity(intent);
                    }
                });
                snackbar.show();
            }
        } else {
            ByLaw.requestStoragePermission(law);
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing the token lets Dexter move straight on to the system dialog without first
        // showing any explanation.
        permissionToken.continuePermissionRequest();
    }
}
