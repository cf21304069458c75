package app.meldevio;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.FacilityBookingDetails;

/**
 * An OnClickListener that opens the details of a specific facility booking.
 */
public final class FacilityDetailClickListener implements View.OnClickListener {
    public final FacilitiesUpcomingAdapter owner;
    public final FacilityItem item;

    public FacilityDetailClickListener(FacilitiesUpcomingAdapter owner, FacilityItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Creates an intent to navigate to the detailed view of the selected booking.
        Intent go = new Intent(owner.context, FacilityBookingDetails.class);
        // The key "facilityitemid" must match the one FacilityBookingDetails reads.
        go.putExtra("facilityitemid", item.facilityItemId);
        // No NEW_TASK flag is added, so owner.context should be an Activity.
        owner.context.startActivity(go);
    }
}
