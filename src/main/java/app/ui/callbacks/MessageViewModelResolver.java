package app.ui.callbacks;

import app.viewmodel.MessageViewModel;

public final class MessageViewModelResolver extends xa.i_2 implements wa.a_2 {
    public final androidx.lifecycle.g0_2 owner;

    public MessageViewModelResolver(androidx.lifecycle.g0_2 g0_2) {
        super(0);
        this.owner = g0_2;
    }

    @Override
    public Object a() {
        return ca.a_2.l(this.owner, xa.p_2.a(MessageViewModel.class), null, null);
    }
}
