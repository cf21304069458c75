/*
 * Opens the FAQ PDF in PdfViewActivity for the profile fragment, passing its address in the
 * INTENT_PDF_URL extra, then logs a FAQ tap through the fragment's profile view model.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import com.lordetor.klik.ui.view.PdfViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FaqClickListener extends Lambda implements Function1 {
	public final ProfileFragment profile;

	public FaqClickListener(ProfileFragment profileFragment) {
		super(1);
		this.profile = profileFragment;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object view) {
		// requireContext throws IllegalStateException if the fragment is not attached; the clicked
		// view argument is never read.
		Context context = this.profile.requireContext();
		Intent intent = new Intent(context, PdfViewActivity.class);
		intent.putExtra("INTENT_PDF_URL", "https://docs.example/files/FAQ.pdf");
		context.startActivity(intent);
		ProfileFragment.getProfileViewModel(this.profile).trackEvent("MyProfileEntryPoint", "Tap", "FAQ", "MyProfile");
		return Unit.INSTANCE;
	}
}
