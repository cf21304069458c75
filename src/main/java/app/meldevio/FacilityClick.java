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
        // The facility and its connection details go through AppSession instead of extras. All
        // eight fields are set before the activity starts.
        adapter.sharedData.facilityId = item.facilityId;
        adapter.sharedData.serverUrl = item.serverUrl;
        adapter.sharedData.facilityName = item.facilityName;
        adapter.sharedData.deptCode = item.deptCode;
        adapter.sharedData.dbUserName = item.dbUserName;
        adapter.sharedData.subscriberName = item.subscriberName;
        adapter.sharedData.databaseName = item.databaseName;
        adapter.sharedData.userLevel = item.userLevel;
        Intent intent = new Intent(adapter.context, FacilitiesBookingSchedule.class);
        // No NEW_TASK flag is set, so adapter.context must be an Activity.
        adapter.context.startActivity(intent);
    }
}
