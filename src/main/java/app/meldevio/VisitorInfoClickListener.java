/*
 * On click, copies the visitor's fields into a Bundle and starts VisitorInfo from the adapter's
 * context. Unlike the edit listener, it also sends "codeno" and leaves AppSession.lastScreen
 * unchanged.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.VisitorInfo;

public final class VisitorInfoClickListener implements View.OnClickListener {

public final VisitorAdapter adapter;

public final VisitorItem item;

public VisitorInfoClickListener(VisitorAdapter visitorAdapter, VisitorItem visitorItem) {
        this.adapter = visitorAdapter;
        this.item = visitorItem;
        }

@Override
public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("VisitorItemID", this.item.itemId);
        bundle.putString("VisitorName", this.item.visitorName);
        bundle.putString("VehicleNo", this.item.vehicleNo);
        bundle.putString("Status", this.item.status);
        bundle.putString("PhoneNo", this.item.phoneNo);
        bundle.putString("Purpose", this.item.purpose);
        // This key is sent only here, not by the edit listener.
        bundle.putString("codeno", this.item.codeNo);
        bundle.putString("StartDate", this.item.startDateTime);
        bundle.putString("EndDate", this.item.endDateTime);
        System.gc();
        Intent intent = new Intent(this.adapter.context, VisitorInfo.class);
        intent.putExtras(bundle);
        intent.addFlags(335544320);
        this.adapter.context.startActivity(intent);
        }
}
