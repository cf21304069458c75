/*
 * Keeps the submit button of the bank-in slip form in step with the field it watches. Only
 * afterTextChanged acts, asking BankInSlipSubmitActivity to run updateSubmitButtonState. The other
 * two callbacks just check their argument, which the TextWatcher interface requires them to
 * accept.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;

public final class SubmitSlipInputWatcher implements TextWatcher {
    public final BankInSlipSubmitActivity activity;

    public SubmitSlipInputWatcher(BankInSlipSubmitActivity bankInSlipSubmitActivity) {
        this.activity = bankInSlipSubmitActivity;
    }

    /**
     * Called once the Editable already holds the edited text, so the button is refreshed against
     * the finished edit.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        AppSession.checkNotNullParameter(editable, "s");
        BankInSlipSubmitActivity bankInSlipSubmitActivity = this.activity;
        int defaultState = BankInSlipSubmitActivity.DEFAULT_STATE;
        bankInSlipSubmitActivity.updateSubmitButtonState();
    }

    /**
     * Does no work beyond the argument check; refreshing here would run before the edit is
     * applied.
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
