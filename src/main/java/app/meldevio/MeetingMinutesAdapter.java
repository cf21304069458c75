/*
 * Shows meeting minutes as swipeable cards, each with the title and date text of a MinuteItem.
 * Tapping a card gives the adapter and that item to MinutesDetailClickListener. Each new adapter
 * replaces the static AppSession helper shared by all instances.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import app.plot.AppSession;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class MeetingMinutesAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    public Context context;
    public static AppSession helper;
    /**
     * Rows are read from this list by position, and getItemCount returns its size.
     */
    public ArrayList<MinuteItem> items;

    /**
     * Holds the date, title and card views that onBindViewHolder fills; the click listener is set
     * on the card.
     */
    public static final class MeetingMinutesViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView titleText;
        public CardView cardView;

        public MeetingMinutesViewHolder(View view) {
            super(view);
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeMeetingMinute);
            this.dateText = (TextView) view.findViewById(R.id.tvDateMeet);
            this.titleText = (TextView) view.findViewById(R.id.tvMeetingTitle);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
        }
    }

    /**
     * Names the SwipeLayout in the row layout so the swipe library can track each row's open
     * state.
     */
    @Override
    public final int getSwipeLayoutResourceId(int position) {
        return R.id.swipeMeetingMinute;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_meeting_minutes_adapter, viewGroup, false);
        return new MeetingMinutesViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MeetingMinutesViewHolder meetingMinutesViewHolder = (MeetingMinutesViewHolder) viewHolder;
        MinuteItem minuteItem = this.items.get(position);
        meetingMinutesViewHolder.titleText.setText(minuteItem.title);
        meetingMinutesViewHolder.dateText.setText(minuteItem.date);
        // A new listener is made on every bind, so a recycled card opens the item now bound to it.
        meetingMinutesViewHolder.cardView.setOnClickListener(new MinutesDetailClickListener(this, minuteItem));
        // Restores this row's swipe state when the holder is reused.
        mItemManger.bindView(meetingMinutesViewHolder.itemView, position);
    }

    public MeetingMinutesAdapter(ArrayList<MinuteItem> arrayList, Context context2) {
        this.items = arrayList;
        this.context = context2;
        helper = new AppSession();
    }
}
