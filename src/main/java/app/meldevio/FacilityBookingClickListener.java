/*
 * Decides what tapping a facility time slot does, based on the slot's flags and who booked it. A
 * slot that this party has booked opens FacilityBookingDetails. A bookable and available slot
 * builds the booking dialog, computes the start timestamp and checks the remaining hours, then
 * shows the dialog and loads the end times. A slot marked not bookable shows an error dialog. The
 * dialog views, the start time and the hour value are stored in FacilityBookingScheduleAdapter
 * fields, which the save, dismiss and error listeners read later.
 */
package app.meldevio;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.FacilityBookingDetails;

import java.util.ArrayList;

import util.DialogWindowHelper;

public final class FacilityBookingClickListener implements View.OnClickListener {
    public final FacilityBookingScheduleAdapter booking;
    public final BookingTimeSlot slot;

    public FacilityBookingClickListener(FacilityBookingScheduleAdapter booking, BookingTimeSlot timeSlot) {
        this.booking = booking;
        this.slot = timeSlot;
    }

    @Override
    public final void onClick(View view) {
        // isAvailable is compared case-sensitively, while isBookable is lowercased below. A slot with
        // isAvailable "False" that this party booked opens its details.
        if (this.slot.isAvailable.equals("False") && this.slot.bookedPartyId.equals(this.booking.partyId)) {
            Intent intent = new Intent(this.booking.context, FacilityBookingDetails.class);
            intent.putExtra("facilityitemid", this.slot.facilityItemId);
            this.booking.context.startActivity(intent);
        } else if (this.slot.isBookable.toLowerCase().equals("true")) {
            // A bookable slot opens the booking dialog only when isAvailable is exactly "True". Any
            // other value does nothing.
            if (this.slot.isAvailable.equals("True")) {
                // These are stored on the adapter before the dialog is built, so the listeners
                // attached at the end read this slot's time and facility.
                this.booking.txtSelectedBeginTime = this.slot.time;
                this.booking.facilityName = this.slot.facilityName;
                booking.dialogView = LayoutInflater.from(booking.context).inflate(R.layout.facility_booking_dialog, null);
                booking.dialog = new AlertDialog.Builder(booking.context).setView(booking.dialogView).create();
                DialogWindowHelper.setWindowBackground(0, booking.dialog.getWindow());
                booking.tvFacilityName = booking.dialogView.findViewById(R.id.tvFacilityName);
                booking.tvTitle = booking.dialogView.findViewById(R.id.tvInformation);
                booking.txtBeginTime = booking.dialogView.findViewById(R.id.tvBeginTime);
                booking.txtEndTime = booking.dialogView.findViewById(R.id.tvEndTime);
                booking.tvBookingDate = booking.dialogView.findViewById(R.id.tvDate);
                booking.tvTimeStart = booking.dialogView.findViewById(R.id.tvTimeBegin);
                booking.spinner = booking.dialogView.findViewById(R.id.ddlEndTime);
                booking.btnYes = booking.dialogView.findViewById(R.id.btnYes);
                booking.btnNo = booking.dialogView.findViewById(R.id.btnNo);
                booking.tvFacilityName.setText(booking.userId);
                booking.tvBookingDate.setText(booking.unitName);
                booking.tvTimeStart.setText(booking.txtSelectedBeginTime);
                booking.spinnerTime = new ArrayList<>();
                // Removing the midnight time text leaves the date part of userName with whatever
                // separator came before the time, so the hour and minute can be appended straight
                // after it.
                String date = booking.userName.replace("00:00:00", "");
                String hour, min;
                // Converts 12-hour text to a 24-hour hour. Example: "3:45 PM" gives hour "15" and
                // minute "45", while "12:30 PM" keeps hour "12". Integer.parseInt throws if the
                // hour is not numeric.
                if (booking.txtSelectedBeginTime.contains("PM")) {
                    String[] array = booking.txtSelectedBeginTime.replace(" PM", "").split(":");
                    hour = array[0];
                    if (!hour.equals("12")) {
                        hour = String.valueOf(Integer.parseInt(hour) + 12);
                    }
                    min = array[1];
                } else {
                    // Unlike the PM branch, this one trims after removing "AM", so the text parses
                    // with or without a space before AM.
                    String[] array = booking.txtSelectedBeginTime.replace("AM", "").trim().split(":");
                    hour = array[0];
                    // Pads a single-digit hour. Example: "9:05 AM" gives hour "09" and minute
                    // "05".
                    if (Integer.parseInt(hour) < 10) {
                        hour = "0" + hour;
                    }
                    min = array[1];
                }
                // Example: 3:45 PM produces the date part followed by "15:45:00".
                booking.timeStart = date + hour + ":" + min + ":00";
                Double.parseDouble(booking.remarks);
                // The text "null" skips the check and sets hourValue to 0.0. A numeric value of
                // zero or less shows a toast and returns, leaving the dialog built above unshown.
                if (!booking.notes.equals("null")) {
                    booking.hourValue = Double.parseDouble(booking.notes);
                    if (booking.hourValue <= 0.0) {
                        Toast.makeText(booking.context, "Not enough available hour", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    booking.hourValue = 0.0;
                }
                // Calling setCancelable(false) after show means back presses and outside touches
                // do not close the dialog.
                booking.dialog.show();
                booking.dialog.setCancelable(false);
                booking.dialog.setCanceledOnTouchOutside(false);
                // Runs the end-time loading task for the spinner on the thread pool executor, so
                // it does not wait in the default serial AsyncTask queue.
                booking.new LoadTimeEndListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                booking.spinner.setOnItemSelectedListener(new SpinnerNoOpListener());
                booking.btnYes.setOnClickListener(new TimeSlotSaveClickListener(booking));
                booking.btnNo.setOnClickListener(new DismissClickListener(booking));
            }
        } else if (this.slot.isBookable.toLowerCase().equals("false")) {
            // The error layout is stored in the same dialogView field. The dialog goes into
            // dialogError, which BookingErrorDismissListener closes when Okay is pressed. Any
            // isBookable value other than "true" or "false", in any letter case, does nothing.
            booking.dialogView = LayoutInflater.from(booking.context).inflate(R.layout.facility_book_error_dialog, null);
            booking.dialogError = new AlertDialog.Builder(booking.context).setView(booking.dialogView).create();
            DialogWindowHelper.setWindowBackground(0, booking.dialogError.getWindow());
            ((TextView) booking.dialogView.findViewById(R.id.tvInfo)).setText("This facility is required contact management office for booking.");
            booking.btnClose = booking.dialogView.findViewById(R.id.btnOkay);
            booking.btnClose.setText("Okay");
            booking.btnClose.setOnClickListener(new BookingErrorDismissListener(booking));
            booking.dialogError.show();
            booking.dialogError.setCancelable(false);
            booking.dialogError.setCanceledOnTouchOutside(false);
        }
    }
}
