package app.ui.callbacks;

import app.viewmodel.BankInSlipViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the BankInSlipViewModel, looked up by class, for the given store owner.
 */
public final class HistoryViewModelProvider extends Lambda implements Function0 {
    public final androidx.lifecycle.g0_2 storeOwner;

    public HistoryViewModelProvider(androidx.lifecycle.g0_2 storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public final Object invoke() {
        return ca.a_2.l(storeOwner, Reflection.getOrCreateKotlinClass(BankInSlipViewModel.class), null, null);
    }
}
