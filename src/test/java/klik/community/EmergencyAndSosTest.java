package klik.community;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragment;
import app.ui.callbacks.SosDialogFragment;

import com.google.gson.JsonArray;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.MainActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.EmergencyContactActivity;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static klik.StandIn.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** From the home's property services: emergency contacts by group (call one) and the SOS alert. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyAndSosTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    /** The home screen, with its service grid loaded. */
    private HomeFragment home() {
        // setup runs the activity up to resumed, but the home fragment and its grid are filled
        // later through work posted to the main looper, hence the await.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A HomeFragment being present is not enough; both its grid field and the grid's adapter
        // must be set before cells can be found.
        await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment
                && ((HomeFragment) f).categoriesRecycler != null && ((HomeFragment) f).categoriesRecycler.getAdapter() != null));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError();
    }

    /** Taps the home grid's service of that title. */
    private void tapService(HomeFragment home, String title) {
        RecyclerView grid = home.categoriesRecycler;
        // Each cell is laid out through row before its texts are read, because unbound cells have
        // no text; the first cell whose visible texts contain the title is tapped.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = row(grid, i);
            if (texts(item).contains(title)) {
                // tap first lets 1.5 s of looper time pass, so a tap soon after an earlier one is
                // not dropped by the screen's one-second guard.
                tap(item.findViewById(R.id.ibCategory));
                return;
            }
        }
        throw new AssertionError(title + " not on the home");
    }

    private SosDialogFragment openSos(HomeFragment home) {
        tapService(home, "SOS");
        // Idling runs the fragment transaction that shows the dialog, so the dialog is in the
        // fragment manager before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SosDialogFragment sos = (SosDialogFragment) home.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SosDialogFragment).findFirst().orElseThrow();
        // The dialog cannot be cancelled by back or an outside touch, so the tests close it only
        // through its own buttons.
        assertFalse(sos.isCancelable());
        return sos;
    }

    @Test
    public void contactsByGroupAndCallOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapService(home(), "Emergency Contact");
        Intent open = nextStarted();
        assertEquals(EmergencyContactActivity.class.getName(), open.getComponent().getClassName());
        EmergencyContactActivity a = Robolectric.buildActivity(EmergencyContactActivity.class, open).setup().get();
        RecyclerView groups = a.getRvEmergencyContactParent();
        await(() -> groups.getAdapter() != null);
        // The seeded property has three groups on this screen; Management is at index 1.
        assertEquals(3, groups.getAdapter().getItemCount());
        // texts keeps only visible, non-empty texts, so each contact gives its name, its number as
        // stored and its Call label.
        assertEquals(List.of("Management", "Management office", "0378880001", "Call", "Building technician", "0125557788", "Call"),
                texts(row(groups, 1)));
        RecyclerView management = row(groups, 1).findViewById(R.id.rvEmergencyContactChild);
        // The second Management contact's call area is tapped, so the dialled number is
        // 0125557788.
        tap(row(management, 1).findViewById(R.id.clContainerCall));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0125557788", call.getDataString());
    }

    @Test
    public void aPropertyWithoutContactsShowsTheEmptyText() {
        // The signed-in session's Databasename is SRI_MAJU, so removing that entry leaves the
        // property with no contact groups.
        standIn.server.store.obj("contactGroups").remove("SRI_MAJU");
        EmergencyContactActivity a = Robolectric.buildActivity(EmergencyContactActivity.class).setup().get();
        // Once loading ends, the empty text shows; the list and the progress bar must then both be
        // gone.
        await(() -> a.getTvNoContentAvailable().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.getRvEmergencyContactParent().getVisibility());
        assertEquals(View.GONE, a.getPbLoading().getVisibility());
    }

    @Test
    public void sosFromTheHomeIsSentToTheGuardHouse() {
        SosDialogFragment sos = openSos(home());
        assertEquals(View.GONE, sos.returnHomeCard.getVisibility());
        tap(sos.yesButton);
        // Yes sends the alert in the background. Once the server accepts it, the dialog swaps the
        // send card for the return-home card.
        await(() -> sos.returnHomeCard.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sos.sendSosCard.getVisibility());
        JsonArray sent = standIn.server.store.list("sosAlerts");
        assertEquals(1, sent.size());
        assertEquals("A-01-01", sent.get(0).getAsJsonObject().get("deptcode").getAsString());
        // The not-empty check below keeps this equality from passing on two empty ids.
        assertEquals(sos.phoneId, sent.get(0).getAsJsonObject().get("phoneid").getAsString());
        assertFalse(sos.phoneId.isEmpty());
        tap(sos.returnHomeButton);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(sos.isAdded());
    }

    @Test
    public void anSosTheServerRefusesShowsItsErrorAndStaysOpen() {
        HomeFragment home = home();
        // This is changed after the home has loaded and before the dialog opens, so the SOS
        // request goes out with a user id that is not the seeded 501.
        RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", 0).edit().putString("Cssuserid", "999").commit();
        SosDialogFragment sos = openSos(home);
        tap(sos.yesButton);
        // The server's refusal message appears as a toast, the send card stays, and nothing is
        // stored.
        await(() -> "Property not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, sos.sendSosCard.getVisibility());
        assertTrue(standIn.server.store.list("sosAlerts").isEmpty());
        // No closes the dialog without sending anything.
        tap(sos.noButton);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(sos.isAdded());
    }
}
