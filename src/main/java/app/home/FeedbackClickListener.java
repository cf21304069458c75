/*
 * Starts FeedbackActivity from the profile fragment and logs a FeedBack tap; the clicked view is
 * ignored and Unit is returned as the Kotlin function result.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import com.lordetor.klik.ui.view.FeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedbackClickListener extends Lambda implements Function1 {
	public final ProfileFragment profile;

	public FeedbackClickListener(ProfileFragment profileFragment) {
		super(1);
		this.profile = profileFragment;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object view) {
		// requireContext throws if the fragment has no host, before any launch or logging happens.
		Context context = this.profile.requireContext();
		context.startActivity(new Intent(context, FeedbackActivity.class));
		ProfileFragment.getProfileViewModel(this.profile).trackEvent("MyProfileEntryPoint", "Tap", "FeedBack", "MyProfile");
		return Unit.INSTANCE;
	}
}
