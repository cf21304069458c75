/*
 * On a tap, stores the row's committee id and JSON in the adapter's AppSession and then opens
 * CommitteeDetails, with nothing put on the intent as extras.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.CommitteeDetails;

/**
 * Start CommitteeDetails activity conveying extras
 */
public final class CommitteeClick implements View.OnClickListener {

    public final CommitteeAdapter adapter;
    public final CommitteeItem2 item;

    public CommitteeClick(CommitteeAdapter adapter, CommitteeItem2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.sharedData.committeeId = item.id;
        adapter.sharedData.committeeJson = item.json;
        Intent intent = new Intent(adapter.context, CommitteeDetails.class);
        // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TOP finishes
        // any screens above an existing CommitteeDetails in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(intent);
    }
}
