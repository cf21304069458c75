/*
 * Watches one input of the bank-in slip form and asks the activity to recompute its submit button
 * through updateSubmitButtonState after every edit. The before and on callbacks do nothing but
 * check that their CharSequence is present, so the refresh happens only after a change is
 * complete.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;

public final class SubmitSlipRefreshWatcher implements TextWatcher {
    public final BankInSlipSubmitActivity activity;

    public SubmitSlipRefreshWatcher(BankInSlipSubmitActivity bankInSlipSubmitActivity) {
        this.activity = bankInSlipSubmitActivity;
    }

    /**
     * Fires after the change is committed to the Editable, so the activity's check runs on the new
     * content.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        AppSession.checkNotNullParameter(editable, "s");
        BankInSlipSubmitActivity bankInSlipSubmitActivity = this.activity;
        int defaultState = BankInSlipSubmitActivity.DEFAULT_STATE;
        bankInSlipSubmitActivity.updateSubmitButtonState();
    }

    /**
     * Kept only to satisfy TextWatcher; it performs no refresh.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        AppSession.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppSession.checkNotNullParameter(charSequence, "s");
    }
}
