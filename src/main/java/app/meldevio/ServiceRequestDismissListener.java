/*
 * Click handler that dismisses the errorDialog of the ServiceRequest screen it was constructed
 * with.
 */
package app.meldevio;

import android.view.View;

import com.lordetor.klik.ui.view.meldevio.ServiceRequest;

public final class ServiceRequestDismissListener implements View.OnClickListener {

public final ServiceRequest serviceRequest;

public ServiceRequestDismissListener(ServiceRequest serviceRequest) {
        this.serviceRequest = serviceRequest;
        }

@Override
public void onClick(View v) {
        this.serviceRequest.errorDialog.dismiss();
        }
}
