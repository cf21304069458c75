/*
 * Shows upcoming facility bookings in a swipeable RecyclerView. Each row gets the facility name
 * and an image that Glide loads from imageFolder plus "/" plus the item's image name. It also
 * shows a 12-hour time built from the item's "HH:mm" text and the part of the date before its
 * first "T". Tapping the row's surface passes the adapter and the item to
 * FacilityDetailClickListener.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class FacilitiesUpcomingAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * hour and timeParts are scratch values rewritten on every bind, so outside onBindViewHolder
     * they hold the last row bound.
     */
    public int hour;
    public String imageFolder;
    public ArrayList<FacilityItem> items;
    public String[] timeParts;

    public static final class FacilitiesUpcomingViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout cardView;
        public ImageView image;
        public TextView nameText;
        public TextView timeText;
        public TextView dateText;

        public FacilitiesUpcomingViewHolder(View view) {
            super(view);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llBackground);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.bottom_wraper);
            this.cardView = (SwipeLayout) view.findViewById(R.id.swipeFacilitiesUpcoming);
            this.image = (ImageView) view.findViewById(R.id.imgImage);
            this.nameText = (TextView) view.findViewById(R.id.tvName);
            this.timeText = (TextView) view.findViewById(R.id.tvTime);
            this.dateText = (TextView) view.findViewById(R.id.tvDate);
        }
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        return R.id.swipeFacilitiesUpcoming;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_facilities_upcoming_adapter, viewGroup, false);
        return new FacilitiesUpcomingViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FacilitiesUpcomingViewHolder facilitiesUpcomingViewHolder = (FacilitiesUpcomingViewHolder) viewHolder;
        FacilityItem facilityItem = this.items.get(position);
        facilitiesUpcomingViewHolder.nameText.setText(facilityItem.name);
        Glide.with(this.context).load(this.imageFolder + "/" + facilityItem.image).into(facilitiesUpcomingViewHolder.image);
        String time = facilityItem.time;
        // A time with no colon has no timeParts[1] and throws ArrayIndexOutOfBoundsException
        // below; a non-numeric hour throws NumberFormatException on the next line.
        this.timeParts = time.split(":");
        this.hour = Integer.parseInt(time.split(":")[0]);
        // 24-hour "HH:mm" shown in 12-hour form
        if (this.hour > 12) {
            this.hour -= 12;
            // Example: "21:05" gives hour 9, padded to "09:05 PM"; "23:40" gives hour 11 and
            // "11:40 PM".
            if (this.hour >= 10) {
                TextView textView = facilitiesUpcomingViewHolder.timeText;
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf(this.hour));
                sb.append(":");
                sb.append(this.timeParts[1]);
                textView.setText(sb.append(" PM").toString());
            } else {
                TextView textView = facilitiesUpcomingViewHolder.timeText;
                StringBuilder sb = new StringBuilder("0");
                sb.append(String.valueOf(this.hour));
                sb.append(":");
                sb.append(this.timeParts[1]);
                textView.setText(sb.append(" PM").toString());
            }
        } else {
            // Hours up to 12 keep their original hour text, e.g. "09:15" gives "09:15 AM"; 12 is PM.
            TextView textView = facilitiesUpcomingViewHolder.timeText;
            StringBuilder sb = new StringBuilder();
            sb.append(this.timeParts[0]);
            sb.append(":");
            sb.append(this.timeParts[1]);
            // Hour 0 takes this branch with its text kept, so "00:30" shows "00:30 AM".
            textView.setText(sb.append(this.hour == 12 ? " PM" : " AM").toString());
        }
        // Example: "YYYY-MM-DDThh:mm" shows "YYYY-MM-DD"; a date with no T is shown whole.
        String[] split = facilityItem.date.split("T");
        facilitiesUpcomingViewHolder.dateText.setText(split[0]);
        // The listener goes on the SwipeLayout's surface view, so only taps on that layer open the
        // details.
        facilitiesUpcomingViewHolder.cardView.getSurfaceView().setOnClickListener(new FacilityDetailClickListener(this, facilityItem));
        mItemManger.bindView(facilitiesUpcomingViewHolder.itemView, position);
    }

    /**
     * str is the base location for images; each item's image name is joined to it with a slash.
     */
    public FacilitiesUpcomingAdapter(Context context2, ArrayList<FacilityItem> arrayList, String str) {
        this.context = context2;
        this.items = arrayList;
        this.imageFolder = str;
    }
}
