/*
 * Shows bank-in slip entries in a RecyclerView with swipeable rows, one card per BankinslipItem.
 * onCreateViewHolder inflates a row, and BankinslipViewHolder looks up its views once.
 * onBindViewHolder then fills in the reference number, entry time and status for position i, and
 * attaches a BankinslipClickListener to the card. getSwipeLayoutResourceId returns the swipe id
 * that the row layout contains, and the base adapter's item manager uses it when bindView
 * registers each row.
 */
package app.meldevio;

import android.view.LayoutInflater;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;

import java.util.ArrayList;


public final class BankinslipAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Set once in the constructor from items.size(). Adding or removing entries in the list later
     * does not change what getItemCount returns unless this field is updated as well.
     */
    public int itemCount;
    public ArrayList<BankinslipItem> items;
    /**
     * Overwritten on every bind, so it holds the status text of whichever row was bound last, not
     * that of any particular item.
     */
    public String description;

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    public BankinslipAdapter(ArrayList<BankinslipItem> bankinslipItem, Context context) {
        this.items = bankinslipItem;
        this.context = context;
        context.getSharedPreferences("spUserSettings", 0);
        this.itemCount = this.items.size();
    }


    @Override
    public final int getSwipeLayoutResourceId(int position) {
        return R.id.swipeBankinslipChild;
    }

    public static final class BankinslipViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView refNoView;
        public TextView timeView;
        public Button statusButton;
        public CardView cardView;

        public BankinslipViewHolder(View view) {
            super(view);
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeBankinslipChild);
            this.titleView = (TextView) view.findViewById(R.id.tvBankinslip);
            this.refNoView = (TextView) view.findViewById(R.id.tvRefno);
            this.timeView = (TextView) view.findViewById(R.id.tvTime);
            this.statusButton = (Button) view.findViewById(R.id.btnStatusDscp);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BankinslipViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_bankinslip_child_adapter, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BankinslipViewHolder holder = (BankinslipViewHolder) viewHolder;
        // mutate() gives this button's background its own state, so colouring one row's status
        // does not tint the background shared by other rows. The cast requires the button
        // background to be a GradientDrawable.
        GradientDrawable background = (GradientDrawable) holder.statusButton.getBackground().mutate();
        BankinslipItem item = this.items.get(i);
        holder.titleView.setText("BANK IN SLIP");
        // Example: docno "A12" shows "REF No: A12". A null docno is appended as the text "null".
        holder.refNoView.setText(new StringBuilder("REF No: ").append(item.bankinslipDocno).toString());
        holder.timeView.setText(new StringBuilder("Time: ").append(item.bankinslipDateEntry).toString());
        String str = item.bankinslipStatusDscp;
        this.description = str;
        // With no status text, the button is hidden so no earlier status shows.
        // Color.parseColor throws if statusColor is not a colour string it accepts, such as
        // "#RRGGBB".
        if (str != null && !str.isEmpty()) {
            holder.statusButton.setVisibility(View.VISIBLE);
            holder.statusButton.setText(this.description);
            background.setColor(Color.parseColor(item.bankinslipStatusColorCode));
        } else {
            holder.statusButton.setVisibility(View.INVISIBLE);
        }
        // A fresh listener on each bind ties the card to the item now at this position, so a
        // recycled holder does not open the item it showed before.
        holder.cardView.setOnClickListener(new BankinslipClickListener(this, item));
        // Registers this row with the swipe item manager under position i so its open or closed
        // state follows the position across recycling.
        mItemManger.bindView(holder.itemView, i);
    }
}
