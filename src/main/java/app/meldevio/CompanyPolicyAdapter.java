/*
 * Lists company policy entries in a RecyclerView with swipeable rows, one card per
 * CompanyPolicyItem showing its title. Clicking the card or its next arrow goes to a listener that
 * records the item's title and url on this adapter and in AppSession, then opens
 * CompanyPolicyDetails. getSwipeLayoutResourceId returns the same swipe id that the holder looks
 * up, which lets the base adapter's item manager track each row when bindView registers it.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

import app.plot.AppSession;

public final class CompanyPolicyAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<CompanyPolicyItem> items;
    /**
     * Set by the click listeners just before they open the details screen, and null until a row is
     * clicked.
     */
    public String selectedTitle;
    public String selectedUrl;
    /**
     * Static, so each new adapter replaces the single AppSession instance shared by every instance
     * of this class.
     */
    public static AppSession policyState;

    public static final class CompanyPolicyViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView;
        public CardView cardView;
        public ImageView nextIconView;

        public CompanyPolicyViewHolder(View view) {
            super(view);
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeCompanyPolicy);
            this.headerView = (TextView) view.findViewById(R.id.tvHeader);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
            this.nextIconView = (ImageView) view.findViewById(R.id.ivNext);
        }
    }

    @Override
    public final int getItemCount() {
        // Counted from the list on every call, so it follows additions and removals made to the
        // same list once the adapter is notified.
        return this.items.size();
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        return R.id.swipeCompanyPolicy;
    }

    public CompanyPolicyAdapter(ArrayList<CompanyPolicyItem> companyPolicyItem, Context context) {
        this.items = companyPolicyItem;
        this.context = context;
        policyState = new AppSession();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final CompanyPolicyViewHolder viewHolder = (CompanyPolicyViewHolder) holder;
        final CompanyPolicyItem item = items.get(i);
        viewHolder.headerView.setText(item.title);
        // Both listeners record the same fields and open the same screen, so tapping the card and
        // tapping the arrow lead to the same place.
        viewHolder.cardView.setOnClickListener(new CompanyPolicyCardClickListener(this, item));
        viewHolder.nextIconView.setOnClickListener(new CompanyPolicyNextClickListener(this, item));
        mItemManger.bindView(viewHolder.itemView, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CompanyPolicyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_company_policy_adapter, viewGroup, false));
    }
}
