/*
 * A dialog button listener that dismisses the dialog and then has its HomeFragment load the
 * homepage, whichever button was pressed.
 */
package app.home;

import android.content.DialogInterface;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public LogoutConfirmListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeFragment homeFragment = this.fragment;
        dialog.dismiss();
        homeFragment.loadHomepage();
    }
}
