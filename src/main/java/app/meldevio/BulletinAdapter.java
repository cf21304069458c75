/*
 * Shows management bulletin items in a swipeable RecyclerView list. Each bound row loads the
 * item's image with Glide, shows its heading and post date, and wires the card and the next icon
 * to click listeners that get this adapter and the item. The pdfUrl, heading and id fields are
 * written by BulletinPdfClickListener when a row is opened.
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

import app.plot.AppSession;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class BulletinAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * Static, so one AppSession is shared by all adapters, and each new adapter replaces it.
     */
    public static AppSession state;
    public Context context;
    public String heading;
    public ArrayList<ManagementBulletinItem> items;
    public String id;
    public String pdfUrl;

    public static final class BulletinViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView datePost;
        public TextView headingText;
        public ImageView image;
        public ImageView nextIcon;

        public BulletinViewHolder(View itemView) {
            super(itemView);

            SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeManagementBulletin);
            card = (CardView) itemView.findViewById(R.id.card_view);
            datePost = (TextView) itemView.findViewById(R.id.tvDatePost);
            headingText = (TextView) itemView.findViewById(R.id.tvHeading);
            image = (ImageView) itemView.findViewById(R.id.ivManagementBulletin);
            nextIcon = (ImageView) itemView.findViewById(R.id.ivNext);
        }
    }

    public BulletinAdapter(ArrayList<ManagementBulletinItem> items, Context context) {
        this.items = items;
        this.context = context;
        state = new AppSession();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_management_bulletin_adapter, parent, false);
        return new BulletinViewHolder(view);
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, which must match the SwipeLayout in
        // activity_management_bulletin_adapter for swiping to work.
        return R.id.swipeManagementBulletin;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BulletinViewHolder rows.
        BulletinViewHolder holder = (BulletinViewHolder) genericHolder;
        ManagementBulletinItem item = items.get(position);

        // Glide targets holder.image, so a recycled row gets the new item's image rather than the
        // one it showed before.
        Glide.with(this.context).load(item.image).into(holder.image);
        holder.headingText.setText(item.heading);
        holder.datePost.setText(item.datePost);
        // New listeners are attached on every bind so each click refers to the item now at this
        // position, not one from before recycling.
        holder.card.setOnClickListener(new ViewPdfClickListener(this, item));
        holder.nextIcon.setOnClickListener(new BulletinPdfClickListener(this, item));
        // Ties the row to this position in the swipe item manager so its open or closed state
        // follows the position across recycling.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
