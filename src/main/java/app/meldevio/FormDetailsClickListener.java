/*
 * On tap, stores the tapped view's id as a decimal string in details.selectedIndex (id 7 becomes
 * "7") and shows the date-time picker layout.
 */
package app.meldevio;

import android.view.View;

import com.lordetor.klik.ui.view.meldevio.FormDetails;

public final class FormDetailsClickListener implements View.OnClickListener {
    public final FormDetails details;

    public FormDetailsClickListener(FormDetails fd) {
        details = fd;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        details.selectedIndex = String.valueOf(id);
        details.dateTimePickerLayout.setVisibility(View.VISIBLE);
    }
}
