/*
 * On a tap, records the item's URL in the FormsDownloadAdapter's title field and opens
 * ViewPDFActivity with that URL under pdfurl and the fixed title Forms.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

/**
 * Start ViewPDFActivity activity conveying extras
 */
public final class FormPdfClick implements View.OnClickListener {

    public final FormsDownloadAdapter adapter;
    public final FormDownloadItem item;

    public FormPdfClick(FormsDownloadAdapter adapter, FormDownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's title field is overwritten with each tapped URL and then read back for the
        // extra, so it holds the most recent one.
        adapter.title = item.url;
        Intent intent = new Intent(adapter.context, ViewPDFActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pdfurl", adapter.title); // setting the extras
        intent.putExtra("title", "Forms");
        adapter.context.startActivity(intent);
    }
}
