package app.ui.callbacks;

import app.viewmodel.VisitorViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the VisitorViewModel for owner when the lazy value is first read.
 */
public final class VisitorActiveViewModelLazy extends Lambda implements Function0 {
    public final androidx.lifecycle.g0_2 owner;

    public VisitorActiveViewModelLazy(androidx.lifecycle.g0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ca.a_2.l(this.owner, Reflection.getOrCreateKotlinClass(VisitorViewModel.class), null, null);
    }
}
