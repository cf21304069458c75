/*
 * A Function0 that MessageFragment wraps in a Lazy: invoke asks KoinResolver for the
 * MessageViewModel tied to the stored ViewModelStoreOwner, passing null for the remaining two
 * arguments.
 */
package app.ui.callbacks;

import app.viewmodel.MessageViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import injection.KoinResolver;

public final class MessageViewModelResolver extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public MessageViewModelResolver(ViewModelStoreOwner ViewModelStoreOwner) {
        // Arity 0 for the Lambda base.
        super(0);
        this.owner = ViewModelStoreOwner;
    }

    @Override
    public Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(MessageViewModel.class), null, null);
    }
}
