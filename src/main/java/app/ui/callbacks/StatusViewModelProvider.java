package app.ui.callbacks;

import app.viewmodel.BankInSlipViewModel;

/**
 * Supplies the BankInSlipViewModel, looked up by class, for the given store owner.
 */
public final class StatusViewModelProvider extends xa.i_2 implements wa.a_2 {
    public final androidx.lifecycle.g0_2 storeOwner;

    public StatusViewModelProvider(androidx.lifecycle.g0_2 storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public final Object a() {
        return ca.a_2.l(storeOwner, xa.p_2.a(BankInSlipViewModel.class), null, null);
    }
}
