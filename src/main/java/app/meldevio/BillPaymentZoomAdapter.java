/*
 * Binds a list of BillItem rows into swipeable RecyclerView cards showing date, due date, amount
 * and balance. onCreateViewHolder inflates the row layout and wraps it in a
 * BillPaymentZoomViewHolder, which looks up its views once. onBindViewHolder fills those views per
 * position and registers the row with the swipe library's item manager, using the swipe layout id
 * from getSwipeLayoutResourceId.
 */
package app.meldevio;

import android.view.LayoutInflater;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;


import java.util.ArrayList;

public final class BillPaymentZoomAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
   public ArrayList<BillItem> items;

   /**
    * Keeps the caller's list by reference without copying, so getItemCount and binding follow
    * whatever that list holds when the RecyclerView refreshes.
    */
   public BillPaymentZoomAdapter(ArrayList items) {
      this.items = items;
   }

   @Override
   public int getSwipeLayoutResourceId(int position) {
      // Must name the same SwipeLayout id the holder looks up, or the item manager cannot find the
      // swipe view in the row.
      return R.id.swipeBillPaymentZoom;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_bill_payment_zoom_adapter, parent, false);
      return new BillPaymentZoomViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      BillPaymentZoomViewHolder holder = (BillPaymentZoomViewHolder) viewHolder;
      BillItem item = this.items.get(position);

      holder.dateView.setText(item.date);
      holder.dueDateView.setText(item.dueDate);
      TextView amountEl = holder.amountView;
      // Amount and balance both get a fixed "RM " prefix followed by whatever text
      // StringBuilder.append produces for the field's value.
      StringBuilder amountBuilder = new StringBuilder("RM ");
      amountEl.setText(amountBuilder.append(item.amount).toString());
      TextView balanceEl = holder.balanceView;
      StringBuilder balanceBuilder = new StringBuilder("RM ");
      balanceEl.setText(balanceBuilder.append(item.balance).toString());
      // The surface listener does nothing, so taps on the visible front of a row have no effect.
      holder.swipeLayout.getSurfaceView().setOnClickListener(new NoOpClickListener2());
      // Runs last in each bind so the swipe library can track the open or closed state of this
      // position as row views are reused.
      mItemManger.bindView(holder.itemView, position);
   }

   public static final class BillPaymentZoomViewHolder extends RecyclerView.ViewHolder {
      public SwipeLayout swipeLayout;
      public TextView dateView;
      public TextView dueDateView;
      public TextView amountView;
      public TextView balanceView;

      /**
       * Caches the row's views once per holder; each cast must match the element type in the
       * layout, or a ClassCastException is thrown here.
       */
      public BillPaymentZoomViewHolder(View view) {
         super(view);
         LinearLayout backgroundLayout = (LinearLayout) view.findViewById(R.id.llBackground);
         LinearLayout bottomWrapper = (LinearLayout) view.findViewById(R.id.bottom_wraper);
         this.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeBillPaymentZoom);
         this.dateView = (TextView) view.findViewById(R.id.tvDate);
         this.dueDateView = (TextView) view.findViewById(R.id.tvDueDate);
         this.amountView = (TextView) view.findViewById(R.id.tvAmount);
         this.balanceView = (TextView) view.findViewById(R.id.tvBalance);
      }
   }
}
