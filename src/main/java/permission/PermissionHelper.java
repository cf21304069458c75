package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the user for permissions (the code's shared one-liner for it).
 */
public final class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
