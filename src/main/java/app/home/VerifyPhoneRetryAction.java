/*
 * A zero-argument callback that calls VerifyPhoneActivity.submitOtp on the captured activity and
 * returns Unit. Every call submits again; nothing here guards against repeated calls.
 */
package app.home;

import com.lordetor.klik.ui.view.VerifyPhoneActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class VerifyPhoneRetryAction extends Lambda implements Function0 {
    public final VerifyPhoneActivity activity;

    @Override
    public final Object invoke() {
        VerifyPhoneActivity.submitOtp(this.activity);
        return Unit.INSTANCE;
    }

    public VerifyPhoneRetryAction(VerifyPhoneActivity verifyPhoneActivity) {
        super(0);
        this.activity = verifyPhoneActivity;
    }
}
