package app.meldevio;

import android.content.Intent;
import android.view.View;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldevio.MeetingMinutesViewDetails;

/**
 * An OnClickListener for a RecyclerView item that opens a detailed view of a meeting minute.
 */
public final class MinutesDetailClickListener implements View.OnClickListener {
    public final MeetingMinutesAdapter holder;
    public final MinuteItem item;

    public MinutesDetailClickListener(MeetingMinutesAdapter holder, MinuteItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The selection is handed over through shared AppSession fields, not intent extras, so
        // they are set before the activity starts.
        AppSession.meetingMinutesTitle = item.title;
        AppSession.meetingMinutesUrl = item.description;
        AppSession.minuteId = item.id;

        // Navigates to the MeetingMinutesViewDetails activity.
        Intent intent = new Intent(holder.context, MeetingMinutesViewDetails.class);
        // NEW_TASK is needed when holder.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        holder.context.startActivity(intent);
    }
}
