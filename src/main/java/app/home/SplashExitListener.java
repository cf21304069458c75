/*
 * Dialog button handler on the splash screen. It dismisses the dialog, then finishes every
 * activity in the task and removes the task from the recent-apps list, so the app closes instead
 * of going back.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.lordetor.klik.ui.view.SplashActivity;

public final class SplashExitListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashExitListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = SplashActivity.DEFAULT_ID;
        // Throws if the activity is null, reporting it as this$0.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialogInterface.dismiss();
        activity.finishAndRemoveTask();
    }
}
