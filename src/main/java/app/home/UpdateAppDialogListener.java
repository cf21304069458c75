/*
 * Dialog button handler on the splash screen. It dismisses the dialog, opens the app's store page
 * through a VIEW intent, and then finishes and removes the app's task.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lordetor.klik.ui.view.SplashActivity;

public final class UpdateAppDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public UpdateAppDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = SplashActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialogInterface.dismiss();
        // A plain VIEW action with a web address lets the system choose which installed app
        // handles it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lordetor.klik.android"));
        activity.startActivity(intent);
        // This runs after startActivity, so the store screen is requested before this task's
        // activities are finished and the task leaves recent apps.
        activity.finishAndRemoveTask();
    }
}
