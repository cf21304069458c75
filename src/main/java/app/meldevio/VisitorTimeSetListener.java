package app.meldevio;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.lordetor.klik.ui.view.meldevio.VisitorNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Stores the picked time on VisitorNew and writes the formatted date into the start or end field.
 */
public final class VisitorTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final VisitorNew visitor;

    public VisitorTimeSetListener(VisitorNew visitor) {
        this.visitor = visitor;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        visitor.dateHour = hourOfDay;
        visitor.dateMinute = minute;

        visitor.dateString = visitor.selectedDate + " " + hourOfDay + ":" + minute;


        try {
            // selectedDate must be in dd-M-yyyy form. If parsing fails, dateTime keeps its earlier
            // value.
            visitor.dateTime = new SimpleDateFormat("dd-M-yyyy HH:mm").parse(visitor.dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        visitor.dateString = visitor.sdf.format(visitor.dateTime);

        // Any mTimeString other than "startdate" updates the end date field.
        if (visitor.mTimeString.equals("startdate")) {
            visitor.txtStartDate.setText(visitor.dateString);
        } else {
            visitor.txtEndDate.setText(visitor.dateString);
        }
    }

}
