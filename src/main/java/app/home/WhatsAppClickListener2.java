/*
 * Opens a WhatsApp chat for a fixed phone number. On tap it builds a VIEW intent for WhatsApp's
 * send web address with the number appended and starts it from the verification activity.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lordetor.klik.ui.view.VerifyPhoneActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class WhatsAppClickListener2 extends Lambda implements Function1 {
    public final String phone;
    public final VerifyPhoneActivity activity;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Intent intent = new Intent("android.intent.action.VIEW");
        // The number is appended as given, with no encoding or trimming; for example, 12345
        // becomes phone=12345 in the query.
        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + this.phone));
        // startActivity throws ActivityNotFoundException when no app handles the VIEW intent, and
        // nothing here catches it.
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public WhatsAppClickListener2(String str, VerifyPhoneActivity verifyPhoneActivity) {
        super(1);
        this.phone = str;
        this.activity = verifyPhoneActivity;
    }
}
