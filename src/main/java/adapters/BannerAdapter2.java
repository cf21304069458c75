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

import h4.oe;
import repository.MarketplaceRepository;

import java.util.List;

/**
 * Banner cards, each with an image, title, content and header text. The list is kept as passed,
 * not copied.
 */
public final class BannerAdapter2 extends RecyclerView.Adapter<BannerAdapter2.BannerViewHolder> implements kc.e_2 {

    public final List<GetBannersResponse.Items> banners;
    public final Context context;
    public final wa.l<String, na.k_2> onItemClick;
    public final na.d_2 lazyService;

    public BannerAdapter2(
            Context t, @NonNull List<GetBannersResponse.Items> foodItems,
            wa.l<? super String, na.k_2> onItemClick
    ) {
        this.context = t;
        banners = foodItems;
        this.onItemClick = (wa.l<String, na.k_2>) onItemClick;
        // Nothing is looked up here. The provider keeps this adapter as its component and runs
        // only when the lazy value is first read.
        this.lazyService = DependencyLocator.lazy(new RepositoryProvider(this));
    }

    @Override
    public oe h() {
        return kc.e_2.a_2.a();
    }

    @Override public int getItemCount() {
        return banners.size();
    }

    @Override public BannerViewHolder p(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_banner_food, parent, false);
        return new BannerViewHolder(v);
    }

    @Override public void onBindViewHolder(BannerViewHolder holder, final int position) {
        // The image is requested on every bind with this banner's URL, so a reused card gets the
        // current banner's image.
        String img_url = banners.get(position).getImageURL();
        Context context = this.context;
        ((com.bumptech.glide.j_2)
                com.bumptech.glide.b_2.e(context)
                        .p(img_url)
                        .e(p1.m_2.c))
                .A(holder.imageView);

        String title = banners.get(position).getTitle();
        holder.titleText.setText(title);

        String content = banners.get(position).getContent();
        holder.contentText.setText(content);

        // The header text is shown in the discount view.
        String discount = banners.get(position).getHeader();
        holder.discountText.setText(discount);

        // The position is captured at bind time. If the list changes without a rebind, a click
        // reports the old position.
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
    public static final class RepositoryProvider extends xa.i_2 implements wa.a_2 {
        public final kc.e_2 component;

        public RepositoryProvider(kc.e_2 component) {
            super(0);
            this.component = component;
        }

        @Override
        public final Object a() {
            return ((g3.d_2) component.h().q).g().a(xa.p_2.a(MarketplaceRepository.class), null, null);
        }
    }
}
