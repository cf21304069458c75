/*
 * When a bill row's amount field gains focus, this listener stores that field's current number as
 * the adapter's paidAmount and clears lastItemName. AmountTextWatcher then treats that number as
 * the row's previous amount and lets the row claim the edits.
 */
package app.meldevio;

import android.view.View;

public final class AmountFocusListener implements View.OnFocusChangeListener {

public final BillPaymentAdapter adapter;

public final BillPaymentAdapter.BillPaymentViewHolder holder;

public AmountFocusListener(BillPaymentAdapter billPaymentAdapter, BillPaymentAdapter.BillPaymentViewHolder billPaymentViewHolder) {
        this.adapter = billPaymentAdapter;
        this.holder = billPaymentViewHolder;
        }

@Override
public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
        // Clearing the name lets the next text change in any row set lastItemName to that row's
        // name.
        this.adapter.lastItemName = "";
        BillPaymentAdapter billPaymentAdapter;
        double doubleValue;
        // A blank field counts as 0.0, and other trimmed text is parsed. For example, " 12.50 "
        // gives 12.5.
        if (this.holder.amountInput.getText().toString().trim().equals("")) {
        billPaymentAdapter = this.adapter;
        doubleValue = 0.0d;
        } else {
        billPaymentAdapter = this.adapter;
        doubleValue = Double.parseDouble(this.holder.amountInput.getText().toString().trim());
        }
        billPaymentAdapter.paidAmount = Double.valueOf(doubleValue);
        }
        }
}
