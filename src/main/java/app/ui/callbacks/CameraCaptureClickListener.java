/*
 * Handles dialog buttons on the bank-in slip screen: code 0 goes back from the screen, and any
 * other code sets up a camera capture. For a capture it creates an empty temporary JPEG in the
 * app's external pictures directory and stores its absolute path in the activity's
 * selectedFilePath. It then launches the picture taker with a content URI for that file and
 * dismisses the dialog.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.content.FileProvider;

import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CameraCaptureClickListener implements View.OnClickListener {
    public final int action;
    public final BankInSlipSubmitActivity activity;
    public final AlertDialog dialog;

    public CameraCaptureClickListener(BankInSlipSubmitActivity activity, AlertDialog dialog, int index) {
        this.action = index;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        try {
            int index = this.action;
            if (index == 0) {
                ComponentActivity activity = this.activity;
                Dialog dialog = this.dialog;
                int initialIndex = BankInSlipSubmitActivity.initialIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                dialog.dismiss();
            } else {
                BankInSlipSubmitActivity activity = this.activity;
                Dialog dialog = this.dialog;
                int initialIndex = BankInSlipSubmitActivity.initialIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // createTempFile inserts a generated number between the prefix and the suffix, so
                // each capture gets its own file.
                File file = File.createTempFile("Capture_Image_", ".jpg",
                        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                Intrinsics.checkNotNullExpressionValue(file, "createTempFile(fileName, \".jpg\", storageDirectory)");
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
                activity.selectedFilePath = absolutePath;
                // The authority is the package name plus .fileprovider and must match a
                // FileProvider declared for the app, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                activity.takePictureLauncher.launch(uri);
                dialog.dismiss();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the original throwable is thrown unwrapped; the return type
        // only lets the caller write throw rethrow(thrown).
        throw (T) thrown;
    }
}
