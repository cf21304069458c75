/*
 * A RecyclerView adapter over a list of banner items. onCreateViewHolder inflates one card from
 * item_banner_location, and the view holder looks up its image and text views once.
 * onBindViewHolder then fills those views from the item at the bound position and attaches the tap
 * handler. The list is kept as passed in, and the item count is its size.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetBannersResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home's latest-update carousel: each card shows the item's image and content; a tap hands a
 * non-empty redirect URL to onItemClick.
 */
public final class LatestUpdateAdapter extends RecyclerView.Adapter<LatestUpdateAdapter.LatestUpdateViewHolder> {
    public final Context context;
    public final List<GetBannersResponse.Items> items;
    public final Function1<String, Unit> onItemClick;

    /**
     * A function that takes any supertype of String also accepts a String, so the callback is
     * stored under the narrower type that invoke is called with.
     */
    public LatestUpdateAdapter(Context context, List<GetBannersResponse.Items> items, Function1<? super String, Unit> onItemClick) {
        this.context = context;
        this.items = items;
        this.onItemClick = (Function1<String, Unit>) onItemClick;
    }

    @Override
    public LatestUpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // False leaves attaching to the RecyclerView, while the parent still supplies the layout
        // params for the card's root.
        return new LatestUpdateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_location, parent, false));
    }

    @Override
    public void onBindViewHolder(LatestUpdateViewHolder holder, int position) {
        GetBannersResponse.Items item = items.get(position);
        Glide.with(context).load(item.getImageURL()).into(holder.image);
        holder.title.setText(item.getContent());
        // The listener is set again on each bind, so a recycled card's tap uses the item it now
        // shows, captured here rather than looked up by position later.
        holder.itemView.setOnClickListener(v -> {
            String url = item.getRedirectURL();
            if (url != null && url.length() > 0) {
                onItemClick.invoke(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class LatestUpdateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public LatestUpdateViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivBannerImg);
            title = itemView.findViewById(R.id.tvLocContent);
        }
    }
}
