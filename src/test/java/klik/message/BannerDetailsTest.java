/*
 * Opens the second news row from the older CommunityNews list and checks the BannerDetails page
 * built from the started intent. It expects the item's heading, date and body, a hidden banner
 * image for this item, and a PDF button that starts ViewPDFActivity with the item's link and
 * heading as extras.
 */
package klik.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.plot.AppSession;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;
import com.lordetor.klik.ui.view.meldevio.BannerDetails;
import com.lordetor.klik.ui.view.meldevio.CommunityNews;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static klik.StandIn.*;
import static org.junit.Assert.*;

/** The older news screen: a news item's page with its link's PDF. */
@RunWith(RobolectricTestRunner.class)
public class BannerDetailsTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
        // The tab value is set in the @Before step, so it is already in place when the list
        // activity is built.
        AppSession.meldeVioTab = "communitynews";
    }

    @Test
    public void newsItemShowsItsPageAndOpensItsLink() {
        CommunityNews list = Robolectric.buildActivity(CommunityNews.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvNewsBulletin);
        // The row is read and clicked straight after setup with no wait, so the test relies on the
        // list being filled by then.
        row(rv, 1).findViewById(R.id.card_view).performClick();
        Intent open = nextStarted();
        BannerDetails d = Robolectric.buildActivity(BannerDetails.class, open).setup().get();
        assertTrue(texts(d).containsAll(java.util.List.of("Recycling corner", "02/12/2026", "The recycling corner has moved to car park level P1.")));
        assertEquals(View.GONE, d.findViewById(R.id.llBannerImage).getVisibility());
        tap(d.findViewById(R.id.btnPdf));
        Intent pdf = nextStarted();
        assertEquals(ViewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://www.backend.example/news/recycling", pdf.getStringExtra("pdfurl"));
        assertEquals("Recycling corner", pdf.getStringExtra("heading"));
    }
}
