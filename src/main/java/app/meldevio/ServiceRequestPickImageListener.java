/*
 * Opens the system image picker on external media from ServiceRequestNew with request code 2, so
 * the chosen image comes back to that activity's result callback under that code. It then closes
 * the screen's upload dialog.
 */
package app.meldevio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.lordetor.klik.ui.view.meldevio.ServiceRequestNew;

import java.util.Objects;

public final class ServiceRequestPickImageListener implements View.OnClickListener {
    public final ServiceRequestNew activity;

    public ServiceRequestPickImageListener(ServiceRequestNew serviceRequestNew) {
        this.activity = serviceRequestNew;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity serviceRequestNew = this.activity;
        SharedPreferences sharedPreferences = ServiceRequestNew.preferences;
        Objects.requireNonNull(serviceRequestNew);
        serviceRequestNew.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        // The picker opens as a separate activity, and closing the upload dialog here means it is
        // no longer showing when the user comes back from the picker.
        this.activity.uploadDialog.dismiss();
    }
}
