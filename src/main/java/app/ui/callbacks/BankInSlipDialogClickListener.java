/*
 * Handles the buttons of a dialog on the bank-in slip screen: code 0 goes back from the screen,
 * and any other code opens a document picker limited to PDF; either way the dialog is then
 * dismissed.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BankInSlipDialogClickListener implements View.OnClickListener {
    public final int action;
    public final BankInSlipSubmitActivity activity;
    public final AlertDialog dialog;
    
    public BankInSlipDialogClickListener(BankInSlipSubmitActivity activity, AlertDialog dialog, int index) {
        this.action = index;
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int index = this.action;
        // Only 0 goes back; every other value, not just 1, reaches the PDF picker.
        if (index == 0) {
            ComponentActivity activity = this.activity;
            Dialog dialog = this.dialog;
            int initialIndex = BankInSlipSubmitActivity.initialIndex;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.onBackPressed();
            dialog.dismiss();
            return;
        }
        BankInSlipSubmitActivity activity = this.activity;
        Dialog dialog = this.dialog;
        int initialIndex = BankInSlipSubmitActivity.initialIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The picker takes an array of MIME types, here the single type application/pdf.
        activity.pickDocumentLauncher.launch(new String[]{"application/pdf"});
        dialog.dismiss();
    }
}
