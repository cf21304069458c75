/*
 * Opens a WhatsApp send link for the stored phone number from FeedbackActivity, using a VIEW
 * intent.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;

import com.lordetor.klik.ui.view.FeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WhatsAppClickListener extends Lambda implements Function1 {
	public final FeedbackActivity activity;
	public final String phoneNumber;

	public WhatsAppClickListener(String phone, FeedbackActivity feedbackActivity) {
		super(1);
		this.phoneNumber = phone;
		this.activity = feedbackActivity;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object view) {
		// The number is appended as given, with no encoding, so it must already be in the form the
		// link expects.
		String url = "https://api.whatsapp.com/send?phone=" + this.phoneNumber;
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		// If no installed app handles the link, startActivity throws ActivityNotFoundException.
		this.activity.startActivity(intent);
		return Unit.INSTANCE;
	}
}
