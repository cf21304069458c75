/*
 * Reacts to each text change in a ticked bill row's amount field. It rejects an amount above the
 * row's billed amount. Otherwise it swaps the row's previous amount for the new one in the running
 * total, which is held in both the adapter and AppSession.totalAmount, and then updates the total
 * label and pay button on the BillPayment callback. The adapter fields skipNextChange,
 * lastItemName, amountText and paidAmount are shared by all rows; AmountFocusListener sets
 * paidAmount and clears lastItemName before typing starts.
 */
package app.meldevio;

import android.text.Editable;
import android.text.TextWatcher;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.BillPayment;

import app.plot.AppSession;
import util.DateParser;

/**
 * Keeps AppSession.totalAmount in step with edits to one row's amount field.
 */
public final class AmountTextWatcher implements TextWatcher {

public final BillPaymentAdapter adapter;

public final ListRecord record;

public final BillPaymentAdapter.BillPaymentViewHolder holder;

public void afterTextChanged(Editable s) {
        }

public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

public AmountTextWatcher(BillPaymentAdapter billPaymentAdapter, ListRecord billPayment, BillPaymentAdapter.BillPaymentViewHolder billPaymentViewHolder) {
        this.adapter = billPaymentAdapter;
        this.record = billPayment;
        this.holder = billPaymentViewHolder;
        }

public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unticked rows are ignored, so text in a hidden field never moves the total.
        if (this.record.active) {
        // The flag drops exactly one change and then resets itself.
        if (this.adapter.skipNextChange.booleanValue()) {
        this.adapter.skipNextChange = Boolean.valueOf(false);
        return;
        } else if (!this.holder.amountInput.isFocused()) {
        return;
        } else {
        // The first row edited after a focus change claims lastItemName. Changes from rows with
        // another name are ignored until the name is cleared again.
        if (this.adapter.lastItemName.equals("")) {
        this.adapter.lastItemName = this.record.second;
        } else if (!this.adapter.lastItemName.equals(this.record.second)) {
        return;
        }

        // A blank field or a lone "." counts as "0", so the parse below gets a number.
        if (this.holder.amountInput.getText().toString().trim().equals("") || this.holder.amountInput.getText().toString().trim().equals(".")) {
        this.adapter.amountText = "0";
        } else {
        this.adapter.amountText = DateParser.getText(this.holder.amountInput);
        }

        // The label reads "RM <amount>", and stripping "RM" leaves that amount. For example, label
        // "RM 100.00" with input "120" exceeds the limit, so the field is cleared and the row
        // amount is set to zero.
        if (Double.parseDouble(this.holder.amountLabel.getText().toString().trim().replace("RM", "")) < Double.parseDouble(this.adapter.amountText)) {
        this.holder.amountInput.setText("");
        this.adapter.amountText = "0";
        this.record.amount = 0.0d;
        this.holder.amountInput.setError("Cannot more than amount");
        } else {
        // If no focus event set paidAmount, the new amount serves as its own previous value, so
        // this first edit leaves the total unchanged.
        if (this.adapter.paidAmount == null) {
        this.adapter.paidAmount = Double.valueOf(Double.parseDouble(this.adapter.amountText));
        }
        // Replace this item's previous amount in the running total with the new one
        this.adapter.totalAmount = Double.valueOf(AppSession.totalAmount - this.adapter.paidAmount.doubleValue());
        // Example: totalAmount 150.00, previous 50.00, new 80.00 gives 150 - 50 + 80 = 180.00.
        this.adapter.totalAmount = Double.valueOf(this.adapter.totalAmount.doubleValue() + Double.parseDouble(this.adapter.amountText));
        // The row's amount and paidAmount both take the new value, so the next edit subtracts it.
        this.record.amount = Double.parseDouble(this.adapter.amountText);
        this.adapter.paidAmount = Double.valueOf(Double.parseDouble(this.adapter.amountText));
        AppSession.totalAmount = this.adapter.totalAmount.doubleValue();
        ((BillPayment) this.adapter.callback).setTotalText(String.format("%.2f", this.adapter.totalAmount));
        // A total below 1.0 gets the grey button background.
        if (this.adapter.totalAmount.doubleValue() < 1.0d) {
        ((BillPayment) this.adapter.callback).payButton.setBackgroundResource(R.drawable.curvedhalfbuttongrey);
        } else {
        ((BillPayment) this.adapter.callback).payButton.setBackgroundResource(R.drawable.curvedhalfbutton);
        }
        }
        }
        }
    }
}
