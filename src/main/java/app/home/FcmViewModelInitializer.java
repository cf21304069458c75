/*
 * Supplies the token-update view model on demand. Each invoke asks KoinResolver for an
 * UpdateFcmTokenViewModel tied to the owner passed in, with null for the two remaining arguments.
 */
package app.home;

import app.viewmodel.UpdateFcmTokenViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import injection.KoinResolver;

public final class FcmViewModelInitializer extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    public FcmViewModelInitializer(ViewModelStoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(UpdateFcmTokenViewModel.class), null, null);
    }
}
