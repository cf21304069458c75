/*
 * Opens BankinslipinfoAttachment for the attachment named by attachment3Name on the held
 * BankinslipInfo activity. The name, item id and task id go in as Bundle extras under the same
 * keys the other attachment listener uses.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.BankinslipInfo;
import com.lordetor.klik.ui.view.meldevio.BankinslipinfoAttachment;

public final class BankinslipAttachmentClickListener2 implements View.OnClickListener {
    public final BankinslipInfo info;

    public BankinslipAttachmentClickListener2(BankinslipInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        BankinslipInfo activity = info;
        Bundle bundle = new Bundle();
        bundle.putString("BankinslipAttachment", activity.attachment3Name);
        bundle.putString("BankinslipItemid", activity.itemId);
        bundle.putString("BankinslipTaskid", activity.taskId);

        // Asks the runtime for a garbage collection before the next screen starts; the call is
        // only a hint and may do nothing.
        System.gc();

        Intent intent = new Intent(activity.getApplicationContext(), BankinslipinfoAttachment.class);
        intent.putExtras(bundle);
        intent.addFlags(335544320);
        activity.startActivity(intent);
    }
}
