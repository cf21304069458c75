/*
 * Handles the profile screen's log-out tap. It calls logout on the user view model, starts
 * SplashActivity from the host fragment's context with a fixed flag set, and then logs a LogOut
 * event through the profile view model.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.SplashActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class LogoutClickListener extends Lambda implements Function1 {
    public final ProfileFragment host;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.host.getUserViewModel().logout();
        // requireContext throws if the host is detached; logout has already run by then, but no
        // activity is started and no event is logged.
        Context context = this.host.requireContext();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(268468224);
        context.startActivity(intent);
        ProfileFragment.getProfileViewModel(this.host).logEvent("MyProfileEntryPoint", "Tap", "LogOut", "MyProfile");
        return Unit.INSTANCE;
    }

    public LogoutClickListener(ProfileFragment profileFragment) {
        super(1);
        this.host = profileFragment;
    }
}
