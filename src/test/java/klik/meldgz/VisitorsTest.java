/*
 * Tests the visitor-pass screens, where AppSession.lastScreen picks the mode Visitors or
 * VisitorNew opens in: current passes, history, adding or editing. Adds, edits and deletes are
 * checked in the server store, which starts with one pass, and in rebuilt lists, with toasts
 * carrying the outcome. inDays builds start and end times relative to the current clock so the
 * passes lie in the future.
 */
package klik.meldgz;

import klik.StandIn;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.VisitorHistoryInfo;
import com.lordetor.klik.ui.view.meldevio.VisitorInfo;
import com.lordetor.klik.ui.view.meldevio.VisitorNew;
import com.lordetor.klik.ui.view.meldevio.Visitors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.plot.AppSession;
import klik.stub.Store;

import static org.junit.Assert.*;

/** The older visitor-pass screens: Visitors (passes, history, delete), VisitorNew (add, edit), VisitorInfo, VisitorHistoryInfo. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

    @Rule public final StandIn standIn = new StandIn();

    @Before public void start() {
        StandIn.signedIn();
    }

    static String inDays(int days, String time) {
        // Formats now plus the day offset as yyyy-MM-dd and appends the time, so inDays(1, "10:00
        // AM") gives tomorrow's date followed by 10:00 AM; the long literal keeps the millisecond
        // product from overflowing int.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + days * 86400000L)) + " " + time;
    }

    @Test public void listsThePropertysPasses() {
        // visitor opens the tab of current passes.
        AppSession.lastScreen = "visitor";
        Visitors v = Robolectric.buildActivity(Visitors.class).setup().get();
        assertTrue(StandIn.texts(v).contains("Ali Hassan"));
    }

    @Test public void historyTabListsVisitsAndOpensOne() {
        // historyvisitor opens the history tab, where tapping a visit opens VisitorHistoryInfo.
        AppSession.lastScreen = "historyvisitor";
        Visitors v = Robolectric.buildActivity(Visitors.class).setup().get();
        assertTrue(StandIn.texts(v).contains("Mei Ling"));
        v.findViewById(R.id.card_view).performClick();
        Intent next = StandIn.next(v);
        assertEquals(VisitorHistoryInfo.class.getName(), next.getComponent().getClassName());
        VisitorHistoryInfo info = Robolectric.buildActivity(VisitorHistoryInfo.class, next).setup().get();
        assertTrue(StandIn.texts(info).contains("Vehicle No : ABC 987"));
    }

    @Test public void addedVisitorGetsAPassAndIsListed() {
        AppSession.lastScreen = "visitor";
        Visitors v = Robolectric.buildActivity(Visitors.class).setup().get();
        StandIn.tap(v.findViewById(R.id.btnNewVisitor));
        VisitorNew n = Robolectric.buildActivity(VisitorNew.class, StandIn.next(v)).setup().get();
        ((EditText) n.findViewById(R.id.txtVehicleNo)).setText("PQR 55");
        // The vehicle number is set first, then save fills the name and a window from tomorrow
        // morning to that afternoon.
        save(n, inDays(1, "10:00 AM"), inDays(1, "2:00 PM"));
        assertEquals("Add Successful!", ShadowToast.getTextOfLatestToast());
        // The store grows from its one seeded pass to two.
        assertEquals(2, standIn.server.store.list("meldgzVisitorPasses").size());

        Intent next = StandIn.next(n);
        assertEquals(VisitorInfo.class.getName(), next.getComponent().getClassName());
        VisitorInfo info = Robolectric.buildActivity(VisitorInfo.class, next).setup().get();
        assertTrue(StandIn.texts(info).contains("Tan Wei"));
        // The info screen draws the pass's QR code into the ImageView as a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) info.findViewById(R.id.imgQRCode)).getDrawable()).getBitmap());

        // Reset to visitor before rebuilding the list so it opens on current passes again.
        AppSession.lastScreen = "visitor";
        assertTrue(StandIn.texts(Robolectric.buildActivity(Visitors.class).setup().get()).contains("Tan Wei"));
    }

    @Test public void editFromTheListChangesThePass() {
        AppSession.lastScreen = "visitor";
        Visitors v = Robolectric.buildActivity(Visitors.class).setup().get();
        StandIn.texts(v);
        // The first row's Edit starts VisitorNew and switches the session to visitoredit, and the
        // form then opens filled with that pass.
        v.findViewById(R.id.Edit).performClick();
        Intent edit = StandIn.next(v);
        assertEquals("visitoredit", AppSession.lastScreen);
        VisitorNew n = Robolectric.buildActivity(VisitorNew.class, edit).setup().get();
        assertEquals("Ali Hassan", ((EditText) n.findViewById(R.id.txtVisitorName)).getText().toString());
        ((EditText) n.findViewById(R.id.txtVisitorName)).setText("Ali Hassan Bin Omar");
        StandIn.tap(n.findViewById(R.id.btnSave));
        assertEquals("Edit Successful!", ShadowToast.getTextOfLatestToast());
        // The edit changes the stored pass in place: it is still at index 0, now with the new
        // name.
        assertEquals("Ali Hassan Bin Omar", Store.str(standIn.server.store.list("meldgzVisitorPasses").get(0).getAsJsonObject().get("visitorname")));
    }

    @Test public void deletedVisitorIsGone() {
        AppSession.lastScreen = "visitor";
        Visitors v = Robolectric.buildActivity(Visitors.class).setup().get();
        StandIn.texts(v);
        v.findViewById(R.id.Delete).performClick();
        // Delete removes the only pass from the store and its row from the list.
        assertEquals(0, standIn.server.store.list("meldgzVisitorPasses").size());
        assertFalse(StandIn.texts(v).contains("Ali Hassan"));
    }

    @Test public void aDeleteTheServerRefusesIsNotReportedAsDone() {
        AppSession.lastScreen = "visitor";
        Visitors v = Robolectric.buildActivity(Visitors.class).setup().get();
        StandIn.texts(v);
        // Removing the pass on the server before tapping Delete makes the server refuse it; the
        // screen must neither toast success nor drop the row.
        standIn.server.store.list("meldgzVisitorPasses").remove(0);
        v.findViewById(R.id.Delete).performClick();
        assertNotEquals("Delete Successful!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.texts(v).contains("Ali Hassan"));
    }

    /** Names the visitor Tan Wei, sets the two dates and taps Save. */
    private static void save(VisitorNew n, String start, String end) {
        ((EditText) n.findViewById(R.id.txtVisitorName)).setText("Tan Wei");
        ((EditText) n.findViewById(R.id.txtStartDate)).setText(start);
        ((EditText) n.findViewById(R.id.txtEndDate)).setText(end);
        StandIn.tap(n.findViewById(R.id.btnSave));
    }

    @Test public void endBeforeStartIsRefusedAndNothingSent() {
        AppSession.lastScreen = "newvisitor";
        // newvisitor opens an empty form; an end a day before the start is refused with a toast
        // before anything is sent, leaving the one seeded pass.
        VisitorNew n = Robolectric.buildActivity(VisitorNew.class).setup().get();
        save(n, inDays(2, "10:00 AM"), inDays(1, "10:00 AM"));
        assertEquals("End Date Time cannot be less than or equal Start Date Time.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, standIn.server.store.list("meldgzVisitorPasses").size());
    }

    @Test public void withNoPurposeListAPassIsStillAdded() {
        // Empties the purpose list the form would offer, to show a pass is still saved when there
        // is no purpose to pick.
        com.google.gson.JsonArray purposes = standIn.server.store.list("meldgzVisitorPurposes");
        while (purposes.size() > 0) purposes.remove(0);
        AppSession.lastScreen = "newvisitor";
        VisitorNew n = Robolectric.buildActivity(VisitorNew.class).setup().get();
        save(n, inDays(1, "10:00 AM"), inDays(1, "2:00 PM"));
        assertEquals("Add Successful!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, standIn.server.store.list("meldgzVisitorPasses").size());
    }
}
