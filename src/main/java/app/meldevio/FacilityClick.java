package app.meldevio;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.FacilitiesBookingSchedule;

/**
 * Start FacilitiesBookingSchedule activity conveying extras
 */
public final class FacilityClick implements View.OnClickListener {

    public final FacilityAdapter adapter;
    public final FacilityUnit item;

    public FacilityClick(FacilityAdapter adapter, FacilityUnit item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The facility and its booking rules go through AppSession instead of extras. All
        // six fields are set before the activity starts.
        adapter.sharedData.facilityId = item.facilityId;
        adapter.sharedData.facilityName = item.facilityName;
        adapter.sharedData.maxDuration = item.maxDuration;
        adapter.sharedData.calendarLength = item.calendarLength;
        adapter.sharedData.bookingDayLock = item.bookingDayLock;
        adapter.sharedData.iconPath = item.icon;
        Intent intent = new Intent(adapter.context, FacilitiesBookingSchedule.class);
        // No NEW_TASK flag is set, so adapter.context must be an Activity.
        adapter.context.startActivity(intent);
    }
}
