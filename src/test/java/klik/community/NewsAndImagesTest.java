package klik.community;

import klik.StandIn;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static klik.StandIn.*;

import android.view.View;

import app.plot.AppSession;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.FullScreenImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

/** News and bulletins, and the full-screen image they open. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndImagesTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    @Test
    public void fullScreenImageShowsThePickedImage() {
        AppSession.fullScreenImageUrl = "https://prop.backend.example/files/committee/chair.png";
        FullScreenImageActivity a = Robolectric.buildActivity(FullScreenImageActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivFullScreen).getVisibility());
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fullScreenImageWithoutAnImageHidesTheView() {
        AppSession.fullScreenImageUrl = "";
        FullScreenImageActivity a = Robolectric.buildActivity(FullScreenImageActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.ivFullScreen).getVisibility());
    }
}
