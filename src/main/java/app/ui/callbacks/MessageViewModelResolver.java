package app.ui.callbacks;

import injection.KoinResolver;
import app.viewmodel.MessageViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MessageViewModelResolver extends Lambda implements Function0 {
    public final androidx.lifecycle.ViewModelStoreOwner owner;

    public MessageViewModelResolver(androidx.lifecycle.ViewModelStoreOwner ViewModelStoreOwner) {
        super(0);
        this.owner = ViewModelStoreOwner;
    }

    @Override
    public Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(MessageViewModel.class), null, null);
    }
}
