/*
 * Reacts to bank-list results for the bank-in slip screen. It shows or hides the activity's
 * loading indicator and, once data arrives, fills the bank field and attaches its adapter. The
 * position given to the constructor picks which list entry becomes the shown bank. If that entry
 * is named "Others", the specify-bank label and input are shown; for any other entry both are
 * hidden and the input is cleared. Every change lands on the activity passed in.
 */
package app.ui.callbacks;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import adapters.BankInSlipAdapter;
import app.plot.AppSession;
import app.repo.RepoResult;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;
import app.util.Resource;
import status.ResourceStatus;

public final class BankInSlipObserver implements Observer {

    /**
     * Index into bankInSlipInfoList; List.get throws IndexOutOfBoundsException when the list has
     * no entry at this position.
     */
    public final int position;
    public final BankInSlipSubmitActivity activity;

    public BankInSlipObserver(BankInSlipSubmitActivity bankInSlipSubmitActivity, int i) {
        this.position = i;
        this.activity = bankInSlipSubmitActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BankInSlipSubmitActivity bankInSlipSubmitActivity = this.activity;
        Resource resource = (Resource) obj;
        int marker = BankInSlipSubmitActivity.stableMarker;
        AppSession.checkNotNullParameter(bankInSlipSubmitActivity, "this$0");

        // Ordinal 0 carries the list, 1 hides the loading indicator and 2 shows it; any other
        // value is ignored.
        int n = ResourceStatus.ordinal(resource.status);

        if (n != 0) {
            if (n == 1) {
                bankInSlipSubmitActivity.hideLoading();
                return;
            } else if (n != 2) {
                return;
            } else {
                bankInSlipSubmitActivity.showLoading();
                return;
            }
        }

        RepoResult.BankInSlipResult bankInSlipResult = (RepoResult.BankInSlipResult) resource.data;
        // A null payload with ordinal 0 returns early, so the loading indicator keeps whatever
        // state it had.
        if (bankInSlipResult == null) {
            return;
        }
        bankInSlipSubmitActivity.hideLoading();
        if (bankInSlipResult.bankInSlipInfoList == null) {
            return;
        }

        bankInSlipSubmitActivity.getTvBankName().setText(bankInSlipResult.bankInSlipInfoList.get(this.position).getBankname());

        bankInSlipSubmitActivity.bankListAdapter = new BankInSlipAdapter(bankInSlipSubmitActivity, bankInSlipResult.bankInSlipInfoList, bankInSlipSubmitActivity);
        bankInSlipSubmitActivity.getTvBankName().setAdapter(bankInSlipSubmitActivity.bankListAdapter);

        String bankname = bankInSlipResult.bankInSlipInfoList.get(this.position).getBankname();

        // 0 is View.VISIBLE and 8 is View.GONE, so the specify-bank pair takes up no space unless
        // the chosen entry is "Others".
        if (AppSession.areEqual(bankname, "Others")) {
            ((TextView) bankInSlipSubmitActivity.tvSpecifyBankLabel.getValue()).setVisibility(0);
            bankInSlipSubmitActivity.getEtSpecifyBank().setVisibility(0);
            return;
        }

        ((TextView) bankInSlipSubmitActivity.tvSpecifyBankLabel.getValue()).setVisibility(8);
        bankInSlipSubmitActivity.getEtSpecifyBank().setVisibility(8);
        // Clearing the hidden input keeps text typed while "Others" was shown from staying in the
        // field after another bank is shown.
        bankInSlipSubmitActivity.getEtSpecifyBank().getText().clear();
    }
}
