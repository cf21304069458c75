/*
 * Handles the camera choice in ServiceRequestNew's upload dialog. If an app can take pictures, it
 * creates an image file through the Activity and records it as tempImageFile. It then starts
 * capture under request code 1, passing a FileProvider URI for that file as the output.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lordetor.klik.ui.view.meldevio.ServiceRequestNew;

import java.io.File;

public final class ServiceRequestCameraClickListener implements View.OnClickListener {
   public final ServiceRequestNew activity;

   public ServiceRequestCameraClickListener(ServiceRequestNew activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
         // Cleared first, so a failed file creation leaves no file from an earlier attempt.
         activity.tempImageFile = null;
         File imageFile;
         try {
            imageFile = activity.createImageFile();
            activity.tempImageFile = imageFile;
         } catch (Exception e) {
            // file creation error — skip the camera
            imageFile = null;
         }
         if (imageFile != null) {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app, or getUriForFile throws.
            cameraIntent.putExtra("output", FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", imageFile));
            activity.startActivityForResult(cameraIntent, 1);
         }
      }
      // Reached whether or not a camera app was found or the file was created.
      activity.uploadDialog.dismiss();
   }
}
