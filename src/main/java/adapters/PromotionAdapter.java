/*
 * Shows promotional banners as cards. Each bind loads the item's image URL into the banner view
 * with Glide and copies the title, content and header text into the card. The adapter is also a
 * Koin component, so it can build a lazy handle to a MarketplaceRepository from the container
 * without the caller passing one in. Tapping a card goes to AdapterClickHandler with the adapter
 * and the bound position.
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

import com.bumptech.glide.Glide;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetBannersResponse;

import app.helper.MarketplaceRepository;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PromotionAdapter
        extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder>
        implements KoinComponent {
    private final Context context;
    final List<GetBannersResponse.Items> promoItems;
    final Function1<? super String, Unit> onItemClick;
    // Looked up in the root scope of the dependency container on first access
    final Lazy service;

    public PromotionAdapter(Context context,
                            List<GetBannersResponse.Items> promoItems,
                            Function1<? super String, Unit> onItemClick) {
        this.context = context;
        this.promoItems = promoItems;
        this.onItemClick = onItemClick;
        // Building the adapter does not touch the container: the lambda captures this adapter and
        // calls getKoin() only when the value is read.
        this.service = DependencyLocator.lazy(
                () -> getKoin().get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null));
    }

    @NonNull
    @Override
    public PromotionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                                        .inflate(R.layout.item_banner_promotions, parent, false);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PromotionViewHolder holder, final int position) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // a banner scrolled back into view can be served from cache. Glide.with(context) ties the
        // request to that context's lifecycle.
        Glide.with(context)
             .load(promoItems.get(position).getImageURL())
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .into(holder.bannerImage);
        holder.titleView.setText(promoItems.get(position).getTitle());
        holder.contentView.setText(promoItems.get(position).getContent());
        holder.ratingView.setText(promoItems.get(position).getHeader());
        // Here the handler object itself is the listener, created once per bind with the bound
        // position and the constant 6.
        holder.cardView.setOnClickListener(new AdapterClickHandler(this, position, 6));
    }

    @Override
    public Koin getKoin() {
        // Delegates to Koin's default implementation, which returns the globally started Koin
        // instance, so Koin must be started before the lazy service is read.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public int getItemCount() {
        return promoItems.size();
    }

    public static class PromotionViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        TextView titleView;
        TextView contentView;
        TextView ratingView;
        CardView cardView;

        public PromotionViewHolder(@NonNull final View view) {
            super(view);

            this.bannerImage = view.findViewById(R.id.ivBannerImg);
            this.titleView = view.findViewById(R.id.tvPromotionTitle);
            this.contentView = view.findViewById(R.id.tvPromotionContent);
            this.ratingView = view.findViewById(R.id.tvPromotionRating);
            this.cardView = view.findViewById(R.id.cvContainer);
        }
    }
}
