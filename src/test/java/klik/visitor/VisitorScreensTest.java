/*
 * Runs the visitor screens under Robolectric: the unit's visitor list tabs, the new-visitor form,
 * a visitor's pass with its QR code, re-inviting, and a gate approval. The helpers are static and
 * shared by the tests. visitors builds the list and waits for a text, and list returns the
 * RecyclerView on show. pick answers the date picker, then the time picker that follows it, and
 * visitor reads a stored visitor back out of the server's store. The tests follow each screen's
 * tap through to the intent it starts, and often build the next screen from that intent. Most
 * tests use unit A-01-01; atLinkUnit switches to a unit where tapping shares links instead of
 * opening screens.
 */
package klik.visitor;

import klik.StandIn;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorDetailsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorFRTSActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorNewRegisterActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorReinviteActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The visitor screens: lists, registering a visitor, a pass and its QR code, re-inviting, answering a gate approval. */
@RunWith(RobolectricTestRunner.class)
public class VisitorScreensTest {

    @Rule public final StandIn standIn = new StandIn();

    /**
     * The tests read the store under A-01-01, the unit this sign-in uses.
     */
    @Before public void start() {
        StandIn.signedIn();
    }

    /** Signs in to property 502 (unit B-05-02), whose visitors register through a shared link. */
    static void atLinkUnit() {
        // This runs after start() has signed in, so these commits overwrite its user id, database
        // and unit keys in the same preferences rather than starting over.
        StandIn.signedIn().edit().putString("Cssuserid", "502").putString("Databasename", "TAMAN_INDAH").putString("Deptcode", "B-05-02").commit();
    }

    /**
     * Returns the visitor list only once the given text is on screen, that is, once its data has
     * loaded.
     */
    static VisitorActivity visitors(String shown) {
        VisitorActivity a = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        StandIn.await(() -> StandIn.texts(a).contains(shown));
        return a;
    }

    /** The visitor list of the tab on show. */
    static RecyclerView list(VisitorActivity a, String shown) {
        // Each page of the pager has its own rvVisitor. Waiting for the text first makes sure the
        // page being asked for has been laid out.
        StandIn.await(() -> StandIn.texts(a).contains(shown));
        List<View> found = new ArrayList<>();
        // isShown is false for a view that is detached, or whose own visibility or any ancestor's
        // is not VISIBLE, so lists on pages not on show are left out. Index 0 below is the first
        // shown list in tree order. If none is found, get(0) throws.
        find(a.getWindow().getDecorView(), found);
        return (RecyclerView) found.get(0);
    }

    static void find(View v, List<View> out) {
        if (v.getId() == R.id.rvVisitor && v.isShown()) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Page 1 is the recent-visitors tab. Passing false skips the scroll animation, so the page
     * changes at once.
     */
    static void recentTab(VisitorActivity a) {
        ((ViewPager2) a.findViewById(R.id.viewPagerVisitor)).setCurrentItem(1, false);
    }

    /** Taps a date field and answers its date picker, then the time picker that follows it. */
    static void pick(View field, int year, int month, int day, int hour, int minute) {
        StandIn.tap(field);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 11 is shown as 12 in the field, as the "20/12/"
        // check later asserts.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens a time picker. Without this wait, the cast below could still
        // get the date dialog.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours are 24-hour: 18 and 0 end up stored as 06:00 PM.
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> true);
    }

    /**
     * Returns the first visitor in the unit's array with exactly this name, or null if there is
     * none.
     */
    static JsonObject visitor(StandIn standIn, String dept, String name) {
        for (var v : standIn.server.store.obj("visitors").getAsJsonArray(dept))
            if (name.equals(v.getAsJsonObject().get("visitorname").getAsString())) return v.getAsJsonObject();
        return null;
    }

