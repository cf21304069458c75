/*
 * Binds bill items into rows, each with a description, a balance label, a checkbox and an amount
 * field. Each row gets three listeners that share this adapter's fields. BalanceCheckListener adds
 * or removes a whole balance, AmountFocusListener records the amount before an edit, and
 * AmountTextWatcher swaps that amount for the newly typed one. Each item carries its own chosen
 * state and amount to pay, so rebinding a recycled row restores its checkbox and field from the
 * item.
 */
package adapters;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ListDetails;

import java.util.List;

import extensions.ClickBinder;
import app.plot.AppSession;

/**
 * Adapter for billable items, each with a checkbox and an editable amount. The running total lives
 * in AppSession.totalAmount and is reported through four callbacks.
 */
public final class BillPaymentAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final AmountCallback amountCallback;
    public final ZeroBalanceCallback zeroCallback;
    public final PositiveBalanceCallback positiveCallback;
    public final SelectAllLabelCallback selectAllCallback;
    /**
     * Description of the row being edited, or "" when no edit has claimed a row since the last
     * focus gain.
     */
    public String lastItemDescription;
    /**
     * Last amount text accepted by the watcher. An empty field or "." is stored as "0".
     */
    public String amountText;
    /**
     * Mirror of the running total. Binding sets it to 0.0 and the listeners refill it.
     */
    public Double totalAmount;
    public final List<ListDetails> itemList;
    /**
     * Amount the focused row contributed before the latest edit. It stays null until a focus event
     * or the first edit sets it.
     */
    public Double previousAmount;

    public BillPaymentAdapter(final Context context, final List<ListDetails> aryListDetails,
                              final AmountCallback amountCallback, final ZeroBalanceCallback zeroCallback,
                              final PositiveBalanceCallback positiveCallback, final SelectAllLabelCallback selectAllCallback) {
        super();
        AppSession.checkParameterNotNull(aryListDetails, "aryListDetails");
        this.context = context;
        this.itemList = aryListDetails;
        this.amountCallback = amountCallback;
        this.zeroCallback = zeroCallback;
        this.positiveCallback = positiveCallback;
        this.selectAllCallback = selectAllCallback;
        this.lastItemDescription = "";
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        AppSession.checkParameterNotNull(parent, "parent");
        final View view = ViewUtils.inflate2(context, R.layout.activity_statement_bill_payment_adapter,
                parent, false,
                "from(context)\n          …t_adapter, parent, false)");
        return new BillItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final BillItemViewHolder holder = (BillItemViewHolder) viewHolder;
        // Only totalAmount is reset on bind; AppSession.totalAmount is not, so the listeners always recompute
        // from AppSession.totalAmount.
        this.totalAmount = 0.0;
        // Focus is cleared before text is set below. AmountTextWatcher acts only on a focused
        // field, so it ignores this text.
        holder.amountInput.clearFocus();

        final String checkNotNull = itemList.get(position).getItemdscp();
        AppSession.checkParameterNotNull(checkNotNull, "itemdscp");
        holder.descriptionText.setText(checkNotNull);

        // Update balance
        final String checkNotNull2 = "RM "+itemList.get(position).getBalance();
        AppSession.checkParameterNotNull(checkNotNull2, "balance");
        holder.balanceText.setText(checkNotNull2);

        // Both branches fill the field with the stored amount to pay. Only the checkbox state and
        // the field's visibility differ.
        if (AppSession.isEqual(itemList.get(position).getWillpay(), Boolean.TRUE)) {
            holder.checkBox.setChecked(true);
            holder.amountInput.setText(String.format("%.2f", itemList.get(position).getAmountwillpay()));
            holder.amountInput.setImeOptions(EditorInfo.IME_ACTION_NONE);
            holder.amountInput.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setChecked(false);
            holder.amountInput.setText(String.format("%.2f", itemList.get(position).getAmountwillpay()));
            holder.amountInput.setImeOptions(EditorInfo.IME_ACTION_NONE);
            holder.amountInput.setVisibility(View.GONE);
        }

        // The listeners are rebuilt on each bind because they capture this row's position.
        holder.checkBox.setOnClickListener(new BalanceCheckListener(holder, this, position));

        holder.amountInput.setOnFocusChangeListener(new AmountFocusListener(this, holder));

        // The old watcher is removed first. Otherwise a recycled field would keep a watcher for
        // its previous position, and each keystroke would fire both.
        if (holder.amountWatcher != null) {
            holder.amountInput.removeTextChangedListener(holder.amountWatcher);
        }
        holder.amountWatcher = new AmountTextWatcher(this, position, holder);
        holder.amountInput.addTextChangedListener(holder.amountWatcher);

        ClickBinder.bind(holder.container, new BillBreakdownClickHandler(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Counts items whose willpay equals TRUE; any other value counts as unselected. It throws
     * ArithmeticException if the count wraps past Integer.MAX_VALUE.
     */
    public final int countSelected(List<ListDetails> list) {
        int count = 0;
        for (Object element : list) {
            int newCount = count;
            if (AppSession.isEqual(((ListDetails) element).getWillpay(), Boolean.TRUE)) {
                newCount++;
                if (newCount < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            count = newCount;
        }
        return count;
    }

    public final class BillItemViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView descriptionText;
        public final TextView balanceText;
        public final EditText amountInput;
        public final ConstraintLayout container;
        /**
         * Watcher currently attached to amountInput, kept so the next bind can detach it.
         */
        private AmountTextWatcher amountWatcher;

        public BillItemViewHolder(final View view) {
            super(view);

            checkBox = view.findViewById(R.id.checkBox);
            descriptionText = view.findViewById(R.id.tvItemdscp);
            balanceText = view.findViewById(R.id.tvBalance);
            amountInput = view.findViewById(R.id.etAmountPay);
            container = view.findViewById(R.id.containerBillPayment);

            amountInput.setFilters(new InputFilter[] { new AmountInputFilter() });

            amountInput.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }
    }

    /**
     * Receives the running total formatted to two decimals, e.g. "115.00".
     */
    public interface AmountCallback {
        void onAmountUpdated(String total);
    }

    public interface ZeroBalanceCallback {
        void onZeroBalance();
    }

    public interface PositiveBalanceCallback {
        void onPositiveBalance();
    }

    /**
     * Called with one label set and the other empty: ("Select All", "") when all rows are
     * selected, ("", "Deselect All") when any is not.
     */
    public interface SelectAllLabelCallback {
        void onLabelChanged(String show, String hide);
    }
}
