package app.home;

import app.viewmodel.MarketPlaceViewModel;

/**
 * Produces the MarketPlaceViewModel for owner. HomeFragment passes this to DependencyLocator.lazy.
 */
public final class MarketPlaceViewModelInitializer extends xa.i_2 implements wa.a_2 {

    public final androidx.lifecycle.g0_2 owner;

    public MarketPlaceViewModelInitializer(androidx.lifecycle.g0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object a() {
        return ca.a_2.l(this.owner, xa.p_2.a(MarketPlaceViewModel.class), null, null);
    }
}
