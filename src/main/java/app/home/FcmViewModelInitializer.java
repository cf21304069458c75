package app.home;

import app.viewmodel.UpdateFcmTokenViewModel;

/**
 * Produces the UpdateFcmTokenViewModel for owner. HomeFragment passes this to
 * DependencyLocator.lazy.
 */
public final class FcmViewModelInitializer extends xa.i_2 implements wa.a_2 {

    public final androidx.lifecycle.g0_2 owner;

    public FcmViewModelInitializer(androidx.lifecycle.g0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object a() {
        return ca.a_2.l(this.owner, xa.p_2.a(UpdateFcmTokenViewModel.class), null, null);
    }
}
