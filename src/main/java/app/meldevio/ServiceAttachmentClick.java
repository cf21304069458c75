/*
 * On a tap, opens ServiceRequestAttachment for the first attachment of the service request shown
 * by the given ServiceRequestInfo screen. The request item id and the attachment name are passed
 * as extras.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.ServiceRequestAttachment;
import com.lordetor.klik.ui.view.meldevio.ServiceRequestInfo;

/**
 * Start ServiceRequestAttachment activity conveying extras
 */
public final class ServiceAttachmentClick implements View.OnClickListener {

    public final ServiceRequestInfo info;

    public ServiceAttachmentClick(ServiceRequestInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putString("ServiceRequestItemid", info.serviceRequestItemId);
        extras.putString("ServiceRequestAttachment1", info.attachmentName1);
        // This only asks the VM to run garbage collection; the intent is built and started whether
        // or not a collection happens.
        System.gc();
        Intent intent = new Intent(info.getApplicationContext(), ServiceRequestAttachment.class);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        info.startActivity(intent);
    }
}