    @Test public void visitorsShowTheUnitsVisitorsAndRegisterOpensTheForm() {
        // The first tab lists active visitors and the register button. The recent visitor checked
        // next only shows on tab 1.
        VisitorActivity a = visitors("Lim Wei");
        assertTrue(StandIn.texts(a).contains("Register a visitor"));
        assertFalse(StandIn.texts(a).contains("Ravi Kumar"));
        recentTab(a);
        list(a, "Ravi Kumar");

        StandIn.tap(a.findViewById(R.id.btnRegister));
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // use effectively final locals.
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = StandIn.next(a)) != null);
        assertEquals(VisitorNewRegisterActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test public void aUnitOfLinksSharesTheRegistrationAndReinviteLinks() {
        // At this unit, register shares a registration link through a chooser, and the server
        // records one registration.
        atLinkUnit();
        VisitorActivity a = visitors("Register a visitor");
        StandIn.tap(a.findViewById(R.id.btnRegister));
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = StandIn.next(a)) != null);
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        Intent shared = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://www.app-portal.example/visitor/register?code="));
        assertEquals(1, standIn.server.store.list("registrations").size());

        recentTab(a);
        RecyclerView rv = list(a, "Siti Aminah");
        // Tapping a recent visitor's status text at this unit shares a reinvite link for item V3.
        // At A-01-01 the same tap opens VisitorReinviteActivity, as a later test shows.
        StandIn.tap(StandIn.row(rv, 0).findViewById(R.id.tvStatusDscp));
        StandIn.await(() -> (next[0] = StandIn.next(a)) != null);
        shared = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.app-portal.example/visitor/reinvite?item=V3", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test public void aNewVisitorGetsAPassWithItsQrCode() {
        VisitorNewRegisterActivity n = Robolectric.buildActivity(VisitorNewRegisterActivity.class).setup().get();
        AutoCompleteTextView purpose = n.getPurposeDropdown();
        // The purpose list loads from the server. Three entries means it has arrived and index 1
        // can be picked.
        StandIn.await(() -> purpose.getAdapter() != null && purpose.getAdapter().getCount() == 3);
        ((EditText) n.findViewById(R.id.etVisitorName)).setText("Tan Mei");
        ((EditText) n.findViewById(R.id.etVehicleNo)).setText("pqr 55");
        ((EditText) n.findViewById(R.id.etPhoneNumber)).setText("60177778888");
        // The dropdown row is built directly from the adapter, and its name view is clicked. Row 1
        // is Delivery, as the next wait confirms.
        purpose.getAdapter().getView(1, null, new android.widget.FrameLayout(n)).findViewById(R.id.tvName).performClick();
        StandIn.await(() -> "Delivery".equals(purpose.getText().toString()));
        pick(n.findViewById(R.id.tvStartDate), 2026, 11, 20, 9, 30);
        pick(n.findViewById(R.id.tvEndDate), 2026, 11, 20, 18, 0);
        assertEquals("20/12/2026 09:30 AM", StandIn.text(n, R.id.tvStartDate));
        // All six fields are filled, so save is on.
        assertTrue(n.getSaveButton().isEnabled());

        StandIn.tap(n.getSaveButton());
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = StandIn.next(n)) != null);
        JsonObject added = visitor(standIn, "A-01-01", "Tan Mei");
        assertEquals("Delivery", added.get("purpose").getAsString());
        // The vehicle number is stored upper-cased from "pqr 55". The dates are stored as
        // year/month/day with a 12-hour time, unlike the day/month/year field.
        assertEquals("PQR 55", added.get("vehicleno").getAsString());
        assertEquals("2026/12/20 09:30 AM", added.get("startdatetime").getAsString());
        assertEquals("2026/12/20 06:00 PM", added.get("enddatetime").getAsString());
        // Saving closes the form. The details screen is built from the intent it started.
        assertTrue(n.isFinishing());

        VisitorDetailsActivity d = Robolectric.buildActivity(VisitorDetailsActivity.class, next[0]).setup().get();
        StandIn.await(() -> StandIn.texts(d).contains("Tan Mei"));
        // The pin shown under the QR code is the codeno the server stored for the new visitor.
        assertEquals(added.get("codeno").getAsString(), StandIn.text(d, R.id.tvQRCode));
        assertNotNull(((BitmapDrawable) ((ImageView) d.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap());
    }

    @Test public void saveStaysOffUntilEveryFieldIsFilled() {
        VisitorNewRegisterActivity n = Robolectric.buildActivity(VisitorNewRegisterActivity.class).setup().get();
        ((EditText) n.findViewById(R.id.etVisitorName)).setText("Tan Mei");
        ((EditText) n.findViewById(R.id.etVehicleNo)).setText("PQR 55");
        pick(n.findViewById(R.id.tvStartDate), 2026, 11, 20, 9, 30);
        pick(n.findViewById(R.id.tvEndDate), 2026, 11, 20, 18, 0);
        // The purpose is set straight into the field rather than through the dropdown. With the
        // phone still empty, save must stay off.
        n.getPurposeDropdown().setText("Delivery");
        assertFalse(n.getSaveButton().isEnabled());
        ((EditText) n.findViewById(R.id.etPhoneNumber)).setText("60177778888");
        assertTrue(n.getSaveButton().isEnabled());
        ((EditText) n.findViewById(R.id.etVisitorName)).setText("");
        assertFalse(n.getSaveButton().isEnabled());
    }

    /** The device's picture store, where the share button saves the QR code; it keeps what the n-th picture wrote. */
    public static final class Pictures extends android.content.ContentProvider {
        /**
         * Holds one buffer per insert, in insert order. The Uri of the n-th insert ends in id n,
         * counting from 1.
         */
        final List<java.io.ByteArrayOutputStream> files = new ArrayList<>();
        /**
         * When true, insert returns null, so the picture is refused.
         */
        boolean full;
        @Override public boolean onCreate() { return true; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            if (full) return null;
            files.add(new java.io.ByteArrayOutputStream());
            // size() is read after the add, so the first insert gets id 1.
            android.net.Uri at = android.content.ContentUris.withAppendedId(uri, files.size());
            // Robolectric's shadow resolver then hands this buffer to anyone who opens an output
            // stream on the Uri, so the app's writes land in files.
            org.robolectric.Shadows.shadowOf(getContext().getContentResolver()).registerOutputStream(at, files.get(files.size() - 1));
            return at;
        }
        /**
         * Only insert is used. The other operations return null, 0 or a fixed type.
         */
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test public void anActiveVisitorOpensItsPassAndSharesTheQrCode() {
        // Registering under MediaStore.AUTHORITY routes the app's inserts into the device's
        // picture store to Pictures.
        Pictures pictures = Robolectric.setupContentProvider(Pictures.class, android.provider.MediaStore.AUTHORITY);
        VisitorActivity a = visitors("Lim Wei");
        StandIn.tap(StandIn.row(list(a, "Lim Wei"), 0).findViewById(R.id.cvContainer));
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = StandIn.nextStarted()) != null);
        assertEquals(VisitorDetailsActivity.class.getName(), next[0].getComponent().getClassName());

        VisitorDetailsActivity d = Robolectric.buildActivity(VisitorDetailsActivity.class, next[0]).setup().get();
        // The share text below is built from propertyUnit, so the wait also needs it loaded.
        StandIn.await(() -> StandIn.texts(d).contains("Lim Wei") && d.propertyUnit != null);
        assertTrue(StandIn.texts(d).containsAll(List.of("WXY 1234", "Family visit", "KLIKVP-V1")));
        assertNotNull(((BitmapDrawable) ((ImageView) d.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap());

        StandIn.tap(d.getBtnSendQRCode());
        Intent chooser = StandIn.next(d);
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        // Passing the text as the message shows the whole invitation if the check fails.
        assertTrue(text, text.startsWith("Dear Lim Wei, you have been invited to " + d.propertyUnit + "."));
        assertTrue(text, text.endsWith("The QR pin code is KLIKVP-V1."));
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // A non-empty first buffer means the QR image was written through the first insert.
        assertTrue(pictures.files.get(0).size() > 0);

        // A gallery that refuses the picture still lets the invitation go out as text.
        pictures.full = true;
        // Moves the paused main looper's clock on one second and runs whatever falls due before
        // the second tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        StandIn.tap(d.getBtnSendQRCode());
        shared = StandIn.next(d).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("The QR pin code is KLIKVP-V1."));
        // Since the insert returned null, the share carries the text only and no stream.
        assertNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test public void aRecentVisitorIsReinvitedForANewVisit() {
        VisitorActivity a = visitors("Lim Wei");
        recentTab(a);
        // At A-01-01, tapping the status text opens the reinvite screen instead of sharing a link.
        StandIn.tap(StandIn.row(list(a, "Ravi Kumar"), 0).findViewById(R.id.tvStatusDscp));
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = StandIn.nextStarted()) != null);
        assertEquals(VisitorReinviteActivity.class.getName(), next[0].getComponent().getClassName());

        VisitorReinviteActivity r = Robolectric.buildActivity(VisitorReinviteActivity.class, next[0]).setup().get();
        StandIn.await(() -> StandIn.texts(r).contains("Ravi Kumar"));
        assertTrue(StandIn.texts(r).containsAll(List.of("BKL 889", "Contractor")));
        // Name, vehicle and purpose come filled from the earlier visit; save stays off until both
        // dates are picked.
        assertFalse(r.getBtnSave().isEnabled());
        pick(r.getTvStartDate(), 2026, 11, 22, 8, 0);
        pick(r.getTvEndDate(), 2026, 11, 22, 17, 0);
        StandIn.tap(r.getBtnSave());
        StandIn.await(() -> StandIn.next(r) != null);
        // The reinvite is stored as a new, third entry after the two seeded visitors. It keeps the
        // name and purpose and takes the new dates.
        assertEquals(3, standIn.server.store.obj("visitors").getAsJsonArray("A-01-01").size());
        JsonObject again = standIn.server.store.obj("visitors").getAsJsonArray("A-01-01").get(2).getAsJsonObject();
        assertEquals("Ravi Kumar", again.get("visitorname").getAsString());
        assertEquals("Contractor", again.get("purpose").getAsString());
        assertEquals("2026/12/22 08:00 AM", again.get("startdatetime").getAsString());
    }

    @Test public void anApprovalIsAnsweredAndTheScreenCloses() {
        Intent i = new Intent().putExtra("approvalcode", "AP1").putExtra("notificationid", "N1");
        VisitorFRTSActivity f = Robolectric.buildActivity(VisitorFRTSActivity.class, i).setup().get();
        StandIn.await(() -> StandIn.texts(f).contains("Ahmad"));
        assertTrue(StandIn.texts(f).contains("Visitor"));
        // Opening the approval already marks notification N1 as read, before any button is
        // pressed.
        assertEquals("1", standIn.server.store.list("notifications").get(0).getAsJsonObject().get("Userread").getAsString());

        StandIn.tap(f.findViewById(R.id.btnApproval));
        StandIn.await(f::isFinishing);
        // Approving sets approvalstt to 1 and closes the screen.
        assertEquals("1", standIn.server.store.list("approvals").get(0).getAsJsonObject().get("approvalstt").getAsString());
    }

    @Test public void anApprovalNotForThisUserShowsTheServersError() {
        // AP9 is not an approval for this user. The server's message shows as a toast, and adapter
        // stays null since no approval data is loaded.
        Intent i = new Intent().putExtra("approvalcode", "AP9").putExtra("notificationid", "N1");
        VisitorFRTSActivity f = Robolectric.buildActivity(VisitorFRTSActivity.class, i).setup().get();
        StandIn.await(() -> "Approval request not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(f.adapter);
    }
}
