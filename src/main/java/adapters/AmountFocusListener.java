/*
 * When an amount field gains focus, this saves the field's current amount in the shared adapter's
 * previousAmount. AmountTextWatcher later subtracts that amount from the running total before it
 * adds the new one. It also clears lastItemDescription, so the next edit claims the focused row.
 */
package adapters;

import app.plot.AppSession;
import android.view.View;


public final class AmountFocusListener implements View.OnFocusChangeListener {
    public final BillPaymentAdapter adapter;
    public final BillPaymentAdapter.BillItemViewHolder holder;

    public AmountFocusListener(BillPaymentAdapter billItemViewHolder,
                        BillPaymentAdapter.BillItemViewHolder bindCheckboxListener) {
        this.adapter = billItemViewHolder;
        this.holder = bindCheckboxListener;
    }

    @Override
    public void onFocusChange(View view, boolean value) {
        BillPaymentAdapter workingAmountWatcher = this.adapter;
        BillPaymentAdapter.BillItemViewHolder editTextBinding = this.holder;
        // Losing focus changes nothing. An empty field counts as a previous amount of 0.0.
        if (value) {
            workingAmountWatcher.lastItemDescription = "";
            if (!AppSession.isEqual(
                    editTextBinding.amountInput.getText().toString().trim(),
                    "")) {
                workingAmountWatcher.previousAmount = Double.parseDouble(
                        editTextBinding.amountInput.getText().toString().trim());
                return;
            }
            workingAmountWatcher.previousAmount = 0.0;
        }
    }
}
