/*
 * Opens LanguageActivity from the profile fragment and records a Language tap through the profile
 * view model.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import com.lordetor.klik.ui.view.meldeVioKotlin.LanguageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LanguageClickListener extends Lambda implements Function1 {
	public final ProfileFragment profile;

	public LanguageClickListener(ProfileFragment profileFragment) {
		super(1);
		this.profile = profileFragment;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object view) {
		// The tap is logged only after startActivity returns; requireContext throws first if the
		// fragment is detached.
		Context context = this.profile.requireContext();
		context.startActivity(new Intent(context, LanguageActivity.class));
		ProfileFragment.getProfileViewModel(this.profile).trackEvent("MyProfileEntryPoint", "Tap", "Language", "MyProfile");
		return Unit.INSTANCE;
	}
}
