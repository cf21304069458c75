/*
 * Opens VisitorHistoryInfo for a tapped history row, passing the visitor item id and the vehicle
 * number as extras.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.VisitorHistoryInfo;

/**
 * Opens the visitor history details for the clicked row
 */
public final class VisitorHistoryClick implements View.OnClickListener {

    public final VisitorHistoryAdapter2 adapter;
    public final VisitorItem item;

    public VisitorHistoryClick(VisitorHistoryAdapter2 adapter, VisitorItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putString("VisitorItemID", item.itemId);
        extras.putString("VehicleNo", item.vehicleNo);
        // here we start the VisitorHistoryInfo activity, passing in extras
        Intent intent = new Intent(adapter.context, VisitorHistoryInfo.class);
        intent.putExtras(extras);
        // NEW_TASK lets the adapter's context start the screen even if it is not an activity, and
        // CLEAR_TOP finishes screens above an existing VisitorHistoryInfo instead of stacking
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(intent);
    }
}
