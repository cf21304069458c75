/*
 * Lists bookable facilities by name in swipeable rows. Each bind attaches a FacilityClick to the
 * row's front surface, and that click copies the facility's booking settings into this adapter's
 * AppSession before it opens the booking schedule. Unlike in CommitteeAdapter, sharedData here is
 * an instance field, so each adapter has its own AppSession object.
 */
package app.meldevio;

import android.content.Context;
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

import app.plot.AppSession;

/**
 * Adapter class for facility list
 */
public final class FacilityAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<FacilityUnit> items;
    public AppSession sharedData;

    public FacilityAdapter(Context context, ArrayList<FacilityUnit> items) {
        this.context = context;
        this.items = items;
        this.sharedData = new AppSession();
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // The swipe library looks this id up in each row to find its SwipeLayout.
        return R.id.swipeFacilitiesBooking;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_facilities_booking_adapter, parent, false);
        FacilityHolder holder = new FacilityHolder(v);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int pos) {

        // The cast relies on onCreateViewHolder returning a FacilityHolder for every view type.
        FacilityHolder viewHolder = (FacilityHolder) viewHolder1;
        final FacilityUnit item = items.get(pos);
        viewHolder.nameView.setText(item.facilityName); // setting the text
        // The listener goes on the SwipeLayout's surface view rather than on the whole row, so
        // taps are taken by the front layer that slides when the row is swiped.
        viewHolder.swipeLayout.getSurfaceView().setOnClickListener(new FacilityClick(this, item)); // setting the OnClickListener
        mItemManger.bindView(viewHolder.itemView, pos); // register the row with the swipe manager
    }

    /**
     * Only the swipe layout and the name view are kept, because the swipe layout is needed at bind
     * time to reach its surface view.
     */
    public static final class FacilityHolder extends RecyclerView.ViewHolder {

        public SwipeLayout swipeLayout;
        public TextView nameView;

        public FacilityHolder(View itemView) {
            super(itemView);
            LinearLayout layout1 = (LinearLayout) itemView.findViewById(R.id.llBackground);
            LinearLayout wrapper = (LinearLayout) itemView.findViewById(R.id.bottom_wraper);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeFacilitiesBooking);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
