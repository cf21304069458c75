package app.home;

import app.viewmodel.ProfileViewModel;

/**
 * Produces the ProfileViewModel for owner. HomeFragment passes this to DependencyLocator.lazy.
 */
public final class ProfileViewModelInitializer extends xa.i_2 implements wa.a_2 {

    public final androidx.lifecycle.g0_2 owner;

    public ProfileViewModelInitializer(androidx.lifecycle.g0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object a() {
        return ca.a_2.l(this.owner, xa.p_2.a(ProfileViewModel.class), null, null);
    }
}
