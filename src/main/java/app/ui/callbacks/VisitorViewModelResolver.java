package app.ui.callbacks;

import injection.KoinResolver;
import app.viewmodel.VisitorViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the VisitorViewModel for owner when viewModelLazy is first read.
 */
public final class VisitorViewModelResolver extends Lambda implements Function0 {
    public final androidx.lifecycle.ViewModelStoreOwner owner;

    public VisitorViewModelResolver(androidx.lifecycle.ViewModelStoreOwner ViewModelStoreOwner) {
        super(0);
        this.owner = ViewModelStoreOwner;
    }

    @Override
    public Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(VisitorViewModel.class), null, null);
    }
}
