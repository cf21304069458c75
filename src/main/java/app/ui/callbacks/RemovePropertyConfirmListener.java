/*
 * Confirms a property removal. onClick asks the activity's property view model to delete the
 * user's property, passing the activity's userKey and the captured user id, and then closes the
 * confirmation dialog.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyActivity;

public final class RemovePropertyConfirmListener implements View.OnClickListener {
    public final PropertyActivity activity;
    public final String cssUserId;
    public final AlertDialog dialog;

    public RemovePropertyConfirmListener(PropertyActivity activity, String cssUserId, AlertDialog dialog) {
        this.activity = activity;
        this.cssUserId = cssUserId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PropertyActivity activity = this.activity;
        String cssUserId = this.cssUserId;
        Dialog dialog = this.dialog;
        int zeroValue = PropertyActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(cssUserId, "$strCSSUserID");
        activity.getPropertyViewModel().deleteUserProperty2(activity.userKey, cssUserId);
        // The dialog closes as soon as deleteUserProperty2 returns; this listener does not wait
        // for any outcome it reports.
        dialog.dismiss();
    }
}
