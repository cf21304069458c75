/*
 * Exercises the service-request list tabs, one request's details and PDF attachment, and the
 * new-request form with a picked file. The shared AppSession.currentScreen chooses which tab the
 * list opens on, and the history segment switches it. list() waits for the adapter so that texts
 * are read only after the list has loaded. The form test grants permissions by hand, feeds a
 * picked document through the content resolver shadow, submits, and then checks both the store and
 * a rebuilt progress list.
 */
package klik.meldgz;

import klik.StandIn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.ServiceRequest;
import com.lordetor.klik.ui.view.meldevio.ServiceRequestAttachment;
import com.lordetor.klik.ui.view.meldevio.ServiceRequestInfo;
import com.lordetor.klik.ui.view.meldevio.ServiceRequestNew;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import app.plot.AppSession;
import klik.stub.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The older service-request screens: the two tabs, one request and its attachment, a new request with a file. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestsTest {

    @Rule public final StandIn standIn = new StandIn();

    @Before public void start() {
        StandIn.signedIn();
    }

    static ServiceRequest list(String tab) throws InterruptedException {
        // Set before building so the activity opens on this tab; in these tests an empty value
        // opens the in-progress tab.
        AppSession.currentScreen = tab;
        ServiceRequest list = Robolectric.buildActivity(ServiceRequest.class).setup().get();
        // Waiting for the adapter keeps the text reads below from running before the list is
        // filled.
        StandIn.await(() -> list.rvServiceRequest.getAdapter() != null);
        return list;
    }

    @Test public void tabsListRequestsInProgressAndCompleted() throws Exception {
        ServiceRequest list = list("");
        assertTrue(StandIn.texts(list).contains("Reference No : SR-41"));
        // SR-42 is completed, so it is absent from the in-progress tab.
        assertFalse(StandIn.texts(list).contains("Reference No : SR-42"));
        list.findViewById(R.id.segmentbtnHistory).performClick();
        // The tab switch reloads the list; waiting on the filter, the one completed entry and the
        // closed dialog avoids reading the old rows.
        StandIn.await(() -> "COMPLETED".equals(list.filterStatus) && list.entries.size() == 1 && !list.loadingDialog.isShowing());
        assertTrue(StandIn.texts(list).contains("Reference No : SR-42"));
        // The switch also records the completed tab in the shared session.
        assertEquals("servicerequestcompleted", AppSession.currentScreen);
    }

    @Test public void aRequestShowsItsDetailsAndOpensItsPdf() throws Exception {
        ServiceRequest list = list("");
        StandIn.texts(list);
        list.findViewById(R.id.card_view).performClick();
        ServiceRequestInfo info = Robolectric.buildActivity(ServiceRequestInfo.class, StandIn.next(list)).setup().get();
        assertTrue(StandIn.texts(info).contains("Lift door does not close."));
        // This request has a second attachment but no third, so only the second button is shown.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btnAttachment2).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.btnAttachment3).getVisibility());

        info.findViewById(R.id.btnAttachment2).performClick();
        Intent next = StandIn.next(info);
        // The second button passes its file under the ServiceRequestAttachment1 extra name.
        assertEquals("https://prop.backend.example/cssfiles/servicerequest/sr-41-report.pdf", next.getStringExtra("ServiceRequestAttachment1"));
        ServiceRequestAttachment attachment = Robolectric.buildActivity(ServiceRequestAttachment.class, next).setup().get();
        PDFView pdf = attachment.findViewById(R.id.pdfView);
        StandIn.await(() -> pdf.getPageCount() > 0);
        assertEquals(1, pdf.getPageCount());
    }

    @Test public void newRequestWithAFileIsSubmittedAndListed() throws Exception {
        ServiceRequestNew form = Robolectric.buildActivity(ServiceRequestNew.class).setup().get();
        // Calls the permission callback directly; it shows the source-choice dialog whose folder
        // button starts the picker.
        ServiceRequestNew.onPermissionsGranted(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFolder).performClick();
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fcrack.png");
        // Registering a three-byte stream for the picked URI lets the form read the file through
        // the resolver shadow.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The result is delivered against the intent the folder button started, as a real picker
        // reply would be.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) form.findViewById(R.id.txtLocation)).setText("Pool deck");
        ((EditText) form.findViewById(R.id.txtDescription)).setText("Cracked tile near the steps.");
        form.findViewById(R.id.btnSubmit).performClick();

        // The seed holds two requests, so the new one sits at index 2.
        JsonObject saved = standIn.server.store.list("meldgzServiceRequests").get(2).getAsJsonObject();
        assertEquals("Pool deck", Store.str(saved.get("Location")));
        assertEquals(1, saved.getAsJsonArray("files").size());
        // The stored file name ends with -crack.png, the last part of the picked document path,
        // with something placed before it.
        assertTrue(saved.getAsJsonArray("files").get(0).getAsString().endsWith("-crack.png"));
        // After submit, the form opens the request list.
        assertEquals(ServiceRequest.class.getName(), StandIn.next(form).getComponent().getClassName());
        // The progress tab lists the new request under the Docno the server assigned.
        assertTrue(StandIn.texts(list("servicerequestprogress")).contains("Reference No : " + Store.str(saved.get("Docno"))));
    }

    @Test public void requestWithoutDescriptionIsNotSent() {
        ServiceRequestNew form = Robolectric.buildActivity(ServiceRequestNew.class).setup().get();
        ((EditText) form.findViewById(R.id.txtLocation)).setText("Pool deck");
        form.findViewById(R.id.btnSubmit).performClick();
        // A missing description is flagged on its own field, and the store keeps only its two
        // seeded requests.
        assertEquals("Please enter Description", ((EditText) form.findViewById(R.id.txtDescription)).getError().toString());
        assertEquals(2, standIn.server.store.list("meldgzServiceRequests").size());
    }
}
