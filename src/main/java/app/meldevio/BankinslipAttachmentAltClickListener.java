/*
 * Opens the attachment screen for the attachment named by attachment4Name on the held
 * BankinslipInfo activity. Each click copies that name, the item id and the task id into a Bundle
 * and starts BankinslipinfoAttachment with them as extras.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.BankinslipInfo;
import com.lordetor.klik.ui.view.meldevio.BankinslipinfoAttachment;

public final class BankinslipAttachmentAltClickListener implements View.OnClickListener {
    public final BankinslipInfo info;

    public BankinslipAttachmentAltClickListener(BankinslipInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        BankinslipInfo activity = info;
        Bundle bundle = new Bundle();
        // Only this key's value differs from BankinslipAttachmentClickListener2, which sends
        // attachment3Name instead.
        bundle.putString("BankinslipAttachment", activity.attachment4Name);
        bundle.putString("BankinslipItemid", activity.itemId);
        bundle.putString("BankinslipTaskid", activity.taskId);

        System.gc();

        Intent intent = new Intent(activity.getApplicationContext(), BankinslipinfoAttachment.class);
        intent.putExtras(bundle);
        intent.addFlags(335544320);
        activity.startActivity(intent);
    }
}
