package app.home;

import app.viewmodel.ProfileViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Produces the ProfileViewModel for owner. HomeFragment passes this to DependencyLocator.lazy.
 */
public final class ProfileViewModelInitializer extends Lambda implements Function0 {

    public final androidx.lifecycle.g0_2 owner;

    public ProfileViewModelInitializer(androidx.lifecycle.g0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ca.a_2.l(this.owner, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, null);
    }
}
