/*
 * A one-argument function object bound to a ProfileFragment. Each call takes the clicked View and
 * starts CSSManagePropertyActivity from the fragment's context. It then records the event through
 * the fragment's repository with trackEvent, unlike LogoutClickListener, which logs through the
 * profile view model.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Opens property management from the profile screen, then logs the tap as Meldevio under
 * MyProfileEntryPoint.
 */
public final class MeldevioClickListener extends Lambda implements Function1 {
    public final ProfileFragment host;

    public MeldevioClickListener(ProfileFragment profileFragment) {
        super(1);
        this.host = profileFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // requireContext throws IllegalStateException when the fragment is not attached, so a late
        // tap fails here before the activity is started or the event is tracked.
        Context requireContext = this.host.requireContext();
        requireContext.startActivity(new Intent(requireContext, CSSManagePropertyActivity.class));
        ProfileFragment.getRepository(this.host).trackEvent("MyProfileEntryPoint", "Tap", "Meldevio", "MyProfile");
        return Unit.INSTANCE;
    }
}
