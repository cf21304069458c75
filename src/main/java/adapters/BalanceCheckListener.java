/*
 * Adds one row to, or removes it from, the payment when its checkbox is clicked. Checking fills
 * and shows the amount field with the full balance, adds that balance to the total and marks the
 * item to pay. Unchecking hides the field and subtracts the amount the item held. Either way the
 * new total is reported, the zero or positive callback is chosen, and the select-all label
 * callback is updated.
 */
package adapters;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.lordetor.klik.data.model.ListDetails;

import kotlin.text.StringsKt;
import app.plot.AppSession;

/**
 * Checkbox click handler. Keeps AppSession.totalAmount, the adapter's totalAmount and the item's
 * amount-to-pay in step.
 */
public final class BalanceCheckListener implements View.OnClickListener {
    public final BillPaymentAdapter.BillItemViewHolder holder;
    public final BillPaymentAdapter adapter;
    public final int position;

    public BalanceCheckListener(
            BillPaymentAdapter.BillItemViewHolder bindCheckboxListener,
            BillPaymentAdapter billItemViewHolder,
            int i) {
        this.holder = bindCheckboxListener;
        this.adapter = billItemViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        BillPaymentAdapter.BillItemViewHolder holder = this.holder;
        BillPaymentAdapter adapter = this.adapter;
        int position = this.position;
        if (holder.checkBox.isChecked()) {
            holder.amountInput.setVisibility(View.VISIBLE);

            holder.amountInput.setText(((ListDetails)adapter.itemList.get(position)).getBalance());
            holder.amountInput.setImeOptions(EditorInfo.IME_ACTION_NONE);

            ((ListDetails)adapter.itemList.get(position)).setAmountwillpay(
                    Double.parseDouble(((ListDetails)adapter.itemList.get(position)).getBalance())
            );

            double temp = AppSession.totalAmount + Double.parseDouble(((ListDetails)adapter.itemList.get(position)).getBalance());

            adapter.totalAmount = temp;
            AppSession.totalAmount = temp;

            adapter.amountCallback.onAmountUpdated(String.format("%.2f", temp));
            ((ListDetails)adapter.itemList.get(position)).setWillpay(true);

            // When every row is selected, the label pair becomes ("Select All", ""). The check at
            // the end sends ("", "Deselect All") whenever any row is unselected.
            if (adapter.countSelected(adapter.itemList) == adapter.itemList.size()) {
                adapter.selectAllCallback.onLabelChanged("Select All", "");
            }
        } else {
            holder.amountInput.setVisibility(View.GONE);

            // The item's stored amount to pay is subtracted, not its balance, so an edited partial
            // amount comes off exactly. For example, a total of 80 with 30 on this row leaves 50.
            double temp = AppSession.totalAmount - ((ListDetails)adapter.itemList.get(position)).getAmountwillpay();
            adapter.totalAmount = temp;
            ((ListDetails)adapter.itemList.get(position)).setAmountwillpay(0.0);
            AppSession.totalAmount = temp;

            // A negative total is reported without its minus sign, so -5.00 is shown as 5.00. The
            // stored total keeps its sign.
            if (StringsKt.startsWith(String.format("%.2f", adapter.totalAmount), "-", false)) {
                adapter.amountCallback.onAmountUpdated(
                    StringsKt.replace(String.format("%.2f", adapter.totalAmount), "-", "", false)
                );
            } else {
                adapter.amountCallback.onAmountUpdated(String.format("%.2f", adapter.totalAmount));
            }

            ((ListDetails)adapter.itemList.get(position)).setWillpay(false);
        }

        // The same 1.0 threshold used by AmountTextWatcher decides between the zero and positive
        // callbacks.
        if (adapter.totalAmount < 1.0) {
            adapter.zeroCallback.onZeroBalance();
        } else {
            adapter.positiveCallback.onPositiveBalance();
        }

        if (adapter.countSelected(adapter.itemList) != adapter.itemList.size()) {
            adapter.selectAllCallback.onLabelChanged("", "Deselect All");
        }
    }
}
