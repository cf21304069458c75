/*
 * Handles the time picker result for a visitor's start or end field. It joins the picked date text
 * with the hour and minute, parses the result into visitor.startDate, reformats it with
 * visitor.dateFormatter and writes it to whichever field callFromEditText names.
 */
package app.meldevio;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.lordetor.klik.ui.view.meldevio.VisitorNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class VisitorTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final VisitorNew visitor;

    public VisitorTimeSetListener(VisitorNew visitor) {
        this.visitor = visitor;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        visitor.hour = hourOfDay;
        visitor.minute = minute;

        // Hour and minute are not zero-padded, so 9 and 5 give a " 9:5" suffix, which the parse
        // accepts because ":" separates the two numbers.
        visitor.dateString = visitor.pickerEditText + " " + hourOfDay + ":" + minute;


        try {
            // pickerEditText must be in dd-M-yyyy form. If parsing fails, dateTime keeps its earlier
            // value.
            visitor.startDate = new SimpleDateFormat("dd-M-yyyy HH:mm").parse(visitor.dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // startDate holds the result even when the end field is the one being set.
        visitor.dateString = visitor.dateFormatter.format(visitor.startDate);

        // Only "startdate" selects the start field; any other value writes the end field.
        if (visitor.callFromEditText.equals("startdate")) {
            visitor.startDateInput.setText(visitor.dateString);
        } else {
            visitor.endDateInput.setText(visitor.dateString);
        }
    }

}
