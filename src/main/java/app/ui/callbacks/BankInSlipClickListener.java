/*
 * Opens one of the bank-in slip screen's attachments when a view is clicked, with the id given at
 * construction choosing which one. Id 0 sends firstFileName to the PDF viewer, id 1 sends
 * secondFileName to the full-screen image viewer, and any other id sends fourthFileName to the PDF
 * viewer. The file name is read from the activity at click time, so the activity must have set the
 * matching field before the user clicks.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipViewByIDNewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.FullScreenImageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;


import kotlin.jvm.internal.Intrinsics;

public final class BankInSlipClickListener implements View.OnClickListener {
    // Selects which attachment this listener opens
    public final int id;
    public final BankInSlipViewByIDNewActivity activity;

    @Override
    public final void onClick(View view) {
        // Any id other than 0 or 1, such as 2 or -1, takes the default branch; no id here reads a
        // third file name.
        switch (this.id) {
            case 0: {
                Intent intent = new Intent(this.activity, ViewPDFActivity.class);
                String url = this.activity.firstFileName;
                // Throws if the URL is still null at click time.
                Intrinsics.checkNotNull(url);
                intent.putExtra("pdfurl", url);
                // The title extra is the fixed text "Bank In Slip" in both PDF branches.
                intent.putExtra("title", "Bank In Slip");
                this.activity.startActivity(intent);
                return;
            }
            case 1: {
                Intent intent = new Intent(this.activity, FullScreenImageActivity.class);
                String url = this.activity.secondFileName;
                // A null secondFileName throws here, before any activity is started, just as in
                // the PDF branches.
                Intrinsics.checkNotNull(url);
                intent.putExtra("imagefile", url);
                this.activity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(this.activity, ViewPDFActivity.class);
                String url = this.activity.fourthFileName;
                Intrinsics.checkNotNull(url);
                intent.putExtra("pdfurl", url);
                intent.putExtra("title", "Bank In Slip");
                this.activity.startActivity(intent);
                return;
            }
        }
    }

    public BankInSlipClickListener(BankInSlipViewByIDNewActivity bankInSlipViewByIDNewActivity, int id) {
        this.id = id;
        this.activity = bankInSlipViewByIDNewActivity;
    }
}
