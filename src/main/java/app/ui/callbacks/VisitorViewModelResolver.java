/*
 * A Function0 that VisitorRecentFragment wraps in a Lazy: invoke asks KoinResolver for the
 * VisitorViewModel tied to the stored ViewModelStoreOwner, passing null for the remaining two
 * arguments.
 */
package app.ui.callbacks;

import app.viewmodel.VisitorViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import injection.KoinResolver;

public final class VisitorViewModelResolver extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public VisitorViewModelResolver(ViewModelStoreOwner ViewModelStoreOwner) {
        // Arity 0 for the Lambda base.
        super(0);
        this.owner = ViewModelStoreOwner;
    }

    @Override
    public Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(VisitorViewModel.class), null, null);
    }
}
