package app.ui.callbacks;

import app.viewmodel.MessageViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MessageViewModelResolver extends Lambda implements Function0 {
    public final androidx.lifecycle.g0_2 owner;

    public MessageViewModelResolver(androidx.lifecycle.g0_2 g0_2) {
        super(0);
        this.owner = g0_2;
    }

    @Override
    public Object invoke() {
        return ca.a_2.l(this.owner, Reflection.getOrCreateKotlinClass(MessageViewModel.class), null, null);
    }
}
