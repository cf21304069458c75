/*
 * Shows committee members in a swipeable RecyclerView list, each row with a photo, a name and a
 * portfolio. onCreateViewHolder inflates a row and CommitteeHolder looks up its views once.
 * onBindViewHolder fills those views from the item at the position and attaches a CommitteeClick
 * that holds both the adapter and the item. That click writes into the AppSession kept in the
 * static sharedData field, which every new adapter replaces.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

import app.plot.AppSession;
import com.bumptech.glide.Glide;

/**
 * Adapter class for committee list
 */
public final class CommitteeAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Static, so all instances share one reference; each constructor call overwrites it, and
     * CommitteeClick reaches it through the adapter.
     */
    public static AppSession sharedData;
    public ArrayList<CommitteeItem2> items;
    public Context context;
    public CommitteeAdapter(ArrayList<CommitteeItem2> items, Context context) {
        this.items = items;
        this.context = context;
        sharedData = new AppSession();
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // The swipe library uses this id to find the SwipeLayout inside each row, and the id is
        // the same for every position.
        return R.id.swipeCommitteeInfo;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_committee_info_adapter, parent, false);
        CommitteeHolder holder = new CommitteeHolder(v);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {

        // The cast holds because onCreateViewHolder only ever returns CommitteeHolder.
        CommitteeHolder viewHolder = (CommitteeHolder) viewHolder1;

        // position comes from RecyclerView and lies between 0 and getItemCount() minus one, which
        // is the current size of items.
        final CommitteeItem2 item = items.get(position);
        final String DEFAULT = "";
         // using Glide library for loading/caching the images asynchronously
        if (item.imageUrl == null || item.imageUrl.isEmpty() || item.imageUrl.equals(DEFAULT) || item.imageUrl.equals("null")) {
            Glide.with(context).load(R.drawable.ic_profile_new).into(viewHolder.imageView);
        } else {
            // The URL is loaded as given, so a mixed-case path is requested with its case kept.
            Glide.with(context).load(item.imageUrl).into(viewHolder.imageView);
        }
        viewHolder.portfolioView.setText(item.portfolio);
        viewHolder.nameView.setText(item.name);
        // setting the onclick listener
        viewHolder.cardView.setOnClickListener(new CommitteeClick(this, item));
        mItemManger.bindView(viewHolder.itemView, position); // register the row with the swipe manager
    }

    /**
     * Caches the row's text, image and card views when the row is inflated, so binding does not
     * search the view tree again.
     */
    public static final class CommitteeHolder extends RecyclerView.ViewHolder {

        public TextView portfolioView;
        public TextView nameView;
        public ImageView imageView;
        public CardView cardView;

        public CommitteeHolder(View itemView) {
            super(itemView);
            SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeCommitteeInfo);
            portfolioView = (TextView) itemView.findViewById(R.id.tvPortfolio);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            imageView = (ImageView) itemView.findViewById(R.id.ivImage);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
