/*
 * Opens ServiceRequestAttachment for the second attachment of the current service request. The
 * item id and the attachment name are taken from the ServiceRequestInfo screen the handler was
 * built with.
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
public final class ServiceRequestAttachClick2 implements View.OnClickListener {

    public final ServiceRequestInfo info;

    public ServiceRequestAttachClick2(ServiceRequestInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putString("ServiceRequestItemid", info.serviceRequestItemId);
        // The second attachment's name is stored under the same ServiceRequestAttachment1 key that
        // ServiceAttachmentClick uses, so both buttons hand over their name under one key.
        extras.putString("ServiceRequestAttachment1", info.attachmentName2);
        System.gc();
        Intent intent = new Intent(info.getApplicationContext(), ServiceRequestAttachment.class);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        info.startActivity(intent);
    }
}
