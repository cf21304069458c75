/*
 * Opens CSSAccountMessagesDetails for one MessageItem, copying its nine fields, from
 * notificationId to userRead, into a Bundle under lowercase string keys.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.CSSAccountMessagesDetails;

public final class NotificationDetailsClickListener implements View.OnClickListener {
    public final MessageAdapter holder;
    public final MessageItem notification;

    public NotificationDetailsClickListener(MessageAdapter holder, MessageItem detail) {
        this.holder = holder;
        this.notification = detail;
    }

    @Override
    public final void onClick(View view) {
        MessageAdapter adapter = holder;
        MessageItem detail = notification;
        // Bundle.putString accepts null, so an item with missing fields still opens, with those
        // extras left null.
        Bundle bundle = new Bundle();
        bundle.putString("notificationid", detail.notificationId);
        bundle.putString("deptcode", detail.deptCode);
        bundle.putString("deptdscp", detail.deptDescription);
        bundle.putString("heading", detail.heading);
        bundle.putString("content", detail.content);
        bundle.putString("imagefile", detail.imageFile);
        bundle.putString("pdfurl", detail.pdfUrl);
        bundle.putString("datepost", detail.datePost);
        bundle.putString("userread", detail.userRead);

        Intent intent = new Intent(adapter.context, CSSAccountMessagesDetails.class);
        intent.putExtras(bundle);
        // Started from the adapter's context with no extra intent flags, unlike the other list
        // listeners here.
        adapter.context.startActivity(intent);
    }
}
