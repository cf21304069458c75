/*
 * On a card tap, starts ServiceRequestInfo from the adapter's context and passes the request's
 * title as extra "ServiceRequestItemid".
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.ServiceRequestInfo;

public final class ServiceRequestClickListener implements View.OnClickListener {

public final ServiceRequestChildAdapter adapter;

public final InfoHolder request;

public ServiceRequestClickListener(ServiceRequestChildAdapter serviceRequestChildAdapter, InfoHolder srType2) {
        this.adapter = serviceRequestChildAdapter;
        this.request = srType2;
        }

@Override
public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("ServiceRequestItemid", this.request.title);
        // The context comes from the adapter, so the activity is started by whatever context the
        // adapter was built with.
        Intent intent = new Intent(this.adapter.context, ServiceRequestInfo.class);
        intent.putExtras(bundle);
        intent.addFlags(335544320);
        this.adapter.context.startActivity(intent);
        }
}
