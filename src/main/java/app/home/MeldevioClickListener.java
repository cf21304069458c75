package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;

/**
 * Opens property management from the profile screen, then logs the tap as Meldevio under
 * MyProfileEntryPoint.
 */
public final class MeldevioClickListener extends xa.i_2 implements wa.l {
    public final ProfileFragment host;

    public MeldevioClickListener(ProfileFragment profileFragment) {
        super(1);
        this.host = profileFragment;
    }

    @Override
    public final Object k(Object obj) {
        q5.f_2.m((View) obj, "it");
        Context requireContext = this.host.c0();
        requireContext.startActivity(new Intent(requireContext, CSSManagePropertyActivity.class));
        ProfileFragment.getProfileViewModel(this.host).logEvent("MyProfileEntryPoint", "Tap", "Meldevio", "MyProfile");
        return na.k_2.a;
    }
}
