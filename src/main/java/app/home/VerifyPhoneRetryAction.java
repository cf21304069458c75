package app.home;

import com.lordetor.klik.ui.view.VerifyPhoneActivity;

/**
 * Zero-argument callback that submits the OTP again through VerifyPhoneActivity.submitOtp for the
 * held activity.
 */
public final class VerifyPhoneRetryAction extends xa.i_2 implements wa.a_2 {
    public final VerifyPhoneActivity activity;

    @Override
    public final Object a() {
        VerifyPhoneActivity.submitOtp(this.activity);
        return na.k_2.a;
    }

    public VerifyPhoneRetryAction(VerifyPhoneActivity verifyPhoneActivity) {
        super(0);
        this.activity = verifyPhoneActivity;
    }
}
