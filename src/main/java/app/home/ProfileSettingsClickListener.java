package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.UserSettingsActivity;

/**
 * Opens user settings from the profile screen, then logs the tap as ProfileSetting under
 * MyProfileEntryPoint.
 */
public final class ProfileSettingsClickListener extends xa.i_2 implements wa.l {
    public final ProfileFragment host;

    @Override
    public final Object k(Object obj) {
        q5.f_2.m((View) obj, "it");
        Context requireContext = this.host.c0();
        requireContext.startActivity(new Intent(requireContext, UserSettingsActivity.class));
        ProfileFragment.getProfileViewModel(this.host).logEvent("MyProfileEntryPoint", "Tap", "ProfileSetting", "MyProfile");
        return na.k_2.a;
    }

    public ProfileSettingsClickListener(ProfileFragment profileFragment) {
        super(1);
        this.host = profileFragment;
    }
}
