/*
 * Binds ListRecord bill lines into swipeable rows, each with a checkbox, GL name, billed-amount
 * label and amount field. Each row gets click, focus and text listeners built with this adapter.
 * The adapter's public fields act as state shared by those listeners, and the running total that
 * persists between binds lives in AppSession.totalAmount. On every bind the holder's previous
 * watcher is removed before the field's text is set, and then fresh listeners are attached for the
 * current item.
 */
package app.meldevio;

import android.view.LayoutInflater;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.InputFilter;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.BillPayment;

import java.util.ArrayList;

import app.plot.AppSession;

/**
 * Bill lines with a tick box and an editable amount. Edits update a running total shared through
 * AppSession.totalAmount.
 */
public final class BillPaymentAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * Last accepted amount as text; it is "0" for blank input, a lone "." or input over the limit.
     */
    public String amountText;
    public BillPaymentView callback;
    public Context context;
    public ArrayList<ListRecord> listData;
    /**
     * Name (record.second) of the row currently being edited; "" means no row has claimed the
     * edits yet.
     */
    public String lastItemName;
    /**
     * Previous amount of the row being edited, subtracted from the total before the new amount is
     * added; null until first set.
     */
    public Double paidAmount;

    public AppSession session;
    /**
     * When true, the watcher drops its next change and sets this back to false.
     */
    public Boolean skipNextChange;
    public Double totalAmount;

        // Provide a suitable constructor (depends on the kind of dataset)
        public BillPaymentAdapter(Context context, ArrayList<ListRecord> bills, BillPaymentView callBack) {
            this.context = context;
            this.listData = bills;
            this.session = new AppSession();
            BillPayment billPayment = new BillPayment();
            // Starts false, so the first real edit is not dropped.
            this.skipNextChange = Boolean.valueOf(false);
            this.callback = callBack;
            // Empty, so the first edited row claims it.
            this.lastItemName = "";
        }



        public static final class BillPaymentViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;
            public EditText amountInput;
            /** The amount field under the name the tick listener uses. */
            public EditText amountView;
            public TextView amountLabel;
            public TextView glNameText;
            public SwipeLayout swipeLayout;
            /** The amount watcher of the row this holder shows. */
            AmountTextWatcher amountWatcher;

            public BillPaymentViewHolder(View v) {
                super(v);
                LinearLayout backgroundWrapper = (LinearLayout) v.findViewById(R.id.llBackground);

                LinearLayout bottomWrapper = (LinearLayout) v.findViewById(R.id.bottom_wraper);
                SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(R.id.swipeBillPayment);

                this.swipeLayout = swipeLayout;
                this.checkBox = (CheckBox) v.findViewById(R.id.cbxCheckBox);
                this.glNameText = (TextView) v.findViewById(R.id.tvGlName);
                this.amountLabel = (TextView) v.findViewById(R.id.tvAmount);
                this.amountInput = (EditText) v.findViewById(R.id.txtAmount);
                // Both fields name the same EditText, so input set through either goes to one
                // widget.
                this.amountView = this.amountInput;
                this.amountInput.setFilters(new InputFilter[]{new adapters.AmountInputFilter()});
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without attaching it to the parent, because RecyclerView
            // attaches it itself.
            return (RecyclerView.ViewHolder) new BillPaymentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_bill_payment_adapter, parent, false));
        }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BillPaymentViewHolder billPaymentViewHolder = (BillPaymentViewHolder) holder;
            // Reset on every bind. The figure that persists between binds is AppSession.totalAmount.
            this.totalAmount = Double.valueOf(0.0d);
            // Focus is dropped first, so a recycled field is not treated as the field being
            // edited.
            billPaymentViewHolder.amountInput.clearFocus();
            final ListRecord item = (ListRecord) this.listData.get(position);
            billPaymentViewHolder.glNameText.setText(item.second);
            // Shown as "RM " plus item.third. AmountTextWatcher strips "RM" from this label to get
            // the limit.
            billPaymentViewHolder.amountLabel.setText(new StringBuilder("RM ").append(item.third).toString());
            // The watcher of the row this holder showed before goes first, so the text set below
            // does not reach that row's item.
            if (billPaymentViewHolder.amountWatcher != null) {
                billPaymentViewHolder.amountInput.removeTextChangedListener(billPaymentViewHolder.amountWatcher);
            }
            // Both branches show the amount with two decimals; a ticked row shows the field (0,
            // VISIBLE) and an unticked one removes it from the layout (8, GONE).
            if (item.active) {
                billPaymentViewHolder.checkBox.setChecked(true);
                billPaymentViewHolder.amountInput.setText(String.format("%.2f", new Object[]{Double.valueOf(item.amount)}));
                billPaymentViewHolder.amountInput.setVisibility(0);
            } else {
                billPaymentViewHolder.checkBox.setChecked(false);
                billPaymentViewHolder.amountInput.setText(String.format("%.2f", new Object[]{Double.valueOf(item.amount)}));
                billPaymentViewHolder.amountInput.setVisibility(8);
            }
            // Listeners are rebuilt on each bind so they hold the item now shown, not the item
            // from a recycled row.
            billPaymentViewHolder.swipeLayout.getSurfaceView().setOnClickListener(new BillPaymentZoomClickListener(this, item));
            billPaymentViewHolder.checkBox.setOnClickListener(new BillPaymentCheckListener(this, billPaymentViewHolder, item));
            billPaymentViewHolder.amountInput.setOnFocusChangeListener(new AmountFocusListener(this, billPaymentViewHolder));
            // The watcher is kept on the holder so the next bind can detach it before changing the
            // text.
            billPaymentViewHolder.amountWatcher = new AmountTextWatcher(this, item, billPaymentViewHolder);
            billPaymentViewHolder.amountInput.addTextChangedListener(billPaymentViewHolder.amountWatcher);
            // mItemManger comes from RecyclerSwipeAdapter and tracks the swipe state of this
            // position's row.
            mItemManger.bindView(holder.itemView, position);
        }



        @Override public int getItemCount() {
            return this.listData.size();
        }

        @Override public int getSwipeLayoutResourceId(int position) {
            return R.id.swipeBillPayment;
        }



}
