package adapters;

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

import h4.oe;

import java.util.List;
import java.util.Locale;

/**
 * One row per entry in merchants, so categories has no effect on the row count. Each row is a
 * title plus a tappable icon.
 */
public final class BannerCategoriesAdapter extends RecyclerView.Adapter implements kc.e_2 {
    public final na.d_2 lazyService;
    public final List<GetCategoryResponse.Merchants> merchants;
    public final List<GetCategoryResponse.Category> categories;
    public final Context context;
    public final wa.q_2<NavigationTypeMerchants, String, List<GetCategoryResponse.Category>, na.k_2> onMerchantClick;

    public static final class BannerCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageButton iconView;

        public BannerCategoryViewHolder(View view) {
            super(view);
            View titleNode = view.findViewById(R.id.tvCategory);
            q5.f_2.l(titleNode, "itemView.findViewById(R.id.tvCategory)");
            titleView = (TextView) titleNode;
            View iconNode = view.findViewById(R.id.ibCategory);
            q5.f_2.l(iconNode, "itemView.findViewById(R.id.ibCategory)");
            iconView = (ImageButton) iconNode;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BannerCategoryViewHolder holder = (BannerCategoryViewHolder) viewHolder;
        // 0 is View.VISIBLE. Both views are made visible on every bind, so a recycled holder never
        // stays hidden.
        holder.titleView.setVisibility(0);
        holder.iconView.setVisibility(0);
        holder.titleView.setText(merchants.get(position).getTitle());
        // getIconURL must not be null. The whole URL, path included, is lowercased and loaded that
        // way. Locale.ROOT keeps the result the same whatever the device language.
        String iconUrl = merchants.get(position).getIconURL().toLowerCase(Locale.ROOT);
        q5.f_2.l(iconUrl, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Context context = this.context;
        q5.f_2.m(context, "context");
        ((RequestBuilder) Glide.with(context).load(iconUrl).e(p1.m_2.c)).into(holder.iconView);
        // Only active merchants get a click listener; an inactive merchant's icon is disabled
        // instead.
        if (merchants.get(position).isActiveMerchants()) {
            // The handler keeps the position from this bind, so it must still be a valid index
            // into merchants when tapped.
            holder.iconView.setOnClickListener(new ClickHandler(this, position, 3));
        } else {
            holder.iconView.setEnabled(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        q5.f_2.m(viewGroup, "parent");
        View itemView = ViewUtils.inflate2(context, R.layout.item_banner_categories, viewGroup, false,
                "from(context).inflate(R.\u2026ategories, parent, false)");
        return new BannerCategoryViewHolder(itemView);
    }

    @Override
    public final oe h() {
        return kc.e_2.a_2.a();
    }

    @Override
    public final int getItemCount() {
        return merchants.size();
    }

    public BannerCategoriesAdapter(Context context, List<GetCategoryResponse.Category> categories,
            List<GetCategoryResponse.Merchants> merchants,
            wa.q_2<? super NavigationTypeMerchants, ? super String, ? super List<GetCategoryResponse.Category>, na.k_2> onMerchantClick) {
        q5.f_2.m(categories, "categories");
        super();
        this.context = context;
        this.categories = categories;
        this.merchants = merchants;
        this.onMerchantClick = (wa.q_2<NavigationTypeMerchants, String, List<GetCategoryResponse.Category>, na.k_2>) (wa.q_2) onMerchantClick;
        // The repository is resolved through BannerServiceInitializer with this adapter as its
        // component, not while the constructor runs.
        this.lazyService = DependencyLocator.lazyOf(new BannerServiceInitializer(this));
    }
}
