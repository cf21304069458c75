/*
 * Handles the profile screen's settings tap. It starts UserSettingsActivity from the host
 * fragment's context and then logs a ProfileSetting event through the profile view model.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.UserSettingsActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ProfileSettingsClickListener extends Lambda implements Function1 {
    public final ProfileFragment host;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // requireContext throws when the host is detached, so in that case neither the activity
        // start nor the event logging happens.
        Context requireContext = this.host.requireContext();
        requireContext.startActivity(new Intent(requireContext, UserSettingsActivity.class));
        ProfileFragment.getProfileViewModel(this.host).logEvent("MyProfileEntryPoint", "Tap", "ProfileSetting", "MyProfile");
        return Unit.INSTANCE;
    }

    public ProfileSettingsClickListener(ProfileFragment profileFragment) {
        super(1);
        this.host = profileFragment;
    }
}
