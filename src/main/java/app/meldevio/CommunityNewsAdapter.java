/*
 * Lists CommunityNewsItem entries as swipeable cards, each with a heading and an optional image
 * loaded through Glide. Each bind decides whether the image block and its split bar are shown. It
 * then attaches a BannerClickListener, which uses this adapter's context and writes its pdfUrl
 * field before opening the detail screen. Constructing an adapter also replaces the static
 * sharedState AppSession.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.plot.AppSession;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;


import java.util.ArrayList;

public final class CommunityNewsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
   public ArrayList<CommunityNewsItem> items;
   public Context context;
   /**
    * Static, so each new adapter instance overwrites the value seen by every other instance.
    */
   public static AppSession sharedState;
   /**
    * Written by BannerClickListener on each card tap; it holds the PDF URL of the most recently
    * tapped item.
    */
   public String pdfUrl;

   public CommunityNewsAdapter(ArrayList<CommunityNewsItem> items, Context context) {
      this.items   = items;
      this.context = context;
      sharedState = new AppSession();
   }

   @Override
   public int getSwipeLayoutResourceId(int position) {
      return R.id.swipeCommunityNews;
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_community_news_adapter, parent, false);
      return new CommunityNewsViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      CommunityNewsViewHolder holder = (CommunityNewsViewHolder) viewHolder;
      CommunityNewsItem item = items.get(position);

      // An image counts as present only when the URL is non-null, non-empty and not the literal
      // text "null". For example, a server value sent as the string "null" hides the image block.
      if (item.imageUrl != null && !item.imageUrl.equals("") && !item.imageUrl.isEmpty()
              && !item.imageUrl.equals("null")) {
         // Has image — show the image container
         Glide.with(context).load(item.imageUrl).into(holder.imageView);
         // The image block and the split bar are always given the same visibility, so the bar only
         // appears when an image does.
         holder.imageContainer.setVisibility(0);
         holder.splitBar.setVisibility(0);
      } else {
         // No image — hide the image container
         holder.headingView.setText(item.heading);
         holder.imageContainer.setVisibility(8);
         holder.splitBar.setVisibility(8);
      }

      Glide.with(context).load(item.imageUrl).into(holder.imageView);

      holder.headingView.setText(item.heading);
      // A new listener per bind captures this row's item, so a recycled card opens the item it
      // currently shows.
      holder.cardView.setOnClickListener(new BannerClickListener(this, item));
      // Registers the row with the swipe item manager after its views are filled, keeping swipe
      // state tied to this position.
      mItemManger.bindView(holder.itemView, position);
   }

   public static final class CommunityNewsViewHolder extends RecyclerView.ViewHolder {
      public TextView headingView;
      public ImageView imageView;
      public LinearLayout imageContainer;
      public View splitBar;
      public CardView cardView;

      /**
       * Looks up the views once per holder; the split bar is kept as a plain View because only its
       * visibility changes.
       */
      public CommunityNewsViewHolder(View view) {
         super(view);
         SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeCommunityNews);
         this.headingView = (TextView)  view.findViewById(R.id.tvHeading);
         this.imageView = (ImageView) view.findViewById(R.id.ivCommunityNews);
         this.cardView = (CardView)  view.findViewById(R.id.card_view);
         this.imageContainer = (LinearLayout) view.findViewById(R.id.llImage);
         this.splitBar = view.findViewById(R.id.splitBar);
      }
   }
}
