/*
 * Turns the chosen begin and end times into 24-hour timestamps and submits a booking. It reads the
 * spinner's selected text into facilityName and parses it as the end time. Each time is joined to
 * the date before the first T in userName and stored in dateBookBegin or dateBookEnd before a
 * SubmitBookingTask starts.
 */
package app.meldevio;

import android.os.AsyncTask;
import android.view.View;


public final class TimeSlotSaveClickListener implements View.OnClickListener {
    public final FacilityBookingScheduleAdapter host;

    public TimeSlotSaveClickListener(FacilityBookingScheduleAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FacilityBookingScheduleAdapter host = this.host;
        // If nothing is selected, getSelectedItem returns null and toString throws
        // NullPointerException.
        host.facilityName = host.spinner.getSelectedItem().toString().trim();

        String[] userNamePart = host.userName.split("T");
        String formattedBeginTime;
        String formattedFacilityName;

        // PM times are turned into 24-hour times
        if (host.txtSelectedBeginTime.contains("AM")) {
            formattedBeginTime = host.txtSelectedBeginTime.replace("AM", "");
        } else {
            // For example, "1:15 PM" splits into "1" and "15" and becomes "13:15", while "12:30
            // PM" stays "12:30". Text without AM whose hour is not numeric throws
            // NumberFormatException.
            String[] beginTimes = host.txtSelectedBeginTime.replace(" PM", "").split(":");
            int hour = Integer.parseInt(beginTimes[0]);
            int adjustedHour = hour == 12 ? hour : hour + 12;
            formattedBeginTime = String.valueOf(adjustedHour) + ":" + beginTimes[1];
        }

        String formattedBeginTimeFull = formattedBeginTime + ":00.000";

        // Same rule as the begin time: "9:30AM" loses only the AM and ends up as "9:30:00.000";
        // hours are not zero-padded.
        if (host.facilityName.contains("AM")) {
            formattedFacilityName = host.facilityName.replace("AM", "");
        } else {
            String[] facilityNames = host.facilityName.replace(" PM", "").split(":");
            int hour = Integer.parseInt(facilityNames[0]);
            int adjustedHour = hour == 12 ? hour : hour + 12;
            formattedFacilityName = String.valueOf(adjustedHour) + ":" + facilityNames[1];
        }

        String formattedFacilityNameFull = formattedFacilityName + ":00.000";
        host.dateBookBegin = userNamePart[0] + " " + formattedBeginTimeFull;
        host.dateBookEnd = userNamePart[0] + " " + formattedFacilityNameFull;

        host.bookingTask = host.new SubmitBookingTask();
        // Runs on the shared thread pool instead of the serial default, so it need not wait behind
        // other AsyncTasks.
        host.bookingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
