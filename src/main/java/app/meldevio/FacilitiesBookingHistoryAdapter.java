/*
 * Renders booking history rows. Each row has a date header that appears only where the date
 * differs from the row above, a title, and a status button tinted with the item's colour. It also
 * shows a start and end time converted from 24-hour text to 12-hour text with AM or PM. The header
 * decision compares against the neighbouring list item, so it does not depend on bind order.
 * Per-row values pass through instance fields that every bind overwrites, so they only mean
 * something during a single onBindViewHolder call.
 */
package app.meldevio;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;


import java.util.ArrayList;

public final class FacilitiesBookingHistoryAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
   public ArrayList<HistoryBooking> items;
   /**
    * Starts empty; holds the date of the last header shown.
    */
   public String lastDate;
   /**
    * Scratch fields reused by onBindViewHolder for the current row; their values are stale outside
    * a bind.
    */
   public String[] timeParts;
   /**
    * Hour of the time being converted; reduced by 12 for hours above 12.
    */
   public int hour;
   public String date;
   public String startTime;
   public String endTime;
   public String status;

   /**
    * Keeps the caller's list by reference, so rows reflect that list whenever the RecyclerView
    * refreshes.
    */
   public FacilitiesBookingHistoryAdapter(ArrayList items) {
      this.items = items;
      this.lastDate = "";
   }

   @Override
   public int getSwipeLayoutResourceId(int position) {
      return R.id.swipeFacilitiesHistory;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facilities_booking_history_adapter, parent, false);
      return new FacilitiesBookingViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      FacilitiesBookingViewHolder holder = (FacilitiesBookingViewHolder) viewHolder;
      HistoryBooking item = this.items.get(position);
      // mutate() gives this button its own background instance, so tinting one row's status does
      // not recolour other buttons sharing the drawable. The cast requires the button background
      // to be a GradientDrawable.
      GradientDrawable d = (GradientDrawable) holder.statusButton.getBackground().mutate();
      this.date = item.date;
      // The header shows when this row's full date string differs from the previous row's in the list.
      if (position == 0) {
         // Only the text before the first "T" is shown, so a timestamp shows its date part, and a
         // value without "T" is shown whole.
         String[] parts = this.date.split("T");
         holder.dateView.setText(parts[0]);
         this.lastDate = this.date;
         holder.dateContainer.setVisibility(0);
      } else if (this.items.get(position - 1).date.equals(this.date)) {
         holder.dateContainer.setVisibility(8);
      } else {
         String[] parts = this.date.split("T");
         holder.dateView.setText(parts[0]);
         this.lastDate = this.date;
         holder.dateContainer.setVisibility(0);
      }

      this.status = item.status;
      // Colour is applied only when a status exists. Color.parseColor throws
      // IllegalArgumentException if statusColor is null or not a colour string such as "#RRGGBB".
      if (this.status != null && !this.status.isEmpty()) {
         holder.statusButton.setText(this.status);
         d.setColor(Color.parseColor(item.statusColor));
      }
      holder.titleView.setText(item.title);
      holder.statusButton.setText(this.status);
      // Expects "H:MM" or "HH:MM" text. parseInt throws NumberFormatException for a non-numeric
      // hour, and text with no colon has no timeParts[1].
      this.timeParts = item.startTime.split(":");
      this.hour = Integer.parseInt(this.timeParts[0]);
      StringBuilder timeBuilder;
      // Hours above 12 lose 12 and get PM, zero-padded below 10: "14:30" gives "02:30 PM", "22:05"
      // gives "10:05 PM". Other hours keep their text; 12 gets PM, the rest AM: "09:15" gives "09:15 AM".
      if (this.hour > 12) {
         this.hour -= 12;
         if (this.hour >= 10) {
            timeBuilder = new StringBuilder();
            timeBuilder.append(String.valueOf(this.hour));
            timeBuilder.append(":");
            timeBuilder.append(this.timeParts[1]);
            timeBuilder.append(" PM");
         } else {
            // Only hours 13 to 21 reach here, becoming 1 to 9 and padded to "01" to "09".
            timeBuilder = new StringBuilder("0");
            timeBuilder.append(String.valueOf(this.hour));
            timeBuilder.append(":");
            timeBuilder.append(this.timeParts[1]);
            timeBuilder.append(" PM");
         }
      } else {
         timeBuilder = new StringBuilder();
         // The hour text is reused as given, so leading zeros stay as they came: "9:15" gives
         // "9:15 AM" and "00:30" gives "00:30 AM".
         timeBuilder.append(this.timeParts[0]);
         timeBuilder.append(":");
         timeBuilder.append(this.timeParts[1]);
         timeBuilder.append(this.hour == 12 ? " PM" : " AM");
      }

      this.startTime = timeBuilder.toString();
      // The end time goes through the same conversion: "18:45" gives hour 6, padded to "06:45 PM".
      this.timeParts = item.endTime.split(":");
      this.hour = Integer.parseInt(this.timeParts[0]);
      StringBuilder endBuilder;
      if (this.hour > 12) {
         this.hour -= 12;
         if (this.hour >= 10) {
            endBuilder = new StringBuilder();
            endBuilder.append(String.valueOf(this.hour));
            endBuilder.append(":");
            endBuilder.append(this.timeParts[1]);
            endBuilder.append(" PM");
         } else {
            endBuilder = new StringBuilder("0");
            endBuilder.append(String.valueOf(this.hour));
            endBuilder.append(":");
            endBuilder.append(this.timeParts[1]);
            endBuilder.append(" PM");
         }
      } else {
         endBuilder = new StringBuilder();
         endBuilder.append(this.timeParts[0]);
         endBuilder.append(":");
         endBuilder.append(this.timeParts[1]);
         endBuilder.append(this.hour == 12 ? " PM" : " AM");
      }

      this.endTime = endBuilder.toString();
      TextView timeEl = holder.timeView;
      StringBuilder timeRangeBuilder = new StringBuilder();
      timeRangeBuilder.append(this.startTime);
      timeRangeBuilder.append(" ");
      // Start and end are joined by a single space, for example "09:15 AM 06:45 PM".
      timeEl.setText(timeRangeBuilder.append(this.endTime).toString());
      // Card taps go to a listener that does nothing.
      holder.cardView.setOnClickListener(new EmptyClickListener2());
      // Swipe registration comes after all views are filled for this position.
      mItemManger.bindView(holder.itemView, position);
   }

   public static final class FacilitiesBookingViewHolder extends RecyclerView.ViewHolder {
      public CardView cardView;
      public TextView dateView;
      public Button statusButton;
      public TextView timeView;
      public TextView titleView;
      public LinearLayout dateContainer;

      /**
       * Finds each view once per holder; the status must be a Button because its background is
       * later cast to a GradientDrawable.
       */
      public FacilitiesBookingViewHolder(View view) {
         super(view);
         this.cardView = (CardView) view.findViewById(R.id.card_view);
         LinearLayout bottomWrapper = (LinearLayout) view.findViewById(R.id.bottom_wraper);
         SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeFacilitiesHistory);
         this.dateView = (TextView) view.findViewById(R.id.tvDate);
         this.statusButton = (Button) view.findViewById(R.id.btnStatus);
         this.timeView = (TextView) view.findViewById(R.id.tvTime);
         this.titleView = (TextView) view.findViewById(R.id.tvTitle);
         this.dateContainer = (LinearLayout) view.findViewById(R.id.llDate);
      }
   }
}
