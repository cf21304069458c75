/*
 * Lets the user pick an openable file of any MIME type through a system chooser titled "File". The
 * result returns to ServiceRequestNew under request code 4, and the upload dialog is then closed.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.ServiceRequestNew;

public final class ServiceRequestFileChooserListener implements View.OnClickListener {
   public final ServiceRequestNew activity;

   public ServiceRequestFileChooserListener(ServiceRequestNew activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType("*/*");
      activity.startActivityForResult(Intent.createChooser(intent, "File"), 4);
      activity.uploadDialog.dismiss();
   }
}
