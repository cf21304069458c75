package listeners;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog's close button: kind 3 closes the home tab's push-token error dialog, kind 4 the
 * default-property dialog, kind 7 cancels the remove-property dialog. Each way the dialog is
 * dismissed.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object host;
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Object host, Dialog dialog, int kind) {
        this.host = host;
        this.dialog = dialog;
        this.kind = kind;
    }

    public DialogClickListener(Dialog dialog, int kind) {
        this(null, dialog, kind);
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
