/*
 * Dispatches a click to one of three screen actions chosen by an integer code fixed at
 * construction. It also holds a target activity and a payload whose type depends on that code.
 * Code 0 opens an image picker on the bank-in slip screen and closes a dialog. Code 1 reloads
 * properties on the property screen and closes a dialog. Any other code opens a full-screen image
 * view for a file path.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import base.BaseActivity;

import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.FullScreenImageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;


import kotlin.jvm.internal.Intrinsics;

public final class ActionDialogClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity target;
    public final Object payload;

    /**
     * Nothing is checked here: target and payload are cast only in onClick, so a pairing that does
     * not match the code fails with ClassCastException on the click.
     */
    public ActionDialogClickListener(BaseActivity target, Object payload, int type) {
        this.action = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BankInSlipSubmitActivity activity = (BankInSlipSubmitActivity) this.target;
                Dialog dialog = (AlertDialog) this.payload;
                int initialIndex = BankInSlipSubmitActivity.initialIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.pickImageLauncher.launch("image/*");
                dialog.dismiss();
                break;
            case 1:
                CSSManagePropertyActivity activity2 = (CSSManagePropertyActivity) this.target;
                Dialog dialog2 = (AlertDialog) this.payload;
                int DEFAULT_FLAG = CSSManagePropertyActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.fetchProperties();
                dialog2.dismiss();
                break;
            default:
                MessageDetailsActivity activity3 = (MessageDetailsActivity) this.target;
                String str = (String) this.payload;
                int ZERO_VALUE = MessageDetailsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // The path is sent under the extra key imagefile, and a null payload throws before
                // the activity is started.
                Intent fullSizeImageIntent = new Intent(activity3, FullScreenImageActivity.class);
                Intrinsics.checkNotNull(str);
                fullSizeImageIntent.putExtra("imagefile", str);
                activity3.startActivity(fullSizeImageIntent);
                break;
        }
    }
}
