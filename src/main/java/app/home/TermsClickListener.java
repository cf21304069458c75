/*
 * Opens the terms and conditions PDF in PdfViewActivity through the INTENT_PDF_URL extra, then
 * logs the tap under the label T&C.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import com.lordetor.klik.ui.view.PdfViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TermsClickListener extends Lambda implements Function1 {
	public final ProfileFragment profile;

	public TermsClickListener(ProfileFragment profileFragment) {
		super(1);
		this.profile = profileFragment;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object view) {
		Context context = this.profile.requireContext();
		Intent intent = new Intent(context, PdfViewActivity.class);
		intent.putExtra("INTENT_PDF_URL", "https://docs.example/files/TERMS_AND_CONDITIONS.pdf");
		context.startActivity(intent);
		// The event uses the same entry point, action and screen names as the other profile links;
		// only the label differs.
		ProfileFragment.getProfileViewModel(this.profile).trackEvent("MyProfileEntryPoint", "Tap", "T&C", "MyProfile");
		return Unit.INSTANCE;
	}
}
