/*
 * Follows one message from the MessageActivity list into MessageDetailsActivity and checks the
 * details screen's folding text, its image tap and its PDF button. The test first rewrites the
 * third stored notification in place, before the list loads. This gives it long content, an image
 * address and a link, so the details screen has all three to show.
 */
package klik.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.FullScreenImageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

import klik.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static klik.StandIn.*;
import static org.junit.Assert.*;

/** A long message with an image and a PDF: show more and less, the image full screen, the PDF in the PDF view. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailsTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void longMessageFoldsAndOpensItsImageAndPdf() {
        StandIn.signedIn();
        JsonObject n = standIn.server.store.list("notifications").get(2).getAsJsonObject();
        // Thirty characters repeated twenty times gives 600 characters, long enough that the
        // show-more control is expected to appear.
        n.addProperty("Content", "Lift B2 is under maintenance. ".repeat(20));
        n.addProperty("Imagefile", "https://www.backend.example/files/community-photo.png");
        n.addProperty("Reflink", "https://docs.example/files/agm-notice.pdf");
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvMessage);
        await(() -> rv.getAdapter() != null);
        // The test expects the edited third notification to be row 0 in the child list of the
        // second day group.
        RecyclerView earlier = row(rv, 1).findViewById(R.id.rvMessageChild);
        tap(row(earlier, 0).findViewById(R.id.containerMessageBody));
        Intent open = next(list);
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());

        MessageDetailsActivity d = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, d.findViewById(R.id.clShowMoreLess).getVisibility());
        tap(d.getShowMoreView());
        assertEquals(View.GONE, d.getShowMoreView().getVisibility());
        // Show more lifts the line limit to Integer.MAX_VALUE and hides itself; show less restores
        // the ten-line limit and the show-more view.
        assertEquals(Integer.MAX_VALUE, d.getContentView().getMaxLines());
        tap(d.getShowLessView());
        assertEquals(View.VISIBLE, d.getShowMoreView().getVisibility());
        assertEquals(10, d.getContentView().getMaxLines());

        tap(d.getImageView());
        Intent image = next(d);
        assertEquals(FullScreenImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://www.backend.example/files/community-photo.png", image.getStringExtra("imagefile"));
        tap(d.getPdfButton());
        Intent pdf = next(d);
        assertEquals(ViewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://docs.example/files/agm-notice.pdf", pdf.getStringExtra("pdfurl"));
        // The PDF screen gets "Message" under the title key, the same key whose empty value makes
        // ViewPDFActivity fall back to "View Pdf".
        assertEquals("Message", pdf.getStringExtra("title"));
    }
}
