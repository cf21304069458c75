/*
 * Lists visitor history entries as swipeable cards showing the visitor name and labelled vehicle
 * and phone lines. Each card gets a VisitorHistoryClick listener built from this adapter and the
 * row's item. The row count is captured once in the constructor, so later changes to the list's
 * size are not reflected by getItemCount on this adapter.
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
import com.lordetor.klik.android.R;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;

public final class VisitorHistoryAdapter2 extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
   public ArrayList<VisitorItem> items;
   public Context context;
   /**
    * A snapshot of items.size() taken in the constructor and returned by getItemCount.
    */
   public int itemCount = 0;
   public String vehicleLabel;
   public String phoneLabel;

   public VisitorHistoryAdapter2(ArrayList<VisitorItem> items, Context context) {
      this.items   = items;
      this.context = context;
      context.getSharedPreferences("spUserSettings", 0);
      this.itemCount = items.size();
      // Fixed labels put before the vehicle and phone values on each card.
      this.vehicleLabel = "Vehicle";
      this.phoneLabel   = "Phone";
   }

   @Override
   public int getSwipeLayoutResourceId(int position) {
      return R.id.swipeVisitorHistory;
   }

   @Override
   public int getItemCount() {
      // Returns the stored count rather than reading the list's current size.
      return this.itemCount;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_visitors_history_child_adapter, parent,
              false);
      return new VisitorViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      VisitorViewHolder holder = (VisitorViewHolder) viewHolder;
      VisitorItem item = this.items.get(position);

      holder.nameView.setText(item.visitorName);
      TextView vehicleEl = holder.vehicleView;
      StringBuilder vehicleBuilder = new StringBuilder();
      vehicleBuilder.append(vehicleLabel);
      vehicleBuilder.append(" : ");
      // Builds label, " : ", value; a vehicle number ABC123 shows as "Vehicle : ABC123".
      vehicleEl.setText(vehicleBuilder.append(item.vehicleNo).toString());
      TextView phoneEl = holder.phoneView;
      StringBuilder phoneBuilder = new StringBuilder();
      phoneBuilder.append(phoneLabel);
      phoneBuilder.append(" : ");
      phoneEl.setText(phoneBuilder.append(item.phoneNo).toString());
      // A new listener per bind captures this row's item, so a recycled card acts on the visitor
      // it now shows.
      holder.cardView.setOnClickListener(new VisitorHistoryClick(this, item));
      // Registers swipe state for this position after the card's text and listener are set.
      mItemManger.bindView(holder.itemView, position);
   }

   public static final class VisitorViewHolder extends RecyclerView.ViewHolder {
      public TextView nameView;
      public TextView vehicleView;
      public TextView phoneView;
      public CardView cardView;

      /**
       * Finds the name, vehicle, phone and card views once per holder; each cast must match the
       * layout element.
       */
      public VisitorViewHolder(View view) {
         super(view);
         SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeVisitorHistory);
         this.nameView  = (TextView) view.findViewById(R.id.tvVisitorName);
         this.vehicleView = (TextView) view.findViewById(R.id.tvVehicleNo);
         this.phoneView = (TextView) view.findViewById(R.id.tvPhoneNo);
         this.cardView  = (CardView) view.findViewById(R.id.card_view);
      }
   }
}
