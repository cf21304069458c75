package adapters;

import app.helper.MarketplaceRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BannerAnalyticsProvider extends Lambda implements Function0 {
    public final kc.e_2 component;

    // Resolves the marketplace tracker through the component's container
    @Override
    public final Object invoke() {
        return ((g3.d_2) component.h().q).g().a(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
    }

    /**
     * Keeps the component so the lookup runs only when a() is called, not at construction.
     */
    public BannerAnalyticsProvider(kc.e_2 component) {
        super(0);
        this.component = component;
    }
}
