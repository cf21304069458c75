/*
 * Click handler that only dismisses the dialog held by the given booking schedule adapter.
 */
package app.meldevio;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final FacilityBookingScheduleAdapter adapter;

   public DismissClickListener(FacilityBookingScheduleAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.dialog.dismiss();
   }
}
