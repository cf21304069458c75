package app.home;

import android.content.ComponentCallbacks;

import app.helper.MarketplaceRepository;

import com.lordetor.klik.DependencyLocator;

/**
 * Looks up MarketplaceRepository through the Koin instance for the given component, with no
 * qualifier or parameters.
 */
public final class RepositoryInitializer extends xa.i_2 implements wa.a_2 {

    public final ComponentCallbacks componentCallbacks;

    public RepositoryInitializer(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object a() {
        return ((g3.d_2) DependencyLocator.getKoin(this.componentCallbacks).q).g().a(xa.p_2.a(MarketplaceRepository.class), null, null);
    }
}
