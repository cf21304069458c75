/*
 * Covers the management bulletin path into ViewPDFActivity and how that activity handles a link it
 * cannot load. The first test goes from the bulletin list's single row to the PDF screen and waits
 * for PDFView to report pages. The second builds ViewPDFActivity from a hand-made intent whose
 * pdfurl has no scheme or host, and expects an error dialog, a hidden download button and no
 * rendered pages.
 */
package klik.message;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.ManagementBulletinActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static klik.StandIn.*;
import static org.junit.Assert.*;

/** The management bulletin opens its document in the PDF view; a link that is no web address is refused. */
@RunWith(RobolectricTestRunner.class)
public class BulletinPdfTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    @Test
    public void bulletinOpensItsPdf() {
        ManagementBulletinActivity list = Robolectric.buildActivity(ManagementBulletinActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvManagementBulletin);
        await(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(row(rv, 0)).containsAll(java.util.List.of("AGM notice", "01/12/2026")));
        tap(row(rv, 0).findViewById(R.id.cvContainer));
        // The row tap is expected to start ViewPDFActivity, and the toolbar title checked below
        // comes from the intent it receives.
        Intent open = next(list);
        assertEquals(ViewPDFActivity.class.getName(), open.getComponent().getClassName());

        ViewPDFActivity pdf = Robolectric.buildActivity(ViewPDFActivity.class, open).setup().get();
        assertEquals("Management Bulletin", text(pdf, R.id.toolbarTitle));
        PDFView view = pdf.findViewById(R.id.pdfView);
        // Rendering finishes after setup, so the visibility checks wait until PDFView has at least
        // one page; only then should download show and the spinner hide.
        await(() -> view.getPageCount() > 0);
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.btnDownload).getVisibility());
        assertEquals(View.GONE, pdf.findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void aPdfLinkWithoutWebAddressIsRefused() {
        // An empty title extra makes the toolbar fall back to "View Pdf", as asserted next, and
        // the relative path is the link the screen must refuse.
        Intent open = new Intent().putExtra("pdfurl", "files/agm-notice.pdf").putExtra("title", "");
        ViewPDFActivity pdf = Robolectric.buildActivity(ViewPDFActivity.class, open).setup().get();
        assertEquals("View Pdf", text(pdf, R.id.toolbarTitle));
        // The dialog is read straight after setup with no wait, so the refusal is expected to
        // happen during setup itself.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("FILE NOT FOUND.", ((TextView) d.findViewById(R.id.tvErrorTitle)).getText().toString());
        assertEquals(View.GONE, pdf.findViewById(R.id.btnDownload).getVisibility());
        assertEquals(0, ((PDFView) pdf.findViewById(R.id.pdfView)).getPageCount());
    }
}
