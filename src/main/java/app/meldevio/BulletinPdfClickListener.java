/*
 * Opens a bulletin's PDF. On click it records the item's pdfUrl, heading and id on the adapter and
 * sets the shared static AppSession.id, then starts ViewPdf with the URL and heading as extras.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import app.plot.AppSession;
import com.lordetor.klik.ui.view.meldevio.ViewPdf;

public final class BulletinPdfClickListener implements View.OnClickListener {
    public final BulletinAdapter bulletinAdapter;

    public final ManagementBulletinItem item;

    public BulletinPdfClickListener(BulletinAdapter bulletinAdapter, ManagementBulletinItem item) {
        this.bulletinAdapter = bulletinAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BulletinAdapter adapter = bulletinAdapter;
        ManagementBulletinItem bulletin = item;
        adapter.pdfUrl = bulletin.pdfUrl;
        adapter.heading = bulletin.heading;
        // AppSession.id is static, so this id is visible app-wide until the next bulletin is
        // opened.
        AppSession.id = bulletin.id;
        adapter.id = bulletin.id;

        Intent intent = new Intent(adapter.context, ViewPdf.class);
        intent.addFlags(335544320);
        intent.putExtra("pdfurl", adapter.pdfUrl);
        intent.putExtra("heading", adapter.heading);
        adapter.context.startActivity(intent);
    }
}
