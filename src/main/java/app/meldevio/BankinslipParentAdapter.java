/*
 * Renders a list of dated groups, each a TitledItemList whose title is shown as a date header and
 * whose BankinslipItem entries are shown in a nested vertical RecyclerView. Every bind builds a
 * fresh BankinslipAdapter and layout manager for the child list, and the header row is hidden when
 * a group has no entries. The adapter keeps the caller's list by reference, so the caller must
 * notify it after changing that list.
 */
package app.meldevio;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class BankinslipParentAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Caches the date header row, its text and the nested child RecyclerView, found once per
     * inflated row.
     */
    public final static class BankinslipParentViewHolder extends RecyclerView.ViewHolder {

        // Inner ViewHolder for the parent recycler view adapter.
        public RecyclerView rvBankinslipChild;
        public RelativeLayout rlDate;
        public TextView tvDate;

        public BankinslipParentViewHolder(View itemView) {
            super(itemView);

            SwipeLayout swipeBankinslipParent = (SwipeLayout) itemView.findViewById(R.id.swipeBankinslipParent);

            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            rvBankinslipChild = (RecyclerView) itemView.findViewById(R.id.rvBankinslipChild);
            rlDate = (RelativeLayout) itemView.findViewById(R.id.rlDate);
        }
    }

    public Context context;
    /**
     * Groups by position. getItemCount returns its size and onBindViewHolder indexes it directly,
     * so it must not be null.
     */
    public ArrayList<TitledItemList> items;

    public BankinslipParentAdapter(ArrayList<TitledItemList> arrays, Context c) {
        super();

        this.items = arrays;
        this.context = c;
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // The swipe library uses this id to find each row's SwipeLayout; it is the same for every
        // position.
        return R.id.swipeBankinslipParent;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binds data to the parent ViewHolder and sets up the nested (child) recycler view.
        BankinslipParentViewHolder ph = (BankinslipParentViewHolder) viewHolder;

        // Get current content.
        TitledItemList item = items.get(position);

        // Date.
        ph.tvDate.setText(item.title);

        // Set bankinslip data to child recycleview adapter.
        ArrayList<BankinslipItem> child = item.items;

        // Hide / show date row.
        ph.rlDate.setVisibility(child.size() > 0 ? View.VISIBLE : View.GONE);

        // A new child adapter is created on every bind and gets the group's own list, not a copy.
        BankinslipAdapter adapter = new BankinslipAdapter(child, context);
        // Fixed size tells the child RecyclerView that changes in its content do not alter its own
        // dimensions.
        ph.rvBankinslipChild.setHasFixedSize(true);

        // A new vertical manager is set on every bind, replacing the one a recycled row had.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        ph.rvBankinslipChild.setLayoutManager(llm);
        ph.rvBankinslipChild.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout for the parent bankinslip list item ("activity_bankinslip_parent_adapter.xml").
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_bankinslip_parent_adapter, parent, false);

        return new BankinslipParentViewHolder(rowView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
