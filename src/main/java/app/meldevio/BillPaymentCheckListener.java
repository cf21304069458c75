/*
 * Adds a bill line to the running payment total when its checkbox is checked and removes it when
 * unchecked. Checking shows the line's amount, parses item.third into item.amount and adds it to
 * the session total; unchecking subtracts the stored item.amount and zeroes it. The adapter's
 * totalAmount and session.totalAmount are kept equal, and the BillPayment callback gets the total
 * as two-decimal text and a restyled pay button.
 */
package app.meldevio;

import android.view.View;
import android.widget.CompoundButton;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.BillPayment;

public final class BillPaymentCheckListener implements View.OnClickListener {
    public final BillPaymentAdapter adapter;
    public final BillPaymentAdapter.BillPaymentViewHolder holder;
    public final ListRecord item;

    public BillPaymentCheckListener(BillPaymentAdapter adapter, BillPaymentAdapter.BillPaymentViewHolder holder, ListRecord listRecord) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = listRecord;
    }

    @Override
    public void onClick(View v) {
        // The tapped view must be a CompoundButton; its state after the tap picks the branch.
        if (((CompoundButton) v).isChecked()) { // checked
            adapter.skipNextChange = true;
            holder.amountView.setVisibility(View.VISIBLE);

            holder.amountView.setText(item.third);
            // Throws NumberFormatException if third is not numeric. Example: a session total of
            // 100.00 and third "25.50" give 125.50.
            item.amount = Double.parseDouble(item.third);

            // set the totalText textview to the running total
            adapter.totalAmount = adapter.session.totalAmount + Double.parseDouble(item.third);
            adapter.session.totalAmount = adapter.totalAmount;

            ((BillPayment) adapter.callback).setTotalText(String.format("%.2f", adapter.session.totalAmount));
        }
        else {
            adapter.skipNextChange = false;
            // hide the textview
            holder.amountView.setVisibility(View.GONE);

            // Subtracts the amount saved at check time, so 125.50 minus 25.50 returns to 100.00.
            adapter.totalAmount = adapter.session.totalAmount - item.amount;
            item.amount = 0.0;
            adapter.session.totalAmount = adapter.totalAmount;

            // set the totalText textview back to the running total
            String amount = String.format("%.2f", adapter.session.totalAmount);
            // Floating-point residue can leave a tiny negative total that formats as "-0.00"; the
            // minus sign is dropped so "0.00" is shown.
            if (amount.contains("-")) {
                ((BillPayment) adapter.callback).setTotalText(String.format("%.2f", adapter.totalAmount).replace("-", ""));
            }
            else {
                ((BillPayment) adapter.callback).setTotalText(String.format("%.2f", adapter.totalAmount));
            }
        }

        // True after checking and false after unchecking, so active records whether the line is
        // selected.
        item.active = adapter.skipNextChange;

        // set the bgcolor of the pay button based on the running total
        if (adapter.totalAmount < 1) {
            ((BillPayment) adapter.callback).payButton.setBackgroundResource(R.drawable.curvedhalfbuttongrey);
        }
        else {
            ((BillPayment) adapter.callback).payButton.setBackgroundResource(R.drawable.curvedhalfbutton);
        }
    }
}
