/*
 * Closes the booking error dialog held by the adapter. The null and isShowing checks make a click
 * do nothing if the dialog was never built or is already closed.
 */
package app.meldevio;

import android.app.Dialog;
import android.view.View;

public final class BookingErrorDismissListener implements View.OnClickListener {
    public final FacilityBookingScheduleAdapter holder;

    public BookingErrorDismissListener(FacilityBookingScheduleAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = holder.dialogError;
        if (dialog != null && dialog.isShowing()) {
            holder.dialogError.dismiss();
        }
    }
}
