/*
 * Shows a flat transaction history in which each TransactionItem is either a month heading or a
 * transaction line. Every row inflates one layout that contains both sections, and
 * onBindViewHolder shows one section and hides the other according to the item's isMonthTitle
 * flag. Rows sit inside a swipe layout whose open state is tracked by the swipe library's item
 * manager.
 */
package app.meldevio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class TransactionHistoryAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Headings and transaction lines mixed in display order; the caller's list is kept by
     * reference.
     */
    public ArrayList<TransactionItem> items;

    /**
     * One holder type serves both kinds of row, so it looks up the heading views and the detail
     * views together.
     */
    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {

        // ui for normal reclyerview item
        public SwipeLayout swipeLayout;
        public TextView tvItemName;
        public TextView tvOwnerTenant;
        public TextView tvAmount;

        // ui for month title
        public LinearLayout llMonthTitle;
        public LinearLayout llMonthDetails;
        public TextView tvMonthName;

        public TransactionViewHolder(View itemView) {
            super(itemView);

            // bottom wraper
            LinearLayout llBackground = (LinearLayout) itemView.findViewById(R.id.llBackground);
            LinearLayout bottom_wraper = (LinearLayout) itemView.findViewById(R.id.bottom_wraper);

            // normal recyclerview item
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeTransactionHistory);

            tvItemName = (TextView) itemView.findViewById(R.id.tvItemName);
            tvOwnerTenant = (TextView) itemView.findViewById(R.id.tvOwnerTenant);
            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);

            // month month title
            llMonthTitle = (LinearLayout) itemView.findViewById(R.id.llMonthTitle);
            llMonthDetails = (LinearLayout) itemView.findViewById(R.id.llMonthDetails);
            tvMonthName = (TextView) itemView.findViewById(R.id.tvMonthName);
        }
    }

    /**
     * Takes a raw ArrayList. onBindViewHolder reads each element as a TransactionItem, so an
     * element of another type fails with ClassCastException when its row binds.
     */
    public TransactionHistoryAdapter(ArrayList arrays) {
        super();

        this.items = arrays;
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // The same swipe layout id for every position, since all rows share one layout.
        return R.id.swipeTransactionHistory;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransactionViewHolder holder = (TransactionViewHolder) viewHolder;

        TransactionItem item = items.get(position);

        // An item with isMonthTitle true shows only llMonthTitle, any other shows only
        // llMonthDetails. Both visibilities are set every time because recycled holders keep the
        // previous row's state.
        if (item.isMonthTitle == true) {
            holder.llMonthTitle.setVisibility(View.VISIBLE);
            holder.llMonthDetails.setVisibility(View.GONE);
        } else {
            holder.llMonthTitle.setVisibility(View.GONE);
            holder.llMonthDetails.setVisibility(View.VISIBLE);
        }

        // All four texts are set regardless of the item's kind, so the hidden section simply
        // carries unused text.
        holder.tvMonthName.setText(item.monthName);
        holder.tvItemName.setText(item.itemName);
        holder.tvOwnerTenant.setText(item.ownerTenant);
        holder.tvAmount.setText(item.amount);

        // Setting a listener makes the surface view clickable, so taps on it are consumed with no
        // action.
        holder.swipeLayout.getSurfaceView().setOnClickListener(new EmptyClickListener());
        // Registers the row with the swipe item manager so its open or closed state follows the
        // position when holders are recycled.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_transaction_history_adapter, parent, false);

        return new TransactionViewHolder(rowView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
