package adapters;

import repository.MarketplaceRepository;

// Resolves the repository from the dependency container on first access.
public final class BannerServiceInitializer extends xa.i_2 implements wa.a_2 {
    public final kc.e_2 component;

    @Override
    public final Object a() {
        return ((g3.d_2) component.h().q).g().a(xa.p_2.a(MarketplaceRepository.class), null, null);
    }

    /**
     * The adapter passes itself here, which is why BannerCategoriesAdapter implements kc.e_2.
     */
    public BannerServiceInitializer(kc.e_2 component) {
        super(0);
        this.component = component;
    }
}
