// Stand-in for the iPay88 SDK's OK button of its message dialog (not the real library): closes the dialog.
package payment;

import android.content.DialogInterface;

public class DialogOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
