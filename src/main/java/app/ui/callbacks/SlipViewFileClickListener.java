/*
 * Opens one of three bank-in slip files held by the slip detail screen, with the choice made by
 * the type fixed at construction. Types 0 and any value beyond 1 open an image in
 * FullScreenImageActivity under the "imagefile" key. Type 1 opens a PDF in ViewPDFActivity under
 * "pdfurl" with the fixed title "Bank In Slip". Every branch reads its file-name field from the
 * activity at click time and checks it before the intent is built.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipViewByIDNewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.FullScreenImageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;


public final class SlipViewFileClickListener implements View.OnClickListener {
    public final int type;
    public final BankInSlipViewByIDNewActivity activity;

    public SlipViewFileClickListener(BankInSlipViewByIDNewActivity bankInSlipViewByIDNewActivity, int type) {
        this.type = type;
        this.activity = bankInSlipViewByIDNewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Type 0 opens thirdFileName as an image.
            case 0:
                BankInSlipViewByIDNewActivity bankInSlipViewByIDNewActivity = this.activity;
                int defaultState = BankInSlipViewByIDNewActivity.DEFAULT_STATE;
                AppSession.checkNotNullParameter(bankInSlipViewByIDNewActivity, "this$0");
                Intent intent = new Intent(bankInSlipViewByIDNewActivity, FullScreenImageActivity.class);
                String slipImageUrl = bankInSlipViewByIDNewActivity.thirdFileName;
                AppSession.checkNotNull(slipImageUrl);
                intent.putExtra("imagefile", slipImageUrl);
                bankInSlipViewByIDNewActivity.startActivity(intent);
                return;
            // Type 1 opens secondFileName as a PDF, and it is the only branch that also passes a
            // title.
            case 1:
                BankInSlipViewByIDNewActivity bankInSlipViewByIDNewActivity2 = this.activity;
                int defaultState2 = BankInSlipViewByIDNewActivity.DEFAULT_STATE;
                AppSession.checkNotNullParameter(bankInSlipViewByIDNewActivity2, "this$0");
                Intent intent2 = new Intent(bankInSlipViewByIDNewActivity2, ViewPDFActivity.class);
                String slipFileUrl = bankInSlipViewByIDNewActivity2.secondFileName;
                AppSession.checkNotNull(slipFileUrl);
                intent2.putExtra("pdfurl", slipFileUrl);
                intent2.putExtra("title", "Bank In Slip");
                bankInSlipViewByIDNewActivity2.startActivity(intent2);
                return;
            // Reached for 2 and every other value not matched above, including negatives; it opens
            // firstFileName as an image.
            default:
                BankInSlipViewByIDNewActivity bankInSlipViewByIDNewActivity3 = this.activity;
                int defaultState3 = BankInSlipViewByIDNewActivity.DEFAULT_STATE;
                AppSession.checkNotNullParameter(bankInSlipViewByIDNewActivity3, "this$0");
                Intent intent3 = new Intent(bankInSlipViewByIDNewActivity3, FullScreenImageActivity.class);
                String secondSlipImageUrl = bankInSlipViewByIDNewActivity3.firstFileName;
                AppSession.checkNotNull(secondSlipImageUrl);
                intent3.putExtra("imagefile", secondSlipImageUrl);
                bankInSlipViewByIDNewActivity3.startActivity(intent3);
                return;
        }
    }
}
