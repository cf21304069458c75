/*
 * Routes a view click to one of three actions picked by the type code given at construction,
 * casting the stored target and extra objects to the types that code expects. Type 0 reads a
 * contact's phone number from its view holder and passes it to the adapter's listener. Type 1 and
 * any other code ask an activity to reload and then dismiss the dialog held in extra.
 */
package adapters;

import android.app.AlertDialog;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int type;

    public ActionClickListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        // The casts run only at click time, so a type code paired with the wrong objects fails
        // with ClassCastException on the tap, not at construction.
        switch (type) {
            case 1:
                CSSManagePropertyActivity managePropertyActivity = (CSSManagePropertyActivity) target;
                AlertDialog alertDialog = (AlertDialog) extra;
                managePropertyActivity.fetchProperties();
                alertDialog.dismiss();
                break;
            case 0:
                ContactAdapter contactAdapter = (ContactAdapter) target;
                ContactAdapter.ContactViewHolder holder = (ContactAdapter.ContactViewHolder) extra;
                String strTelNum = holder.telNumText.getText().toString();
                contactAdapter.listener.onContactCall(strTelNum);
                break;
            default:
                PropertyActivity propertyActivity = (PropertyActivity) target;
                AlertDialog alertDialog1 = (AlertDialog) extra;
                propertyActivity.refreshData();
                alertDialog1.dismiss();
        }
    }
}
