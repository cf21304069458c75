/*
 * Dismisses the EmergencyContact screen's dialog when clicked; the screen is kept only to reach
 * that dialog, which must be non-null at click time.
 */
package app.meldevio;

import android.view.View;

import com.lordetor.klik.ui.view.meldevio.EmergencyContact;

public final class EmergencyContactDismissListener implements View.OnClickListener {
    public final EmergencyContact emergencyContact;

    public EmergencyContactDismissListener(EmergencyContact emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    @Override
    public final void onClick(View view) {
        this.emergencyContact.dialog.dismiss();
    }
}
