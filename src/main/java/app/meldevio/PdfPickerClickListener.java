/*
 * Click handler that opens a chooser titled "Select PDF" for an openable PDF document, using
 * request code 4. It then dismisses the BankinslipNew dialog.
 */
package app.meldevio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.lordetor.klik.ui.view.meldevio.BankinslipNew;

import java.util.Objects;

public final class PdfPickerClickListener implements View.OnClickListener {
   public final BankinslipNew activity;

   public PdfPickerClickListener(BankinslipNew activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ComponentActivity host = this.activity;
      SharedPreferences preferences = BankinslipNew.userSettings;
      Objects.requireNonNull(host);
      Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
      // The OPENABLE category limits choices to content that can be opened as a stream, and the
      // MIME type limits them to PDF files.
      contentIntent.addCategory("android.intent.category.OPENABLE");
      contentIntent.setType("application/pdf");
      host.startActivityForResult(Intent.createChooser(contentIntent, "Select PDF"), 4);
      this.activity.dialog.dismiss();
   }
}
