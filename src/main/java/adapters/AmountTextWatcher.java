/*
 * Keeps the running total in step as the user types an amount for one row. On each change in a
 * focused field whose item is marked to pay, it reads the typed amount and rejects it if it is
 * above the row's balance. Otherwise it takes the row's previous amount out of
 * AppSession.totalAmount and puts the new one in. The result goes to the amount callback and then
 * to either the zero or the positive callback.
 */
package adapters;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;
import app.plot.AppSession;

public final class AmountTextWatcher implements TextWatcher {
    public final BillPaymentAdapter adapter;
    public final int position;
    public final BillPaymentAdapter.BillItemViewHolder holder;

    public AmountTextWatcher(
            BillPaymentAdapter billPaymentAdapter,
            int i,
            BillPaymentAdapter.BillItemViewHolder bindCheckboxListener) {
        this.adapter = billPaymentAdapter;
        this.position = i;
        this.holder = bindCheckboxListener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppSession.checkParameterNotNull(editable, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        AppSession.checkParameterNotNull(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppSession.checkParameterNotNull(charSequence, "s");
        if (AppSession.isEqual(this.adapter.itemList.get(this.position).getWillpay(), Boolean.FALSE)) {
            return;
        }
        this.adapter.getClass();
        // Only edits in the focused field count. Text set while binding lands on a field whose
        // focus was just cleared, so it falls through here.
        if (this.holder.amountInput.isFocused()) {
            // The first edit after focus records this row's description. After that, a watcher
            // whose row description differs returns without touching the total.
            if (AppSession.isEqual(this.adapter.lastItemDescription, "")) {
                this.adapter.lastItemDescription = this.adapter.itemList.get(this.position).getItemdscp();
            } else if (!AppSession.isEqual(this.adapter.lastItemDescription, this.adapter.itemList.get(this.position).getItemdscp())) {
                return;
            }

            // An empty field or a lone "." becomes "0", so the parseDouble calls below get a
            // number.
            String enteredAmount = "0";
            if (!AppSession.isEqual(this.holder.amountInput.getText().toString().trim(), "")) {
                if (!AppSession.isEqual(this.holder.amountInput.getText().toString().trim(), ".")) {
                    enteredAmount = this.holder.amountInput.getText().toString().trim();
                }
            }
            this.adapter.amountText = enteredAmount;

            // The balance is read back from its label with the "RM" prefix removed. For example,
            // "RM 50.00" gives 50.0; typing 60 then clears the field, zeroes the item and shows an
            // error.
            final double initialAmount = Double.parseDouble(StringsKt.replace(this.holder.balanceText.getText().toString().trim(), "RM", "", false));
            AppSession.checkNotNull(this.adapter.amountText);

            if (initialAmount < Double.parseDouble(this.adapter.amountText)) {
                this.holder.amountInput.setText("");
                this.adapter.amountText = "0";
                this.adapter.itemList.get(this.position).setAmountwillpay(0.0);
                this.holder.amountInput.setError("Cannot exceed the initial amount");
                return;
            }

            // If no focus event has set it, the current amount is used, so the subtraction and
            // addition below cancel out.
            if (this.adapter.previousAmount == null) {
                AppSession.checkNotNull(this.adapter.amountText);
                this.adapter.previousAmount = Double.parseDouble(this.adapter.amountText);
            }

            // Worked example: total 100, previous 30, typed 45. 100 − 30 = 70, then 70 + 45 = 115,
            // and previous becomes 45 for the next keystroke.
            this.adapter.totalAmount = AppSession.totalAmount - this.adapter.previousAmount;

            double tempTotal = this.adapter.totalAmount + Double.parseDouble(this.adapter.amountText);
            this.adapter.itemList.get(this.position).setAmountwillpay(Double.parseDouble(this.adapter.amountText));
            this.adapter.previousAmount = Double.parseDouble(this.adapter.amountText);
            this.adapter.totalAmount = tempTotal;
            AppSession.totalAmount = this.adapter.totalAmount;
            this.adapter.amountCallback.onAmountUpdated(String.format("%.2f", this.adapter.totalAmount));

            // Totals below 1.0, such as 0.50, go to onZeroBalance.
            if (this.adapter.totalAmount < 1.0) {
                this.adapter.zeroCallback.onZeroBalance();
            } else {
                this.adapter.positiveCallback.onPositiveBalance();
            }
        }
    }
}
