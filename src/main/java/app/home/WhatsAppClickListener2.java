package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lordetor.klik.ui.view.VerifyPhoneActivity;

/**
 * Opens a WhatsApp chat with the stored number through a VIEW intent. The number goes into the
 * query exactly as given, with no encoding.
 */
public final class WhatsAppClickListener2 extends xa.i_2 implements wa.l {
    public final String phone;
    public final VerifyPhoneActivity activity;

    @Override
    public final Object k(Object obj) {
        q5.f_2.m((View) obj, "it");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + this.phone));
        this.activity.startActivity(intent);
        return na.k_2.a;
    }

    public WhatsAppClickListener2(String str, VerifyPhoneActivity verifyPhoneActivity) {
        super(1);
        this.phone = str;
        this.activity = verifyPhoneActivity;
    }
}
