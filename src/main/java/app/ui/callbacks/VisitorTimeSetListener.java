/*
 * Handles a time picked in a time dialog for either the new-visitor registration screen (id 0) or
 * the re-invite screen (any other id), running the same steps on the activity it holds. It appends
 * the hour and minute to the stored date strings, parses them into Date fields, reformats them
 * with the activity's display, start and end formats, and writes the display text into the start
 * or end date view. The start fields change only when the picker title equals "Select Start Date";
 * any other title updates the end fields.
 */
package app.ui.callbacks;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import base.BaseActivity;

import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorNewRegisterActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorReinviteActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    // 0: new visitor registration, otherwise: visitor re-invite
    public final int id;
    public final BaseActivity activity;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        switch (this.id) {
            case 0: {
                // The cast relies on id 0 having been paired with a registration activity; a
                // mismatch throws ClassCastException here.
                VisitorNewRegisterActivity register = (VisitorNewRegisterActivity) this.activity;
                register.selectedHour = hourOfDay;
                register.selectedMinute = minute;
                // Hour and minute are not zero-padded: hour 9 and minute 5 give the suffix " 9:5",
                // which the HH:mm parse below still reads as 09:05, since SimpleDateFormat ignores
                // the number of pattern letters when parsing unless adjacent fields need them.
                register.selectedDateTime = register.selectedDate + " " + hourOfDay + ":" + minute;
                if (Intrinsics.areEqual(register.datePickerTitle, "Select Start Date")) {
                    register.startDateTime = register.startDate + " " + hourOfDay + ":" + minute;
                } else {
                    register.endDateTime = register.endDate + " " + hourOfDay + ":" + minute;
                }
                try {
                    // selectedDate must be day-month-year with a plain month number ("dd-M-yyyy"),
                    // while startDate and endDate are parsed as "yyyy-MM-dd"; each stored string
                    // must match its own pattern.
                    DateFormat format = new SimpleDateFormat("dd-M-yyyy HH:mm");
                    String dateTime = register.selectedDateTime;
                    Intrinsics.checkNotNull(dateTime);
                    register.parsedDateTime = format.parse(dateTime);
                    if (Intrinsics.areEqual(register.datePickerTitle, "Select Start Date")) {
                        DateFormat rangeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String startDateTime = register.startDateTime;
                        Intrinsics.checkNotNull(startDateTime);
                        register.parsedStartDateTime = rangeFormat.parse(startDateTime);
                    } else {
                        DateFormat rangeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String endDateTime = register.endDateTime;
                        Intrinsics.checkNotNull(endDateTime);
                        register.parsedEndDateTime = rangeFormat.parse(endDateTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The activity must have set displayDateFormat before any time is picked, or this
                // check throws.
                DateFormat displayFormat = register.displayDateFormat;
                Intrinsics.checkNotNull(displayFormat);
                Date parsedDateTime = register.parsedDateTime;
                Intrinsics.checkNotNull(parsedDateTime);
                // selectedDateTime now holds the display form, replacing the "dd-M-yyyy HH:mm"
                // string built above.
                register.selectedDateTime = displayFormat.format(parsedDateTime);
                TextView view;
                // The title is checked again because only one of the start and end pairs was
                // parsed; with any title other than "Select Start Date", only parsedEndDateTime
                // changed, so the end branch runs.
                if (Intrinsics.areEqual(register.datePickerTitle, "Select Start Date")) {
                    DateFormat startFormat = register.startDateFormat;
                    Intrinsics.checkNotNull(startFormat);
                    Date parsedStart = register.parsedStartDateTime;
                    Intrinsics.checkNotNull(parsedStart);
                    // startDateTime is rewritten with startDateFormat, which is separate from the
                    // display text the view receives.
                    register.startDateTime = startFormat.format(parsedStart);
                    view = register.getStartDateView();
                } else {
                    DateFormat endFormat = register.endDateFormat;
                    Intrinsics.checkNotNull(endFormat);
                    Date parsedEnd = register.parsedEndDateTime;
                    Intrinsics.checkNotNull(parsedEnd);
                    register.endDateTime = endFormat.format(parsedEnd);
                    view = register.getEndDateView();
                }
                // Either view gets selectedDateTime in the display format, not the startDateTime
                // or endDateTime string.
                view.setText(register.selectedDateTime);
                return;
            }
            default: {
                // Same steps as the registration branch, on the re-invite activity's fields, with
                // pickerTitle in place of datePickerTitle; a non-re-invite activity fails this
                // cast.
                VisitorReinviteActivity reinvite = (VisitorReinviteActivity) this.activity;
                reinvite.selectedHour = hourOfDay;
                reinvite.selectedMinute = minute;
                reinvite.selectedDateTime = reinvite.selectedDate + " " + hourOfDay + ":" + minute;
                if (Intrinsics.areEqual(reinvite.pickerTitle, "Select Start Date")) {
                    reinvite.startDateTime = reinvite.startDate + " " + hourOfDay + ":" + minute;
                } else {
                    reinvite.endDateTime = reinvite.endDate + " " + hourOfDay + ":" + minute;
                }
                try {
                    DateFormat format = new SimpleDateFormat("dd-M-yyyy HH:mm");
                    String dateTime = reinvite.selectedDateTime;
                    Intrinsics.checkNotNull(dateTime);
                    reinvite.parsedDateTime = format.parse(dateTime);
                    if (Intrinsics.areEqual(reinvite.pickerTitle, "Select Start Date")) {
                        DateFormat rangeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String startDateTime = reinvite.startDateTime;
                        Intrinsics.checkNotNull(startDateTime);
                        reinvite.parsedStartDateTime = rangeFormat.parse(startDateTime);
                    } else {
                        DateFormat rangeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String endDateTime = reinvite.endDateTime;
                        Intrinsics.checkNotNull(endDateTime);
                        reinvite.parsedEndDateTime = rangeFormat.parse(endDateTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DateFormat displayFormat = reinvite.displayDateFormat;
                Intrinsics.checkNotNull(displayFormat);
                Date parsedDateTime = reinvite.parsedDateTime;
                Intrinsics.checkNotNull(parsedDateTime);
                reinvite.selectedDateTime = displayFormat.format(parsedDateTime);
                TextView view;
                if (Intrinsics.areEqual(reinvite.pickerTitle, "Select Start Date")) {
                    DateFormat startFormat = reinvite.startDateFormat;
                    Intrinsics.checkNotNull(startFormat);
                    Date parsedStart = reinvite.parsedStartDateTime;
                    Intrinsics.checkNotNull(parsedStart);
                    reinvite.startDateTime = startFormat.format(parsedStart);
                    view = reinvite.getStartDateView();
                } else {
                    DateFormat endFormat = reinvite.endDateFormat;
                    Intrinsics.checkNotNull(endFormat);
                    Date parsedEnd = reinvite.parsedEndDateTime;
                    Intrinsics.checkNotNull(parsedEnd);
                    reinvite.endDateTime = endFormat.format(parsedEnd);
                    view = reinvite.getEndDateView();
                }
                // The view again shows the display-format string rather than the start or end
                // string.
                view.setText(reinvite.selectedDateTime);
                return;
            }
        }
    }

    /**
     * id must match the runtime type of baseActivity: 0 with the registration screen and any other
     * value with the re-invite screen.
     */
    public VisitorTimeSetListener(BaseActivity baseActivity, int id) {
        this.id = id;
        this.activity = baseActivity;
    }
}
