package adapters;

import app.helper.MarketplaceRepository;

public final class BannerAnalyticsProvider extends xa.i_2 implements wa.a_2 {
    public final kc.e_2 component;

    // Resolves the marketplace tracker through the component's container
    @Override
    public final Object a() {
        return ((g3.d_2) component.h().q).g().a(xa.p_2.a(MarketplaceRepository.class), null, null);
    }

    /**
     * Keeps the component so the lookup runs only when a() is called, not at construction.
     */
    public BannerAnalyticsProvider(kc.e_2 component) {
        super(0);
        this.component = component;
    }
}
