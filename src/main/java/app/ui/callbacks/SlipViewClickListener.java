/*
 * Opens a bank-in slip file from the slip detail screen, with the viewer picked by the type given
 * at construction. Type 0 sends thirdFileName to ViewPDFActivity under "pdfurl" with the title
 * "Bank In Slip". Any other type sends fourthFileName to FullScreenImageActivity under
 * "imagefile". Each file name is read from the activity when the click happens, not when the
 * listener is built.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipViewByIDNewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.FullScreenImageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;


public final class SlipViewClickListener implements View.OnClickListener {
    public final int type;
    public final BankInSlipViewByIDNewActivity activity;

    public SlipViewClickListener(BankInSlipViewByIDNewActivity bankInSlipViewByIDNewActivity, int type) {
        this.type = type;
        this.activity = bankInSlipViewByIDNewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BankInSlipViewByIDNewActivity bankInSlipViewByIDNewActivity = this.activity;
                int defaultState = BankInSlipViewByIDNewActivity.DEFAULT_STATE;
                AppSession.checkNotNullParameter(bankInSlipViewByIDNewActivity, "this$0");
                Intent intent = new Intent(bankInSlipViewByIDNewActivity, ViewPDFActivity.class);
                // Read at click time, so the activity must have loaded this file name before the
                // user can tap.
                String slipPdfUrl = bankInSlipViewByIDNewActivity.thirdFileName;
                AppSession.checkNotNull(slipPdfUrl);
                // The "pdfurl" and "title" key strings must match the keys the receiving screen
                // looks up.
                intent.putExtra("pdfurl", slipPdfUrl);
                intent.putExtra("title", "Bank In Slip");
                bankInSlipViewByIDNewActivity.startActivity(intent);
                return;
            // Every type other than 0 lands here and opens fourthFileName as an image.
            default:
                BankInSlipViewByIDNewActivity bankInSlipViewByIDNewActivity2 = this.activity;
                int defaultState2 = BankInSlipViewByIDNewActivity.DEFAULT_STATE;
                AppSession.checkNotNullParameter(bankInSlipViewByIDNewActivity2, "this$0");
                Intent intent2 = new Intent(bankInSlipViewByIDNewActivity2, FullScreenImageActivity.class);
                String slipFileUrl = bankInSlipViewByIDNewActivity2.fourthFileName;
                AppSession.checkNotNull(slipFileUrl);
                intent2.putExtra("imagefile", slipFileUrl);
                bankInSlipViewByIDNewActivity2.startActivity(intent2);
                return;
        }
    }
}
