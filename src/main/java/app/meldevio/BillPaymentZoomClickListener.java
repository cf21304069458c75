/*
 * Opens BillPaymentZoom for a tapped bill line. The line's first field is written to the static
 * AppSession.selectedGlCode before the activity starts, because the intent carries no extras and
 * that field is the only hand-off.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.BillPaymentZoom;

import app.plot.AppSession;

public final class BillPaymentZoomClickListener implements View.OnClickListener {
    public final BillPaymentAdapter parent;
    public final ListRecord item;

    public BillPaymentZoomClickListener(BillPaymentAdapter parent, ListRecord rec) {
        this.parent = parent;
        item = rec;
    }

    @Override
    public void onClick(View view) {
        AppSession.selectedGlCode = item.first;
        Intent intentBillPaymentZoom = new Intent(parent.context, BillPaymentZoom.class);
        parent.context.startActivity(intentBillPaymentZoom);
    }
}
