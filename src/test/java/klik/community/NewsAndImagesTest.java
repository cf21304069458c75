/*
 * Robolectric tests that drive the community news screen and the full-screen image screen through
 * their real layouts, with the StandIn rule answering the backend and a signed-in session set
 * before each test. The screens and the tests share state through AppSession's static fields. The
 * test writes the starting tab or the image URL there before building the activity, and reads back
 * the chosen item and the active tab after each click. Each started screen is checked by reading
 * the next started intent.
 */
package klik.community;

import klik.StandIn;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static klik.StandIn.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.plot.AppSession;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.BannerDetails;
import com.lordetor.klik.ui.view.meldevio.CommunityNews;
import com.lordetor.klik.ui.view.meldevio.FullScreenImageActivity;
import com.lordetor.klik.ui.view.meldevio.ViewPdf;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.*;

/** News and bulletins, and the full-screen image they open. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndImagesTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * JUnit applies the rule before this method runs, so every test here starts from the session
     * StandIn.signedIn() sets up on top of the rule's backend.
     */
    @Before public void signIn() {
        StandIn.signedIn();
    }

    @Test
    public void newsAndBulletinsOpenTheirPages() {
        // Set before setup() so the screen opens on the news list; switching tabs later writes the
        // other value into this same field.
        AppSession.meldeVioTab = "communitynews";
        CommunityNews a = Robolectric.buildActivity(CommunityNews.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvNewsBulletin);
        assertEquals(2, rv.getAdapter().getItemCount());
        row(rv, 0).findViewById(R.id.card_view).performClick();
        Intent banner = nextStarted();
        assertEquals(BannerDetails.class.getName(), banner.getComponent().getClassName());
        // The click stores the tapped row's id in AppSession.choice; "101" is the first news
        // item's id.
        assertEquals("101", AppSession.choice);

        // The RecyclerView found earlier is kept and read again after the switch, so the same view
        // now shows the bulletin rows.
        a.tabGroup.setPosition(1, true);
        assertEquals("managementbulletin", AppSession.meldeVioTab);
        // Only the first two texts of the row, heading then date, are compared; any further texts
        // are ignored.
        assertEquals(List.of("AGM notice", "01/12/2026"), texts(row(rv, 0)).subList(0, 2));
        row(rv, 0).findViewById(R.id.card_view).performClick();
        Intent pdf = nextStarted();
        assertEquals(ViewPdf.class.getName(), pdf.getComponent().getClassName());
        // The PDF screen gets the bulletin heading as its "heading" extra.
        assertEquals("AGM notice", pdf.getStringExtra("heading"));
    }

    @Test
    public void fullScreenImageShowsThePickedImage() {
        AppSession.fullScreenImageUrl = "https://prop.backend.example/files/committee/chair.png";
        FullScreenImageActivity a = Robolectric.buildActivity(FullScreenImageActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivFullScreen).getVisibility());
        a.findViewById(R.id.btnBack).performClick();
        // The back button finishes the activity instead of starting another screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void fullScreenImageWithoutAnImageHidesTheView() {
        // An empty URL is the no-image case, and the view is then GONE rather than merely
        // invisible.
        AppSession.fullScreenImageUrl = "";
        FullScreenImageActivity a = Robolectric.buildActivity(FullScreenImageActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.ivFullScreen).getVisibility());
    }
}
