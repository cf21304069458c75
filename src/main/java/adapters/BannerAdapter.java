/*
 * Lists banner items in a RecyclerView; each row shows an image that Glide loads from the item's
 * URL and the item's content as a title. Rows are inflated from item_banner_location, and
 * BannerViewHolder finds their views once. As a KoinComponent, the adapter hands itself to
 * BannerAnalyticsProvider, which resolves MarketplaceRepository through getKoin; the result is
 * held in analyticsLazy. A tap on a row's card goes to an AdapterClickHandler built from this
 * adapter, the position and 4.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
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
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BannerAdapter extends RecyclerView.Adapter implements KoinComponent {
    public final Lazy analyticsLazy;
    public final Context context;
    public final List<GetBannersResponse.Items> items;
    public final Function1<String, Unit> onItemClick;

    public BannerAdapter(Context context, List<GetBannersResponse.Items> locationItems,
                         Function1<? super String, Unit> onItemClick) {
        super();
        // Only the list is null-checked. The context is stored as given and is first used when a
        // view is inflated or an image is loaded.
        Intrinsics.checkNotNullParameter(locationItems, "locationItems");
        this.context = context;
        this.items = locationItems;
        this.onItemClick = (Function1<String, Unit>) onItemClick;
        analyticsLazy = DependencyLocator.lazy(new BannerAnalyticsProvider(this));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewUtils.inflate(this.context, R.layout.item_banner_location, parent, false, "from(context).inflate(R.\u2026_location, parent, false)");
        return new BannerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        String imageURL = this.items.get(position).getImageURL();
        Context context = this.context;
        // A null image URL fails this check, or a null content fails the one below, before Glide
        // or setText is reached, and the bind ends with an exception.
        Intrinsics.checkNotNullParameter(imageURL, "imgUrl");
        Intrinsics.checkNotNullParameter(context, "context");
        ((RequestBuilder) (Glide.with(context).load(imageURL).diskCacheStrategy(DiskCacheStrategy.ALL))).into(bannerViewHolder.image);
        String content = this.items.get(position).getContent();
        Intrinsics.checkNotNullParameter(content, "title");
        bannerViewHolder.title.setText(content);
        // The listener captures the position at bind time and stays tied to that index until the
        // row is bound again.
        bannerViewHolder.card.setOnClickListener(new AdapterClickHandler(this, position, 4));
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView title;
        public final CardView card;

        public BannerViewHolder(View itemView) {
            super(itemView);
            View imageView = itemView.findViewById(R.id.ivBannerImg);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.ivBannerImg)");
            image = (ImageView) imageView;
            View titleView = itemView.findViewById(R.id.tvLocContent);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tvLocContent)");
            title = (TextView) titleView;
            View cardView = itemView.findViewById(R.id.cvContainer);
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.cvContainer)");
            card = (CardView) cardView;
        }
    }

    /**
     * Returns the container from KoinComponent's default implementation; BannerAnalyticsProvider
     * calls this to look up the repository.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
