/*
 * On click, copies the visitor's id, name, vehicle, phone, status, purpose and start and end times
 * into a Bundle. It then sets AppSession.lastScreen to "visitoredit" and starts VisitorNew with
 * those extras from the adapter's context.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.VisitorNew;

import app.plot.AppSession;

public final class VisitorEditClickListener implements View.OnClickListener {

public final VisitorAdapter adapter;

public final VisitorItem item;

public VisitorEditClickListener(VisitorAdapter visitorAdapter, VisitorItem visitorItem) {
        this.adapter = visitorAdapter;
        this.item = visitorItem;
        }

@Override
public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("VisitorItemID", this.item.itemId);
        bundle.putString("VisitorName", this.item.visitorName);
        bundle.putString("VehicleNo", this.item.vehicleNo);
        bundle.putString("PhoneNo", this.item.phoneNo);
        bundle.putString("Status", this.item.status);
        bundle.putString("Purpose", this.item.purpose);
        bundle.putString("StartDate", this.item.startDateTime);
        bundle.putString("EndDate", this.item.endDateTime);
        // Set before the activity starts, so the static value is already in place when the new
        // screen runs.
        AppSession.lastScreen = "visitoredit";
        // Only a hint to the JVM; it does not force a collection.
        System.gc();
        Intent intent = new Intent(this.adapter.context, VisitorNew.class);
        intent.putExtras(bundle);
        intent.addFlags(335544320);
        this.adapter.context.startActivity(intent);
        }
}
