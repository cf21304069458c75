/*
 * Shows downloadable forms as swipeable cards with a name and a date. Each card is wired to a
 * FormPdfClick listener built from this adapter and the row's FormDownloadItem. Views are found
 * once per holder and filled per position, after which the swipe item manager registers the row.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;


import java.util.ArrayList;

public final class FormsDownloadAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
   public ArrayList<FormDownloadItem> items;
   public Context context;
   public String title;

   /**
    * Takes the context first and then the list, the reverse of CommunityNewsAdapter and
    * VisitorHistoryAdapter2. The list is kept by reference.
    */
   public FormsDownloadAdapter(Context context, ArrayList items) {
      this.items = items;
      this.context = context;
   }

   @Override
   public int getSwipeLayoutResourceId(int position) {
      // Matches the SwipeLayout id the holder looks up, so the item manager can find the swipe
      // view in this row.
      return R.id.swipeAddPropertyList;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forms_download_adapter, parent, false);
      return new FormsDownloadViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      FormsDownloadViewHolder holder = (FormsDownloadViewHolder) viewHolder;
      FormDownloadItem item = this.items.get(position);

      holder.nameView.setText(item.name);
      holder.dateView.setText(item.date);
      // A fresh listener per bind ties the card to the form now at this position, even after the
      // view is recycled.
      holder.cardView.setOnClickListener(new FormPdfClick(this, item));
      // Registers swipe state for this position once the text and listener are set.
      mItemManger.bindView(holder.itemView, position);
   }

   public static final class FormsDownloadViewHolder extends RecyclerView.ViewHolder {
      public CardView cardView;
      public TextView dateView;
      public TextView nameView;

      /**
       * Caches the card and both text views; the card is kept because it receives the click
       * listener.
       */
      public FormsDownloadViewHolder(View view) {
         super(view);
         this.cardView = (CardView) view.findViewById(R.id.card_view);
         LinearLayout bottomWrapper = (LinearLayout) view.findViewById(R.id.bottom_wraper);
         SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeAddPropertyList);
         this.dateView = (TextView) view.findViewById(R.id.tvDate);
         this.nameView = (TextView) view.findViewById(R.id.tvName);
      }
   }
}
