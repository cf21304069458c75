/*
 * Opens the bill-payment breakdown screen for a chosen GL code and checks what it lists. For an
 * unknown code it checks the server's toast and that no adapter is set. zoom sets the shared code,
 * builds the activity and waits for its loading dialog to close before laying the screen out.
 */
package klik.meldaf;

import klik.StandIn;

import android.os.Looper;

import com.lordetor.klik.ui.view.meldevio.BillPaymentZoom;

import app.plot.AppSession;

import klik.stub.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The older meldevio statement and bill-payment screens. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentScreensTest {

    @Rule public final StandIn standIn = new StandIn();

    @Before public void start() {
        StandIn.signedIn();
    }

    BillPaymentZoom zoom(String glCode) {
        // Set first, because building the activity runs its setup at once and the code comes from
        // the shared session.
        AppSession.selectedGlCode = glCode;
        BillPaymentZoom a = Robolectric.buildActivity(BillPaymentZoom.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Up to 50 rounds of 100 ms wait at most about five seconds for the dialog, idling the
        // main looper each round so posted results run.
        for (int i = 0; i < 50 && a.dialog.isShowing(); i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        StandIn.layout(a);
        return a;
    }

    @Test public void aBillItemShowsItsBreakdown() {
        List<String> shown = StandIn.texts(zoom("SC").rcRecycler);
        assertTrue(shown.toString(), shown.contains("01/12/2026"));
        assertTrue(shown.contains("31/12/2026"));
        assertTrue(shown.contains("RM 250.00"));
    }

    @Test public void anUnknownItemShowsTheServersMessage() {
        BillPaymentZoom a = zoom("XX");
        assertEquals("Bill not found.", ShadowToast.getTextOfLatestToast());
        // For an unknown item no adapter is set at all.
        assertNull(a.rcRecycler.getAdapter());
    }
}
