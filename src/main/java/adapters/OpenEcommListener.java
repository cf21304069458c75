package adapters;

import android.content.Context;

import com.lordetor.klik.data.model.GetBannersResponse;

import java.util.List;

import kotlin.Lazy;

/**
 * The banner list that ItemClickListener kind 2 reads: a tap opens the banner's details and is
 * tracked through marketplaceRepository.
 */
public final class OpenEcommListener {
    public final Context context;
    public final List<GetBannersResponse.Items> banners;
    public final Lazy marketplaceRepository;

    public OpenEcommListener(Context context, List<GetBannersResponse.Items> banners, Lazy marketplaceRepository) {
        this.context = context;
        this.banners = banners;
        this.marketplaceRepository = marketplaceRepository;
    }
}
