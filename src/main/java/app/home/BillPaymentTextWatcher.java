/*
 * Restores the "RM" prefix on the bill payment amount field whenever an edit leaves text that does
 * not begin with it.
 */
package app.home;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.lordetor.klik.ui.view.BillPaymentActivity;

import kotlin.text.StringsKt;

public final class BillPaymentTextWatcher implements TextWatcher {
	public final BillPaymentActivity activity;

	public BillPaymentTextWatcher(BillPaymentActivity billPaymentActivity) {
		this.activity = billPaymentActivity;
	}

	// Keeps the "RM" currency prefix in the amount field
	@Override // android.text.TextWatcher
	public final void afterTextChanged(Editable editable) {
		// The check is case-sensitive, so "rm12" is replaced too; any text already starting with
		// RM passes untouched.
		if (StringsKt.startsWith(editable.toString(), "RM", false)) {
			return;
		}
		// setText swaps in the bare prefix and drops the rest, so deleting the M of "RM12" leaves
		// "RM", not "R12".
		this.activity.getAmountField().setText("RM");
		// Puts the cursor after the prefix so that further typing lands behind it.
		Selection.setSelection(this.activity.getAmountField().getText(), this.activity.getAmountField().getText().length());
	}

	@Override // android.text.TextWatcher
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override // android.text.TextWatcher
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}
}
