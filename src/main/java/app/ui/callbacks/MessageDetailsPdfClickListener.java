/*
 * Opens the PDF viewer for a message attachment on click, passing the path and heading captured at
 * construction together with the fixed title "Message".
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

public final class MessageDetailsPdfClickListener implements View.OnClickListener {
    public final MessageDetailsActivity activity;
    public final String heading;
    public final String pdfPath;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ViewPDFActivity.class);
        // No null check is made here; pdfPath and heading are passed on exactly as given.
        intent.putExtra("pdfurl", this.pdfPath);
        intent.putExtra("heading", this.heading);
        intent.putExtra("title", "Message");
        this.activity.startActivity(intent);
    }

    /**
     * The path comes before the heading, the reverse of the field order; swapped arguments still
     * compile because both are Strings.
     */
    public MessageDetailsPdfClickListener(MessageDetailsActivity messageDetailsActivity, String pdfPath, String heading) {
        this.activity = messageDetailsActivity;
        this.pdfPath = pdfPath;
        this.heading = heading;
    }
}
