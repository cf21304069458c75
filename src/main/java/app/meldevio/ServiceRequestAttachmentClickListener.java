/*
 * Opens the ServiceRequestAttachment screen for one attachment of a service request. It passes the
 * request item id and the name held in the Activity's attachmentName3 field under the
 * "ServiceRequestAttachment1" key, and starts the screen from the ServiceRequestInfo Activity.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.ServiceRequestAttachment;
import com.lordetor.klik.ui.view.meldevio.ServiceRequestInfo;

public final class ServiceRequestAttachmentClickListener implements View.OnClickListener {
   public final ServiceRequestInfo requestInfo;

   public ServiceRequestAttachmentClickListener(ServiceRequestInfo requestInfo) {
      this.requestInfo = requestInfo;
   }

   @Override
   public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putString("ServiceRequestItemid", requestInfo.serviceRequestItemId);
      bundle.putString("ServiceRequestAttachment1", requestInfo.attachmentName3);
      // System.gc() only asks the VM to collect garbage before the next screen starts; the VM may
      // ignore the request.
      System.gc();
      // The Intent is built with the application context but started through the Activity itself.
      Intent intent = new Intent(requestInfo.getApplicationContext(), ServiceRequestAttachment.class);
      intent.putExtras(bundle);
      intent.addFlags(268435456 | 67108864);
      requestInfo.startActivity(intent);
   }
}
