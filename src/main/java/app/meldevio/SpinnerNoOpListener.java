/*
 * Spinner selection listener that does nothing on either selection or clearing, so attaching it
 * changes no state by itself.
 */
package app.meldevio;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerNoOpListener implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Do nothing
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
