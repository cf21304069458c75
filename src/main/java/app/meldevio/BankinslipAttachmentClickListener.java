/*
 * Opens BankinslipinfoAttachment for the second attachment of the BankinslipInfo screen it was
 * built with. The attachment name, item id and task id go in as string extras. The flags start the
 * activity as a new task and clear any existing copy of it with the activities above it.
 */
package app.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.BankinslipInfo;
import com.lordetor.klik.ui.view.meldevio.BankinslipinfoAttachment;

public final class BankinslipAttachmentClickListener implements View.OnClickListener {
    public final BankinslipInfo info;

    public BankinslipAttachmentClickListener(BankinslipInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // Sends attachment2Name under the same key that BankinslipUploadClickListener uses for
        // attachment1Name, so the target screen receives one name per launch.
        bundle.putString("BankinslipAttachment", info.attachment2Name);
        bundle.putString("BankinslipItemid", info.itemId);
        bundle.putString("BankinslipTaskid", info.taskId);
        System.gc();
        Intent intent = new Intent(info.getApplicationContext(), BankinslipinfoAttachment.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        info.startActivity(intent);
    }
}
