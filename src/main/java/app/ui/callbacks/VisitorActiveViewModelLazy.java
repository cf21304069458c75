package app.ui.callbacks;

import app.viewmodel.VisitorViewModel;

/**
 * Builds the VisitorViewModel for owner when the lazy value is first read.
 */
public final class VisitorActiveViewModelLazy extends xa.i_2 implements wa.a_2 {
    public final androidx.lifecycle.g0_2 owner;

    public VisitorActiveViewModelLazy(androidx.lifecycle.g0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object a() {
        return ca.a_2.l(this.owner, xa.p_2.a(VisitorViewModel.class), null, null);
    }
}
