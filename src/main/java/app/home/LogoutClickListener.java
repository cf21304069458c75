package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.SplashActivity;

public final class LogoutClickListener extends xa.i_2 implements wa.l {
    public final ProfileFragment host;

    @Override
    public final Object k(Object obj) {
        q5.f_2.m((View) obj, "it");
        // The logout call comes before the splash screen is started.
        this.host.getUserViewModel().logout();
        Context context = this.host.c0();
        Intent intent = new Intent(context, SplashActivity.class);
        // 0x10008000 is NEW_TASK plus CLEAR_TASK. The splash screen starts a fresh task, and back
        // cannot return to the old screens.
        intent.setFlags(268468224);
        context.startActivity(intent);
        ProfileFragment.getProfileViewModel(this.host).logEvent("MyProfileEntryPoint", "Tap", "LogOut", "MyProfile");
        return na.k_2.a;
    }

    public LogoutClickListener(ProfileFragment profileFragment) {
        super(1);
        this.host = profileFragment;
    }
}
