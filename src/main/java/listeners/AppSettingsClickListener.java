/*
 * One listener type serves several screens, with the constructor's kind choosing the action. The
 * target's runtime type must match the kind, because each branch casts it: a fragment for 1, a
 * MessageFragment for 4, a Dialog for 5, and an Activity for 6, 8 and the default. A mismatched
 * pair throws ClassCastException on click.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.callbacks.MessageFragment;

/**
 * Click listener the screens share, by kind: 1 the home tab's property card opens the property
 * list, 3 and 7 go back, 4 clears the messages tab, 5 dismisses a dialog, 6 opens the app's
 * settings page, 8 closes the screen.
 */
public final class AppSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AppSettingsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                Fragment fragment = (Fragment) this.target;
                // The class is named as a string, so a wrong name compiles and fails only at click
                // time, when the activity cannot be found.
                fragment.startActivity(new Intent().setClassName(fragment.requireContext(),
                        "com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity"));
                return;
            }
            case 4: {
                MessageFragment fragment = (MessageFragment) this.target;
                // The delete request goes through the fragment's view model, keyed by the
                // fragment's uniqueKey.
                fragment.getViewModel().deleteAllNotifications(fragment.uniqueKey);
                return;
            }
            case 5:
                ((Dialog) this.target).dismiss();
                return;
            case 6: {
                Activity activity = (Activity) this.target;
                // The "package" URI picks this app's own details page from the system settings.
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", activity.getPackageName(), null)));
                return;
            }
            case 8:
                ((Activity) this.target).finish();
                return;
            // The default branch takes kinds 3 and 7 and any other value not listed above, so an
            // unexpected kind also goes back.
            default:
                ((Activity) this.target).onBackPressed();
        }
    }
}
