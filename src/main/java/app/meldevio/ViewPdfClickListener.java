/*
 * When a bulletin row is clicked, copies the item's pdf url, heading and id onto the
 * BulletinAdapter, records the id in AppSession.selectedId, and opens ViewPdf. The intent carries
 * the url and heading under "pdfurl" and "heading". The id is not among its extras and is kept
 * only in AppSession. FLAG_ACTIVITY_NEW_TASK lets the adapter's context start the activity even
 * when it is not an Activity.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldevio.ViewPdf;

public final class ViewPdfClickListener implements View.OnClickListener {
    public final BulletinAdapter pdfHolder;
    public final ManagementBulletinItem pdfItem;

    public ViewPdfClickListener(BulletinAdapter holder, ManagementBulletinItem item) {
        this.pdfHolder = holder;
        this.pdfItem = item;
    }

    @Override
    public final void onClick(View view) {
        this.pdfHolder.pdfUrl = pdfItem.pdfUrl;
        this.pdfHolder.heading = pdfItem.heading;
        this.pdfHolder.id = pdfItem.id;
        AppSession.selectedId = this.pdfHolder.id;
        Intent intent = new Intent(pdfHolder.context, ViewPdf.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pdfurl", pdfHolder.pdfUrl);
        intent.putExtra("heading", pdfHolder.heading);
        pdfHolder.context.startActivity(intent);
    }
}
