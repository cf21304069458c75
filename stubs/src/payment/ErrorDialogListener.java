// Stand-in for the iPay88 SDK's OK button of its error dialog (not the real library): closes the payment page unpaid.
package payment;

import android.app.Activity;
import android.content.DialogInterface;

public class ErrorDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ErrorDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
