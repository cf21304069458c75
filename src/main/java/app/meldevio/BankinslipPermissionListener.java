/*
 * Handles the result of a Dexter multi-permission request made for the BankinslipNew upload
 * screen. When every permission is granted it builds and shows the upload dialog, storing the
 * inflated view, dialog, text and buttons in the activity's own fields. Otherwise it either sends
 * the user to the app's settings page or hands the request back to
 * BankinslipNew.requestPermissions.
 */
package app.meldevio;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import util.DialogWindowHelper;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.BankinslipNew;

import java.util.List;
import java.util.Objects;

public final class BankinslipPermissionListener implements MultiplePermissionsListener {
    public final BankinslipNew activity;

    public BankinslipPermissionListener(BankinslipNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
        // Goes straight on with the request, so no explanation is shown before the system prompt.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            BankinslipNew bankinslip = this.activity;
            SharedPreferences preferences = BankinslipNew.userSettings;
            // Throws NullPointerException here if the listener was built with a null activity,
            // before any view is inflated.
            Objects.requireNonNull(bankinslip);
            // Inflated with no parent, as the view becomes the dialog's content through setView on
            // the next line.
            bankinslip.view = LayoutInflater.from(bankinslip).inflate(R.layout.upload_dialog, null);
            DialogWindowHelper.setWindowBackground(0, (bankinslip.dialog = new AlertDialog.Builder(bankinslip).setView(bankinslip.view).create()).getWindow());
            bankinslip.uploadText = (TextView) bankinslip.view.findViewById(R.id.tvUploadText);
            bankinslip.galleryButton = (Button) bankinslip.view.findViewById(R.id.btnSelectGallery);
            bankinslip.folderButton = (Button) bankinslip.view.findViewById(R.id.btnSelectFolder);
            bankinslip.captureButton = (Button) bankinslip.view.findViewById(R.id.btnCaptureImage);
            bankinslip.uploadText.setText("Upload Image");
            bankinslip.galleryButton.setText("Select From Gallery");
            bankinslip.captureButton.setText("Capture Image");
            // Each picker button gets a listener bound to this activity; the folder button keeps
            // whatever text its layout gives it, as only the other two are relabelled.
            bankinslip.galleryButton.setOnClickListener(new ImagePickerClickListener(bankinslip));
            bankinslip.folderButton.setOnClickListener(new PdfPickerClickListener(bankinslip));
            bankinslip.captureButton.setOnClickListener(new CameraIntentClickListener(bankinslip));
            bankinslip.dialog.show();
        } else if (!report.areAllPermissionsGranted()) {
            // After a permanent denial the system no longer shows the prompt, so the only way on
            // is the app's settings page, reached from the snackbar action.
            if (report.isAnyPermissionPermanentlyDenied()) {
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                        "Please allow access to photos and media on your device.", 0);
                snackbar.setAction("Settings", new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The package URI targets this app's own details page in system settings.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                });
                snackbar.show();
            } else {
                // Some permission was denied but not permanently, so the request is handed back to
                // the activity.
                BankinslipNew.requestPermissions(activity);
            }
        }
    }
}
