/*
 * Shows committee terms by year as swipeable card rows. Each bind fills a row with two fixed
 * labels, the year label joined to the item's year, and the term's start and end dates. It also
 * attaches a CommitteeInfoClickListener holding this adapter and the item. That listener uses the
 * adapter's context to open the next screen, so the constructor's context is the one that starts
 * it.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

import app.plot.AppSession;

public final class CommitteeByYearAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Holds the row's text views and the card that onBindViewHolder makes clickable.
     */
    public static final class CommitteeByYearViewHolder extends RecyclerView.ViewHolder{

        public TextView year, committeeBoard, serviceDuration, termsDuration;
        public CardView card;

        public CommitteeByYearViewHolder(View itemView){
            super(itemView);
            SwipeLayout swipeLayout = itemView.findViewById(R.id.swipeCommitteeByYear);
            year = itemView.findViewById(R.id.tvYear);
            committeeBoard = itemView.findViewById(R.id.tvCommitteeBoard);
            serviceDuration = itemView.findViewById(R.id.tvServiceDuration);
            termsDuration = itemView.findViewById(R.id.tvTermsDuration);
            card = itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * Static, so each constructor call replaces it with a fresh AppSession shared by all
     * instances.
     */
    public static AppSession committeeState;
    public ArrayList<CommitteeItem> items;
    public String yearTitle, committeeBoard, serviceTitle;

    public Context context;

    /**
     * The item list is kept by reference, not copied.
     */
    public CommitteeByYearAdapter(ArrayList<CommitteeItem> items, Context context) {
        this.items = items;
        committeeState = new AppSession();

        this.committeeBoard = "Committee Board";
        this.serviceTitle = "Service Duration";
        this.yearTitle = "Year";

        this.context = context;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeCommitteeByYear;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_committee_by_year_adapter, parent, false);
        CommitteeByYearAdapter.CommitteeByYearViewHolder pavh = new CommitteeByYearAdapter.CommitteeByYearViewHolder(view);
        return pavh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommitteeByYearAdapter.CommitteeByYearViewHolder absvh = (CommitteeByYearAdapter.CommitteeByYearViewHolder) holder;
        CommitteeItem items = this.items.get(position);

        absvh.committeeBoard.setText(this.committeeBoard);
        absvh.serviceDuration.setText(this.serviceTitle);
        // Label and year are joined with no space, so a year of 99 shows as "Year99".
        absvh.year.setText(new StringBuilder().append(this.yearTitle).append(items.year).toString());
        // The term reads start date, then " - ", then end date.
        absvh.termsDuration.setText(new StringBuilder().append(items.startDate).append(" - ").append(items.endDate).toString());

        // A new listener on each bind makes a recycled card open the item now at this position,
        // not the one it showed before.
        absvh.card.setOnClickListener(new CommitteeInfoClickListener(this, items));

        // Registers the row with the swipe item manager so its swipe state follows the position.
        mItemManger.bindView(absvh.itemView, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
