/*
 * Ties a text field of the bank-in slip form to the activity's submit button state. Every
 * completed edit calls updateSubmitButtonState through afterTextChanged. beforeTextChanged and
 * onTextChanged only check their argument, so they have no effect on the form.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;

public final class SubmitSlipTextWatcher implements TextWatcher {
    public final BankInSlipSubmitActivity activity;

    public SubmitSlipTextWatcher(BankInSlipSubmitActivity bankInSlipSubmitActivity) {
        this.activity = bankInSlipSubmitActivity;
    }

    /**
     * Acting here rather than in onTextChanged means the button state is computed after the edit
     * is applied.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        AppSession.checkNotNullParameter(editable, "s");
        BankInSlipSubmitActivity bankInSlipSubmitActivity = this.activity;
        int defaultState = BankInSlipSubmitActivity.DEFAULT_STATE;
        bankInSlipSubmitActivity.updateSubmitButtonState();
    }

    /**
     * Nothing to do before an edit apart from the argument check.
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
