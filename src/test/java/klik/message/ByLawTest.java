/*
 * Checks that ByLaw shows the signed-in property's house-rules PDF with an enabled download
 * button. It also checks that a user whose Cssuserid is changed to 502 gets the file-not-found
 * dialog and a disabled download button.
 */
package klik.message;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.ByLaw;

import klik.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static klik.StandIn.*;
import static org.junit.Assert.*;

/** The by-law: the property's house-rules PDF, or "file not found" for a property that has none. */
@RunWith(RobolectricTestRunner.class)
public class ByLawTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void byLawShowsTheHouseRulesPdf() {
        // Sign-in is done in each test rather than in @Before because the second test changes the
        // user right after signing in.
        StandIn.signedIn();
        ByLaw a = Robolectric.buildActivity(ByLaw.class).setup().get();
        PDFView pdf = a.findViewById(R.id.pdfView);
        await(() -> pdf.getPageCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPdfViewer).getVisibility());
        assertTrue(a.findViewById(R.id.btnDownload).isEnabled());
    }

    @Test
    public void aPropertyWithoutByLawSaysFileNotFound() {
        // The change is committed before the activity is built, so ByLaw sees user 502 on its
        // first load.
        StandIn.signedIn().edit().putString("Cssuserid", "502").commit();
        ByLaw a = Robolectric.buildActivity(ByLaw.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("FILE NOT FOUND.", ((TextView) d.findViewById(R.id.tvErrorTitle)).getText().toString());
        assertFalse(a.findViewById(R.id.btnDownload).isEnabled());
    }
}
