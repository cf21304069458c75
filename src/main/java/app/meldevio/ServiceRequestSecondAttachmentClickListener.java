/*
 * Opens the ServiceRequestAttachment screen for another attachment of a service request. It passes
 * the request item id and the name held in attachmentName4, starting the screen from the
 * ServiceRequestInfo Activity.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.ServiceRequestAttachment;
import com.lordetor.klik.ui.view.meldevio.ServiceRequestInfo;

public final class ServiceRequestSecondAttachmentClickListener implements View.OnClickListener {
   public final ServiceRequestInfo requestInfo;

   public ServiceRequestSecondAttachmentClickListener(ServiceRequestInfo requestInfo) {
      this.requestInfo = requestInfo;
   }

   @Override
   public void onClick(View v) {
      Bundle bundle = new Bundle();
      bundle.putString("ServiceRequestItemid", requestInfo.serviceRequestItemId);
      // Uses the same key as ServiceRequestAttachmentClickListener; only the value differs, taken
      // from attachmentName4 instead of attachmentName3.
      bundle.putString("ServiceRequestAttachment1", requestInfo.attachmentName4);
      // Only a request to the VM to collect garbage; it may be ignored.
      System.gc();
      Intent intent = new Intent(requestInfo.getApplicationContext(), ServiceRequestAttachment.class);
      intent.putExtras(bundle);
      intent.addFlags(268435456 | 67108864);
      requestInfo.startActivity(intent);
   }
}
