/*
 * Runs once the visitor's date is picked: it stores the date in visitor.pickerEditText as
 * day-month-year with the month made 1-based, then opens a time picker preset to the current hour
 * and minute. The chosen time goes to VisitorTimeSetListener. Example: dayOfMonth 5 and
 * monthOfYear 0 store "5-1-" followed by the year.
 */
package app.meldevio;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.lordetor.klik.ui.view.meldevio.VisitorNew;

import java.util.Calendar;

public final class VisitorDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final VisitorNew visitor;

    public VisitorDateSetListener(VisitorNew vn) {
        visitor = vn;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        visitor.pickerEditText = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        // preset the time picker to the current hour and minute
        Calendar calendar = Calendar.getInstance();
        visitor.hour = calendar.get(Calendar.HOUR_OF_DAY);
        visitor.minute = calendar.get(Calendar.MINUTE);

        // The false argument gives a 12-hour clock; visitor is the dialog's context.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                visitor,
                new VisitorTimeSetListener(visitor),
                visitor.hour,
                visitor.minute,
                false);
        timePickerDialog.show();

    }
}
