package app.meldevio;

import android.view.View;

import com.lordetor.klik.ui.view.meldevio.MeetingMinutes;

/**
 * An OnClickListener that dismisses the error dialog of the meeting minutes screen.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final MeetingMinutes activity;

    public DismissDialogClickListener(MeetingMinutes activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // errorDialog must already exist on the activity, or this throws.
        activity.errorDialog.dismiss();
    }
}
