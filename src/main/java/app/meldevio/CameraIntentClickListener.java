package app.meldevio;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lordetor.klik.ui.view.meldevio.BankinslipNew;

import java.io.File;

/**
 * An OnClickListener that launches the device's camera to capture an image.
 */
public final class CameraIntentClickListener implements View.OnClickListener {

    public final BankinslipNew activity;

    public CameraIntentClickListener(BankinslipNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Creates an intent to open the camera app for taking a picture.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // resolveActivity is null when no camera app can take the intent; the dialog is dismissed
        // either way.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Reset first so that a failed file creation leaves photoFile null instead of pointing
            // at an earlier file.
            activity.photoFile = null;
            File file;
            try {
                file = activity.createImageFile();
                activity.photoFile = file;
            } catch (Exception e) {
                file = null;
            }
            // Only start the camera when the target file could be created.
            if (file != null) {
                intent.putExtra("output", FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
                // Request code 1 identifies this capture in the activity's result callback.
                activity.startActivityForResult(intent, 1);
            }
        }
        activity.dialog.dismiss();
    }
}
