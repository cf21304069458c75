package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The "Settings" action of a permission snackbar: opens this app's page in the system settings, where a
 * permanently denied permission can be granted.
 */
public final class OpenSettingsListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public OpenSettingsListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
