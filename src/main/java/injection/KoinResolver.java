/*
 * Resolves a Koin-registered view model for a screen; all three public methods give the same
 * result, and both aliases forward to getViewModel.
 */
package injection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

/**
 * Looks up a screen's view model in Koin.
 */
public final class KoinResolver {
    private KoinResolver() {
    }

    public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, KClass<T> clazz, Qualifier qualifier,
            Function0<? extends DefinitionParameters> parameters) {
        // The instance lives in the owner's ViewModelStore, so repeated calls with the same owner
        // and class return the same view model.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, qualifier, null, clazz, parameters);
    }

    // The same look-up under the other names the screens call it by.
    public static <T extends ViewModel> T resolve(ViewModelStoreOwner owner, KClass<T> clazz, Qualifier qualifier,
            Function0<? extends DefinitionParameters> parameters) {
        // This alias and resolveViewModel below only forward, so a change belongs in getViewModel
        // alone.
        return getViewModel(owner, clazz, qualifier, parameters);
    }

    public static <T extends ViewModel> T resolveViewModel(ViewModelStoreOwner owner, KClass<T> clazz, Qualifier qualifier,
            Function0<? extends DefinitionParameters> parameters) {
        return getViewModel(owner, clazz, qualifier, parameters);
    }
}
