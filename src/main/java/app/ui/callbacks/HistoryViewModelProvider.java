/*
 * Zero-argument function that, when invoked, calls KoinResolver.getViewModel for a
 * BankInSlipViewModel with the stored ViewModelStoreOwner and null for the two remaining
 * arguments; the history fragment wraps it in a Lazy.
 */
package app.ui.callbacks;

import app.viewmodel.BankInSlipViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import injection.KoinResolver;

public final class HistoryViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner storeOwner;

    public HistoryViewModelProvider(ViewModelStoreOwner storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public final Object invoke() {
        return KoinResolver.getViewModel(storeOwner, Reflection.getOrCreateKotlinClass(BankInSlipViewModel.class), null, null);
    }
}
