/*
 * Shows banner items as cards, each with an image loaded through Glide and text for title, content
 * and header. The adapter is also a Koin component, and its constructor wraps a RepositoryProvider
 * with DependencyLocator.lazy. When invoked, that provider looks up MarketplaceRepository from the
 * Koin container. Each card's click goes to a ClickHandler built with the adapter, the bound
 * position and code 5.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetBannersResponse;

import app.helper.MarketplaceRepository;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public final class BannerAdapter2 extends RecyclerView.Adapter<BannerAdapter2.BannerViewHolder> implements KoinComponent {

    public final List<GetBannersResponse.Items> banners;
    public final Context context;
    public final Function1<String, Unit> onItemClick;
    /**
     * Holds what DependencyLocator.lazy returns for a RepositoryProvider bound to this adapter, so
     * the repository lookup is deferred rather than done in the constructor.
     */
    public final Lazy lazyService;

    public BannerAdapter2(
            Context t, @NonNull List<GetBannersResponse.Items> foodItems,
            Function1<? super String, Unit> onItemClick
    ) {
        this.context = t;
        banners = foodItems;
        // The parameter accepts a Function1 over any supertype of String; the unchecked cast
        // narrows it to Function1<String, Unit>, and any such function can be given a String.
        this.onItemClick = (Function1<String, Unit>) onItemClick;
        this.lazyService = DependencyLocator.lazy(new RepositoryProvider(this));
    }

    @Override
    public Koin getKoin() {
        // Uses KoinComponent's default implementation; RepositoryProvider.invoke reaches the
        // container through this method.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override public int getItemCount() {
        return banners.size();
    }

    @Override public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's parameters are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.item_banner_food, parent, false);
        return new BannerViewHolder(v);
    }

    @Override public void onBindViewHolder(BannerViewHolder holder, final int position) {
        String img_url = banners.get(position).getImageURL();
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // rebinding a recycled holder to the same URL can be served from cache.
        Context context = this.context;
        ((com.bumptech.glide.RequestBuilder)
                Glide.with(context)
                        .load(img_url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.imageView);

        String title = banners.get(position).getTitle();
        holder.titleText.setText(title);

        String content = banners.get(position).getContent();
        holder.contentText.setText(content);

        // The item's header field is what fills the discount text view.
        String discount = banners.get(position).getHeader();
        holder.discountText.setText(discount);

        // A new listener is set on every bind, replacing the one left from the holder's earlier
        // item, and it captures the position as it was at bind time.
        holder.cardContainer.setOnClickListener(new ClickHandler(this, position, 5));
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {

        public final TextView contentText;
        public final CardView cardContainer;
        public final TextView titleText;
        public final TextView discountText;
        public final ImageView imageView;

        public BannerViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.ivBannerImg);
            titleText = v.findViewById(R.id.tvFoodTitle);
            contentText = v.findViewById(R.id.tvFoodContent);
            discountText = v.findViewById(R.id.tvFoodDiscount);
            cardContainer = v.findViewById(R.id.cvContainer);
        }
    }

    // Resolves the repository from the component's dependency container on first use
    public static final class RepositoryProvider extends Lambda implements Function0 {
        public final KoinComponent component;

        public RepositoryProvider(KoinComponent component) {
            // Arity 0 marks this as a function of no arguments, matching Function0.
            super(0);
            this.component = component;
        }

        @Override
        public final Object invoke() {
            // Asks the container by Kotlin class with no qualifier and no parameters, so each call
            // does a fresh lookup; any reuse depends on the lazy wrapper that holds this provider.
            return component.getKoin().get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
        }
    }
}
