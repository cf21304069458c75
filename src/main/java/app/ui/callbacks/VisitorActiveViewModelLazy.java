/*
 * Supplies the VisitorViewModel for a lazy holder: invoke asks KoinResolver for that class, scoped
 * to the owner given at construction, with the two remaining arguments null.
 */
package app.ui.callbacks;

import app.viewmodel.VisitorViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import injection.KoinResolver;

public final class VisitorActiveViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public VisitorActiveViewModelLazy(ViewModelStoreOwner owner) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(VisitorViewModel.class), null, null);
    }
}
