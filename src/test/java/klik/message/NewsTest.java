/*
 * Walks the community news list into CommunityNewsDetailsActivity for both of its items, and
 * checks one details page for an item the server does not know. The details screen fills its
 * heading after setup, so each check first waits for a non-empty heading. The second item has a
 * link and no image, so its page hides the picture and starts ViewPDFActivity. The first has an
 * image and no link, so its page hides the PDF button and opens the image full screen.
 */
package klik.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.CommunityNewsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CommunityNewsDetailsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.FullScreenImageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static klik.StandIn.*;
import static org.junit.Assert.*;

/** Community news: the list, one item's page (its image full screen, its link as a PDF). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    @Test
    public void newsListOpensAnItemWithItsPdfAndAnotherWithItsImage() {
        CommunityNewsActivity list = Robolectric.buildActivity(CommunityNewsActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvCommunityNews);
        await(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        tap(row(rv, 1).findViewById(R.id.clContainer));
        Intent open = next(list);
        assertEquals(CommunityNewsDetailsActivity.class.getName(), open.getComponent().getClassName());

        CommunityNewsDetailsActivity d = Robolectric.buildActivity(CommunityNewsDetailsActivity.class, open).setup().get();
        await(() -> text(d, R.id.tvHeading).length() > 0);
        assertTrue(texts(d).containsAll(java.util.List.of("Recycling corner", "02/12/2026", "The recycling corner has moved to car park level P1.")));
        assertEquals(View.GONE, d.findViewById(R.id.ivCommunityNews).getVisibility());
        // The body is short enough that the show-more control stays hidden.
        assertEquals(View.GONE, d.findViewById(R.id.clShowMoreLess).getVisibility());
        tap(d.getBtnPdf());
        Intent pdf = next(d);
        assertEquals(ViewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        // The extras use the names pdfurl and heading, the same names the older BannerDetails page
        // sends.
        assertEquals("https://www.backend.example/news/recycling", pdf.getStringExtra("pdfurl"));
        assertEquals("Recycling corner", pdf.getStringExtra("heading"));

        tap(row(rv, 0).findViewById(R.id.clContainer));
        // The same list activity handles the second tap, so next(list) picks up the intent that
        // tap started.
        CommunityNewsDetailsActivity withImage = Robolectric.buildActivity(CommunityNewsDetailsActivity.class, next(list)).setup().get();
        await(() -> text(withImage, R.id.tvHeading).length() > 0);
        assertEquals(View.VISIBLE, withImage.getIvCommunityNews().getVisibility());
        assertEquals(View.GONE, withImage.getBtnPdf().getVisibility());
        tap(withImage.getIvCommunityNews());
        Intent image = next(withImage);
        assertEquals(FullScreenImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://www.backend.example/img/familyday.png", image.getStringExtra("imagefile"));
    }

    @Test
    public void anItemTheServerDoesNotKnowShowsItsMessage() {
        // Only a pdfId extra is given, and 999 is an id the server has no news item for.
        Intent open = new Intent().putExtra("pdfId", "999");
        CommunityNewsDetailsActivity d = Robolectric.buildActivity(CommunityNewsDetailsActivity.class, open).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("News not found.", ShadowToast.getTextOfLatestToast());
        // On this failure the heading stays empty and the spinner is hidden, so the page does not
        // sit in its loading state.
        assertEquals("", text(d, R.id.tvHeading));
        assertEquals(View.GONE, d.findViewById(R.id.pbLoading).getVisibility());
    }
}
