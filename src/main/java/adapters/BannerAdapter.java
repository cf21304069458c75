package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetBannersResponse;

import java.util.List;

/**
 * Rows show a banner image and text. The adapter keeps the caller's list itself, so the count and
 * bound rows follow whatever that list holds when they are read.
 */
public final class BannerAdapter extends RecyclerView.Adapter implements kc.e_2 {
    public final na.d_2 analyticsLazy;
    public final Context context;
    public final List<GetBannersResponse.Items> items;
    /**
     * Stored here but not used by any code in this class.
     */
    public final wa.l<String, na.k_2> onItemClick;

    public BannerAdapter(Context context, List<GetBannersResponse.Items> locationItems,
                         wa.l<? super String, na.k_2> onItemClick) {
        super();
        q5.f_2.m(locationItems, "locationItems");
        this.context = context;
        this.items = locationItems;
        this.onItemClick = (wa.l<String, na.k_2>) onItemClick;
        // The provider is given this adapter so its lookup can go through h() when the lazy value
        // is read.
        analyticsLazy = DependencyLocator.lazy(new BannerAnalyticsProvider(this));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder p(ViewGroup parent) {
        q5.f_2.m(parent, "parent");
        View view = ViewUtils.inflate(this.context, R.layout.item_banner_location, parent, false, "from(context).inflate(R.\u2026_location, parent, false)");
        return new BannerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        // The image and the text are read from the list again at bind time, never cached in the
        // holder.
        String imageURL = this.items.get(position).getImageURL();
        Context context = this.context;
        q5.f_2.m(imageURL, "imgUrl");
        q5.f_2.m(context, "context");
        ((RequestBuilder) (Glide.e(context).p(imageURL).e(p1.m_2.c))).A(bannerViewHolder.image);
        String content = this.items.get(position).getContent();
        q5.f_2.m(content, "title");
        bannerViewHolder.title.setText(content);
        // The listener captures the position at bind time. A later rebind replaces it with one for
        // the new position.
        bannerViewHolder.card.setOnClickListener(new AdapterClickHandler(this, position, 4));
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title;
        public final CardView card;

        public BannerViewHolder(View itemView) {
            super(itemView);
            View imageView = itemView.findViewById(R.id.ivBannerImg);
            q5.f_2.l(imageView, "itemView.findViewById(R.id.ivBannerImg)");
            image = (ImageView) imageView;
            View titleView = itemView.findViewById(R.id.tvLocContent);
            q5.f_2.l(titleView, "itemView.findViewById(R.id.tvLocContent)");
            title = (TextView) titleView;
            View cardView = itemView.findViewById(R.id.cvContainer);
            q5.f_2.l(cardView, "itemView.findViewById(R.id.cvContainer)");
            card = (CardView) cardView;
        }
    }

    @Override
    public final h4.oe h() {
        return kc.e_2.a_2.a();
    }
}
