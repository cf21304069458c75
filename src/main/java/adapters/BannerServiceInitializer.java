package adapters;

import app.helper.MarketplaceRepository;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the repository from the dependency container on first access.
public final class BannerServiceInitializer extends Lambda implements Function0 {
    public final kc.e_2 component;

    @Override
    public final Object invoke() {
        return ((g3.d_2) component.h().q).g().a(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
    }

    /**
     * The adapter passes itself here, which is why BannerCategoriesAdapter implements kc.e_2.
     */
    public BannerServiceInitializer(kc.e_2 component) {
        super(0);
        this.component = component;
    }
}
