package app.ui.callbacks;

import app.viewmodel.MessageViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStoreOwner;
import injection.KoinResolver;

public final class MessageViewModelResolver extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public MessageViewModelResolver(ViewModelStoreOwner g0_2) {
        super(0);
        this.owner = g0_2;
    }

    @Override
    public Object invoke() {
        return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(MessageViewModel.class), null, null);
    }
}
