package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Closes the dialog fragment it was built for. The SOS dialog's "no" button uses kind 7.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final DialogFragment dialog;
    public final int kind;

    public DismissClickListener(DialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
