/*
 * Handles a tap on one of the schedule's date buttons. It moves the highlight from the previously
 * marked button to the tapped one and stores the tapped date's key and description on the shared
 * FacilitiesBookingSchedule. It then starts a fresh BookingAvailabilityTask on the thread-pool
 * executor.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import app.meldevio.KeyValue;

public final class BookingSlotClickListener implements View.OnClickListener {
   public final FacilitiesBookingSchedule schedule;

    @Override
    public final void onClick(View view) {
        Button button = (Button) view;
        int buttonId = button.getId();

        // An empty pendingState marks the first tap, which clears the highlight from firstDateView
        // instead. Setting pendingState to "pre" makes later taps clear the last tapped button.
        if (schedule.pendingState.equals("")) {
            schedule.spareButton = (Button) (schedule.firstDateView);
            schedule.spareButton.setBackgroundColor(Color.parseColor("#dddddd"));

            schedule.spareButton = button;
            schedule.pendingState = "pre";
        } else {
            schedule.spareButton.setBackgroundColor(Color.parseColor("#dddddd"));

            schedule.spareButton = button;
        }

        schedule.dateButton = button;
        schedule.dateButton.setBackgroundColor(Color.parseColor("#5A96F0"));
        schedule.origin = "sub";

        // The tapped button's view id is the lookup key into calendarDates.
        KeyValue keyValue = schedule.calendarDates.get(buttonId);
        schedule.selectedDate = keyValue.key;
        schedule.selectedDateDescr = keyValue.value;
        schedule.availabilityTask = schedule.new BookingAvailabilityTask();
        schedule.availabilityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public BookingSlotClickListener(FacilitiesBookingSchedule facilitiesBookingSchedule) {
        schedule = facilitiesBookingSchedule;
    }

}
