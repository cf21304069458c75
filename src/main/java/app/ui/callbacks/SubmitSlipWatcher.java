/*
 * Triggers BankInSlipSubmitActivity.updateSubmitButtonState each time the watched field finishes
 * an edit. The other two TextWatcher callbacks only check their argument, so the submit button is
 * re-evaluated exactly once per change, after the text is updated.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;

public final class SubmitSlipWatcher implements TextWatcher {
    public final BankInSlipSubmitActivity activity;

    public SubmitSlipWatcher(BankInSlipSubmitActivity bankInSlipSubmitActivity) {
        this.activity = bankInSlipSubmitActivity;
    }

    /**
     * Runs after the text has changed, which is when the activity can judge the updated field.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        AppSession.checkNotNullParameter(editable, "s");
        BankInSlipSubmitActivity bankInSlipSubmitActivity = this.activity;
        int defaultState = BankInSlipSubmitActivity.DEFAULT_STATE;
        bankInSlipSubmitActivity.updateSubmitButtonState();
    }

    /**
     * Left without behaviour apart from the check, as the interface demands the method.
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
