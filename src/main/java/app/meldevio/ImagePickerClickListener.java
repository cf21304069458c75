/*
 * Click handler that opens the system image picker over external-storage images for BankinslipNew,
 * then dismisses that screen's dialog.
 */
package app.meldevio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.lordetor.klik.ui.view.meldevio.BankinslipNew;

import java.util.Objects;

public final class ImagePickerClickListener implements View.OnClickListener {
   public final BankinslipNew activity;

   public ImagePickerClickListener(BankinslipNew activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ComponentActivity host = this.activity;
      SharedPreferences preferences = BankinslipNew.userSettings;
      Objects.requireNonNull(host);
      Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      // Request code 2 marks this result. PdfPickerClickListener uses 4, so the two results can be
      // told apart when they return.
      host.startActivityForResult(pickIntent, 2);
      this.activity.dialog.dismiss();
   }
}
