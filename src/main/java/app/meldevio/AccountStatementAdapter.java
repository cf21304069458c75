/*
 * Displays account statement entries as swipeable rows in a RecyclerView: onCreateViewHolder
 * inflates one row layout and caches its views in AccountStatementViewHolder, and onBindViewHolder
 * copies the item name, owner/tenant and amount text from the entry at that position. Each bound
 * row is handed to the item manager inherited from RecyclerSwipeAdapter, which tracks which row is
 * swiped open.
 */
package app.meldevio;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class AccountStatementAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Looks up the row's views once per inflated layout, so binding only has to set text.
     */
    public static final class AccountStatementViewHolder extends RecyclerView.ViewHolder{

        public SwipeLayout swipeLayout;
        public TextView itemName, ownerTenant, amount;

        public AccountStatementViewHolder(View itemView){
            super(itemView);
            LinearLayout llBackground = itemView.findViewById(R.id.llBackground);
            LinearLayout llBottomWraper = itemView.findViewById(R.id.bottom_wraper);
            swipeLayout = itemView.findViewById(R.id.swipeAccountStatement);
            itemName = itemView.findViewById(R.id.tvItemName);
            ownerTenant = itemView.findViewById(R.id.tvOwnerTenant);
            amount = itemView.findViewById(R.id.tvAmount);
        }
    }

    public ArrayList<AccountStatementItem> items;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show once the
     * adapter is notified; the list must be non-null because getItemCount reads its size.
     */
    public AccountStatementAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position returns the same id, and the item manager uses it to find the SwipeLayout
        // inside each row.
        return R.id.swipeAccountStatement;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_account_statement_adapter, parent, false);
        AccountStatementViewHolder pavh = new AccountStatementViewHolder(view);
        return pavh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountStatementViewHolder absvh = (AccountStatementViewHolder) holder;
        AccountStatementItem items = this.items.get(position);

        absvh.itemName.setText(items.itemName);
        absvh.ownerTenant.setText(items.ownerTenant);
        absvh.amount.setText(items.amount);

        // A new listener is set on each bind, replacing whatever a recycled row carried.
        absvh.swipeLayout.getSurfaceView().setOnClickListener(new NoOpClickListener());

        // Registers the row at this position with the item manager, which ties each row's swipe
        // open or closed state to its position across recycling.
        mItemManger.bindView(absvh.itemView, position);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }
}
