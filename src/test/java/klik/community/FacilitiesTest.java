package klik.community;

import klik.StandIn;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static klik.StandIn.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.plot.AppSession;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.FacilitiesBooking;
import com.lordetor.klik.ui.view.meldevio.FacilitiesBookingSchedule;
import com.lordetor.klik.ui.view.meldevio.FacilityBookingDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.*;

/** Facilities booking: facilities → a facility's calendar and slots → book; a booking's details → cancel; history. */
@RunWith(RobolectricTestRunner.class)
public class FacilitiesTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    private FacilitiesBooking openFacilities() {
        FacilitiesBooking a = Robolectric.buildActivity(FacilitiesBooking.class).setup().get();
        // facilityUnits is set when the list arrives, but the loading dialog must also exist and
        // have closed, or the rows may not be bound yet.
        await(() -> a.facilityUnits != null && a.loadingDialog != null && !a.loadingDialog.isShowing());
        return a;
    }

    /** Opens the schedule of the n-th facility, as a tap on its row does. */
    private FacilitiesBookingSchedule openSchedule(FacilitiesBooking list, int n) {
        RecyclerView units = list.findViewById(R.id.rcRecyler);
        row(units, n).findViewById(R.id.llBackground).performClick();
        Intent i = nextStarted();
        assertEquals(FacilitiesBookingSchedule.class.getName(), i.getComponent().getClassName());
        FacilitiesBookingSchedule s = Robolectric.buildActivity(FacilitiesBookingSchedule.class, i).setup().get();
        await(() -> s.timeSlots != null && !s.progressDialog.isShowing());
        return s;
    }

    private static View slot(FacilitiesBookingSchedule s, int n) {
        return row(((RecyclerView) s.findViewById(R.id.rcRecyler)), n);
    }

    private JsonObject myBooking() {
        // Matches the Partyid that signedIn writes and status A, returning the first match, or
        // null when there is none, as after a cancel.
        for (JsonElement e : standIn.server.store.obj("facilities").getAsJsonArray("bookings"))
            if (e.getAsJsonObject().get("Partyid").getAsString().equals("P1001") && e.getAsJsonObject().get("Status").getAsString().equals("A")) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void bookTwoHalfHoursOfTheFirstDay() {
        FacilitiesBooking list = openFacilities();
        // The upcoming section stays hidden while the party has no booking.
        assertEquals(View.GONE, list.findViewById(R.id.llUpcoming).getVisibility());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rcRecyler)).getAdapter().getItemCount());

        FacilitiesBookingSchedule s = openSchedule(list, 0);
        assertEquals("Swimming Pool", StandIn.text(s, R.id.tvFacilityName));
        // The seeded balance is 2 hours; the one-hour booking below leaves 1, as checked at the
        // end.
        assertEquals("Balance: 2  hours", StandIn.text(s, R.id.tvAvailableBalance));
        // The calendar strip holds three dates; the slot tapped below belongs to the first one,
        // which the stored Datebook shows to be tomorrow.
        assertEquals(3, ((LinearLayout) s.findViewById(R.id.llCalendarDate)).getChildCount());
        assertEquals(6, s.timeSlots.size());
        // rlTime2 is the layout of a slot someone else holds; rlTime3 (the party's own) and rlTime
        // (free) are checked later.
        assertEquals(View.VISIBLE, slot(s, 2).findViewById(R.id.rlTime2).getVisibility()); // 10:00 taken by a neighbour

        // Tapping slot 0, the 09:00 start, opens the confirm dialog with a spinner of end times,
        // filled asynchronously.
        slot(s, 0).findViewById(R.id.llBackground).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Spinner ends = confirm.findViewById(R.id.ddlEndTime);
        await(() -> ends.getAdapter() != null);
        assertEquals(2, ends.getAdapter().getCount());
        assertEquals("10:00AM", ends.getAdapter().getItem(1));
        // Index 1 (10:00AM) makes the booking two half hours long, 09:00 to 10:00.
        ends.setSelection(1);
        confirm.findViewById(R.id.btnYes).performClick();
        await(() -> "Booking successful.".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject booked = myBooking();
        // Datebook holds the date at midnight; LocalDate prints as yyyy-MM-dd, and the booking is
        // for the day after today.
        assertEquals(LocalDate.now().plusDays(1) + "T00:00:00", booked.get("Datebook").getAsString());
        assertEquals("09:00:00", booked.get("Timebegin").getAsString());
        assertEquals("10:00:00", booked.get("Timeend").getAsString());
        // After the booking succeeds, the schedule starts the facilities list again.
        assertEquals(FacilitiesBooking.class.getName(), nextStarted().getComponent().getClassName());

        FacilitiesBooking again = openFacilities();
        assertEquals(View.VISIBLE, again.findViewById(R.id.llUpcoming).getVisibility());
        FacilitiesBookingSchedule after = openSchedule(again, 0);
        assertEquals("Balance: 1  hours", StandIn.text(after, R.id.tvAvailableBalance));
        assertEquals(View.VISIBLE, slot(after, 0).findViewById(R.id.rlTime3).getVisibility()); // now mine
    }

    @Test
    public void cancelAnUpcomingBookingFreesItsSlot() {
        // Runs the whole booking test first, so the party holds the 09:00 to 10:00 booking on the
        // first day.
        bookTwoHalfHoursOfTheFirstDay();
        FacilitiesBooking list = openFacilities();
        RecyclerView upcoming = list.findViewById(R.id.rcUpcoming);
        View first = row(upcoming, 0);
        assertTrue(allTexts(upcoming).contains("Swimming Pool"));
        first.findViewById(R.id.llBackground).performClick();
        Intent i = nextStarted();
        // The details screen is given the booking's Itemid as the facilityitemid extra.
        assertEquals(myBooking().get("Itemid").getAsString(), i.getStringExtra("facilityitemid"));

        FacilityBookingDetails d = Robolectric.buildActivity(FacilityBookingDetails.class, i).setup().get();
        // resultCode stays null or empty until the details have loaded.
        await(() -> d.resultCode != null && !d.resultCode.isEmpty());
        assertEquals("Swimming Pool", StandIn.text(d, R.id.tvFacilityName));
        assertEquals("09:00:00 - 10:00:00", StandIn.text(d, R.id.tvTime));
        // 09:00 to 10:00 is shown as 60 mins.
        assertEquals("60 mins", StandIn.text(d, R.id.tvMins));
        d.findViewById(R.id.btnCancelBook).performClick();
        await(() -> "Booking cancelled.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(myBooking());

        FacilitiesBookingSchedule s = openSchedule(openFacilities(), 0);
        // rlTime is the free-slot layout, so the cancelled 09:00 slot is open again.
        assertEquals(View.VISIBLE, slot(s, 0).findViewById(R.id.rlTime).getVisibility());
    }

    @Test
    public void historyListsPastBookings() {
        // The screen opens on its history tab when AppSession.currentTab is history. The static is
        // reset right after loading so that later screens in the same process open on the default
        // tab.
        AppSession.currentTab = "history";
        FacilitiesBooking a = Robolectric.buildActivity(FacilitiesBooking.class).setup().get();
        await(() -> a.historyBookings != null && !a.loadingDialog.isShowing());
        AppSession.currentTab = null;
        RecyclerView rv = a.findViewById(R.id.rcRecyler);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Lays the list out so its row is bound before allTexts reads it.
        row(rv, 0);
        // A past booking shows its date, the status Completed and its begin and end times in
        // 12-hour form.
        assertTrue(allTexts(rv).containsAll(java.util.List.of("2026-01-10", "Completed", "09:00 AM 10:00 AM")));
    }

    @Test
    public void aFacilityOnlyTheOfficeBooksSaysSo() {
        // The second facility is booked only through the office, so tapping a slot shows an info
        // dialog instead of the confirm one.
        FacilitiesBookingSchedule s = openSchedule(openFacilities(), 1);
        slot(s, 0).findViewById(R.id.llBackground).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This facility is required contact management office for booking.", text(info.findViewById(R.id.tvInfo)));
        // The store still holds only its two seeded bookings, so the tap sent nothing.
        assertEquals(2, standIn.server.store.obj("facilities").getAsJsonArray("bookings").size());
    }

    /**
     * A method named text declared here hides the statically imported StandIn.text, which is why
     * the tests above call StandIn.text through its class.
     */
    private static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }
}
