/*
 * Checks the document screens: the meeting-minutes list opening its PDF, the missing-file case,
 * the standalone PDF viewer, and a message that is marked read and opens its image full screen.
 * Screens are chained by taking each started intent and building the next activity from it. PDF
 * pages arrive asynchronously, so the tests wait on the page count before checking it.
 */
package klik.meldgz;

import klik.StandIn;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.MeetingMinutes;
import com.lordetor.klik.ui.view.meldevio.MeetingMinutesViewDetails;
import com.lordetor.klik.ui.view.meldevio.ViewPdf;
import com.lordetor.klik.ui.view.meldevio.message.MessageDetails;
import com.lordetor.klik.ui.view.meldevio.message.MessageFullScreenImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.plot.AppSession;
import klik.stub.Store;

import static org.junit.Assert.*;

/** The older meldevio documents: meeting minutes and their PDF, ViewPdf, a message and its image. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Rule public final StandIn standIn = new StandIn();

    @Before public void start() {
        StandIn.signedIn();
    }

    @Test public void minutesListOpensTheMinutesPdf() throws Exception {
        MeetingMinutes minutes = Robolectric.buildActivity(MeetingMinutes.class).setup().get();
        // The minutes list shows the seeded meeting title, and tapping its card opens the details
        // screen with that title.
        assertTrue(StandIn.texts(minutes).contains("Annual General Meeting 2026"));
        minutes.findViewById(R.id.card_view).performClick();
        MeetingMinutesViewDetails details = Robolectric.buildActivity(MeetingMinutesViewDetails.class, StandIn.next(minutes)).setup().get();
        assertEquals("Annual General Meeting 2026", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        PDFView pdf = details.findViewById(R.id.pdfView);
        // Waits until the PDF view has loaded pages; the seeded minutes file has exactly one page.
        StandIn.await(() -> pdf.getPageCount() > 0);
        assertEquals(1, pdf.getPageCount());
        // Download is offered once a file is present.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnDownload).getVisibility());
    }

    @Test public void minutesWithoutFileSayFileNotFound() {
        // The details screen is built here without an intent, so its title and URL come from the
        // shared session; the empty URL brings up the error dialog.
        AppSession.meetingMinutesTitle = "Board meeting";
        AppSession.meetingMinutesUrl = "";
        MeetingMinutesViewDetails details = Robolectric.buildActivity(MeetingMinutesViewDetails.class).setup().get();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvErrorTitle);
        assertEquals("FILE NOT FOUND.", title.getText().toString());
        // Without a file the download button is disabled as well.
        assertFalse(details.findViewById(R.id.btnDownload).isEnabled());
    }

    @Test public void viewPdfShowsTheDocumentUnderItsHeading() throws Exception {
        // ViewPdf reads the file URL from the pdfurl extra and its title from heading.
        Intent intent = new Intent().putExtra("pdfurl", "https://prop.backend.example/cssfiles/minutes/agm-2026.pdf").putExtra("heading", "AGM");
        ViewPdf view = Robolectric.buildActivity(ViewPdf.class, intent).setup().get();
        assertEquals("AGM", ((TextView) view.findViewById(R.id.tvTitle)).getText().toString());
        PDFView pdf = view.findViewById(R.id.pdfView);
        StandIn.await(() -> pdf.getPageCount() > 0);
        assertEquals(1, pdf.getPageCount());
    }

    @Test public void messageIsShownMarkedReadAndItsImageOpens() throws Exception {
        Intent intent = new Intent().putExtra("notificationid", "N1").putExtra("heading", "Visitor arrived")
                .putExtra("content", "Your visitor Lim Wei has checked in at the guard house.").putExtra("imagefile", "https://prop.backend.example/cssfiles/servicerequest/sr-41-lift.png")
                .putExtra("pdfurl", "").putExtra("datepost", "16/12/2026");
        MessageDetails message = Robolectric.buildActivity(MessageDetails.class, intent).setup().get();
        assertTrue(StandIn.texts(message).contains("Visitor arrived"));
        // Marking the message read changes the server store, which is checked only after the
        // loading dialog has closed.
        StandIn.await(() -> !message.loadingDialog.isShowing());
        // The first stored notification gets its Userread flag set to 1.
        assertEquals("1", Store.str(standIn.server.store.list("notifications").get(0).getAsJsonObject().get("Userread")));

        message.findViewById(R.id.imgImage).performClick();
        MessageFullScreenImageActivity full = Robolectric.buildActivity(MessageFullScreenImageActivity.class, StandIn.next(message)).setup().get();
        assertEquals(View.VISIBLE, full.findViewById(R.id.ivFullScreen).getVisibility());
        // The empty pdfurl leaves the PDF button hidden.
        assertEquals(View.GONE, message.findViewById(R.id.btnPdf).getVisibility());
    }
}
