/*
 * Binds merchants to rows of a title and an icon button, one row per merchant, loading each icon
 * with Glide and wiring a click handler only for active merchants. The constructor stores the
 * lists and the three-argument callback, then builds a Lazy over a BannerServiceInitializer. That
 * initializer looks up MarketplaceRepository through this adapter's getKoin, which is why the
 * adapter is a KoinComponent.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetCategoryResponse;
import com.lordetor.klik.data.model.NavigationTypeMerchants;


import java.util.List;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.Lazy;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BannerCategoriesAdapter extends RecyclerView.Adapter implements KoinComponent {
    /**
     * Holds the Lazy built from a BannerServiceInitializer over this adapter; the initializer's
     * invoke performs the Koin lookup.
     */
    public final Lazy lazyService;
    /**
     * Drives the row count: position N binds merchants.get(N).
     */
    public final List<GetCategoryResponse.Merchants> merchants;
    public final List<GetCategoryResponse.Category> categories;
    public final Context context;
    public final Function3<NavigationTypeMerchants, String, List<GetCategoryResponse.Category>, Unit> onMerchantClick;

    public static final class BannerCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageButton iconView;

        public BannerCategoryViewHolder(View view) {
            super(view);
            View titleNode = view.findViewById(R.id.tvCategory);
            Intrinsics.checkNotNullExpressionValue(titleNode, "itemView.findViewById(R.id.tvCategory)");
            titleView = (TextView) titleNode;
            View iconNode = view.findViewById(R.id.ibCategory);
            Intrinsics.checkNotNullExpressionValue(iconNode, "itemView.findViewById(R.id.ibCategory)");
            iconView = (ImageButton) iconNode;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BannerCategoryViewHolder holder = (BannerCategoryViewHolder) viewHolder;
        // 0 is View.VISIBLE. Both views are made visible on every bind, so a recycled holder shows
        // them whatever state it had before.
        holder.titleView.setVisibility(0);
        holder.iconView.setVisibility(0);
        holder.titleView.setText(merchants.get(position).getTitle());
        // The whole URL, path included, is loaded as given.
        String iconUrl = merchants.get(position).getIconURL();
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        ((RequestBuilder) Glide.with(context).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iconView);
        // Only active merchants get an enabled button and a click handler built from this adapter,
        // the position and 3; inactive merchants get a disabled button.
        if (merchants.get(position).isActiveMerchants()) {
            holder.iconView.setEnabled(true);
            holder.iconView.setOnClickListener(new ClickHandler(this, position, 3));
        } else {
            holder.iconView.setEnabled(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates item_banner_categories against the parent with false for attaching, leaving the
        // row for RecyclerView to add.
        View itemView = ViewUtils.inflate2(context, R.layout.item_banner_categories, viewGroup, false,
                "from(context).inflate(R.\u2026ategories, parent, false)");
        return new BannerCategoryViewHolder(itemView);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final int getItemCount() {
        // Counts merchants, not categories; the categories list is not read while binding.
        return merchants.size();
    }

    public BannerCategoriesAdapter(Context context, List<GetCategoryResponse.Category> categories,
            List<GetCategoryResponse.Merchants> merchants,
            Function3<? super NavigationTypeMerchants, ? super String, ? super List<GetCategoryResponse.Category>, Unit> onMerchantClick) {
        super();
        // Only categories is checked, and a null list throws; context and merchants are stored
        // unchecked.
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.context = context;
        this.categories = categories;
        this.merchants = merchants;
        // The double cast drops the wildcard bounds so the callback can be stored with exact type
        // arguments.
        this.onMerchantClick = (Function3<NavigationTypeMerchants, String, List<GetCategoryResponse.Category>, Unit>) (Function3) onMerchantClick;
        this.lazyService = DependencyLocator.lazyOf(new BannerServiceInitializer(this));
    }
}
