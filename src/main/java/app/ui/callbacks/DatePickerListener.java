/*
 * Handles a date chosen in a DatePickerDialog for one of two visitor forms and then moves straight
 * on to a time picker. pickerType, fixed at construction, picks the form: 0 treats the host as
 * VisitorNewRegisterActivity and any other value treats it as VisitorReinviteActivity, so the host
 * must really be that class or the cast throws. For the chosen screen it writes the picked date
 * and the date formats into that activity's fields. It then seeds a TimePickerDialog from the
 * activity's calendar and gives it a VisitorTimeSetListener built with the same host and type 0 or
 * 1.
 */
package app.ui.callbacks;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import app.plot.AppSession;
import base.BaseActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorNewRegisterActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorReinviteActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Only 0 is matched by the switch; every other value, negative ones included, takes the
     * reinvite branch.
     */
    public final int pickerType;
    public final BaseActivity host;

    public DatePickerListener(BaseActivity baseActivity, int pickerType) {
        this.pickerType = pickerType;
        this.host = baseActivity;
    }

    /**
     * DatePicker months run from 0, so month + 1 is written: with year y, month 2 and dayOfMonth
     * 5, selectedDate becomes "5-3-y" and the start or end date becomes "y-3-5", with no zero
     * padding.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int type = this.pickerType;
        BaseActivity baseActivity = this.host;
        switch (type) {
            case 0:
                int newRegisterState = VisitorNewRegisterActivity.DEFAULT_STATE;
                AppSession.checkNotNullParameter((VisitorNewRegisterActivity) baseActivity, "this$0");
                ((VisitorNewRegisterActivity) baseActivity).selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                // The dialog title alone decides which end of the range is written; any title
                // other than exactly "Select Start Date" writes endDate.
                if (AppSession.areEqual(((VisitorNewRegisterActivity) baseActivity).datePickerTitle, "Select Start Date")) {
                    ((VisitorNewRegisterActivity) baseActivity).startDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                } else {
                    ((VisitorNewRegisterActivity) baseActivity).endDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                }
                ((VisitorNewRegisterActivity) baseActivity).displayDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                // The title is tested again here, so the start or end format is set on the same
                // side as the date written above.
                if (AppSession.areEqual(((VisitorNewRegisterActivity) baseActivity).datePickerTitle, "Select Start Date")) {
                    ((VisitorNewRegisterActivity) baseActivity).startDateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.ENGLISH);
                } else {
                    ((VisitorNewRegisterActivity) baseActivity).endDateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.ENGLISH);
                }
                ((VisitorNewRegisterActivity) baseActivity).hour = ((VisitorNewRegisterActivity) baseActivity).calendar.get(11);
                ((VisitorNewRegisterActivity) baseActivity).minute = ((VisitorNewRegisterActivity) baseActivity).calendar.get(12);
                // hour and minute come from calendar fields 11 and 12 (Calendar.HOUR_OF_DAY and
                // Calendar.MINUTE) and become the dialog's first time; false gives a 12-hour
                // clock, which suits the hh:mm a formats.
                new TimePickerDialog((VisitorNewRegisterActivity) baseActivity, new VisitorTimeSetListener(baseActivity, 0), ((VisitorNewRegisterActivity) baseActivity).hour, ((VisitorNewRegisterActivity) baseActivity).minute, false).show();
                return;
            default:
                // Reached for every pickerType other than 0.
                int reinviteState = VisitorReinviteActivity.DEFAULT_STATE;
                AppSession.checkNotNullParameter((VisitorReinviteActivity) baseActivity, "this$0");
                ((VisitorReinviteActivity) baseActivity).selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                // This screen keeps its title in pickerTitle, not datePickerTitle, but the same
                // title rule applies.
                if (AppSession.areEqual(((VisitorReinviteActivity) baseActivity).pickerTitle, "Select Start Date")) {
                    ((VisitorReinviteActivity) baseActivity).startDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                } else {
                    ((VisitorReinviteActivity) baseActivity).endDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                }
                ((VisitorReinviteActivity) baseActivity).displayDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
                if (AppSession.areEqual(((VisitorReinviteActivity) baseActivity).pickerTitle, "Select Start Date")) {
                    ((VisitorReinviteActivity) baseActivity).startDateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.ENGLISH);
                } else {
                    ((VisitorReinviteActivity) baseActivity).endDateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.ENGLISH);
                }
                ((VisitorReinviteActivity) baseActivity).hour = ((VisitorReinviteActivity) baseActivity).calendar.get(11);
                ((VisitorReinviteActivity) baseActivity).minute = ((VisitorReinviteActivity) baseActivity).calendar.get(12);
                // Same chaining as the first branch, but the time listener is built with type 1
                // instead of 0.
                new TimePickerDialog((VisitorReinviteActivity) baseActivity, new VisitorTimeSetListener(baseActivity, 1), ((VisitorReinviteActivity) baseActivity).hour, ((VisitorReinviteActivity) baseActivity).minute, false).show();
                return;
        }
    }
}
