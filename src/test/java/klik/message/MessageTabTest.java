/*
 * Exercises the day-grouped message list in two places: the MessageFragment tab inside
 * MainActivity's ViewPager2, and the standalone MessageActivity. Outer rows are day groups, and
 * each holds a child RecyclerView of messages, so a message is reached with row() twice.
 * Notifications are added straight into the server store before a load or refresh. The tests check
 * which activity a tap starts, that a refresh regroups the list, that swipe-deleting drops an
 * emptied day group, and that clear-all empties the store.
 */
package klik.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.MainActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorFRTSActivity;

import adapters.MainTabAdapter;
import adapters.MessageAdapter;
import adapters.SwipeDeleteCallback;
import app.ui.callbacks.MessageFragment;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static klik.StandIn.*;
import static org.junit.Assert.*;

/** The dashboard's message tab and the message screen: grouped by day, refreshed, approvals, delete one, clear all. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    /**
     * Returns the store's notifications array itself, so adding to it changes what the next load
     * returns.
     */
    private com.google.gson.JsonArray notes() {
        return standIn.server.store.list("notifications");
    }

    private void add(String id, String header, String heading, String content) {
        // Every added notification shares these fixed fields and is unread and dated 16/12/2026;
        // only the id, day header, heading and content vary.
        JsonObject n = JsonParser.parseString("{\"uniquekey\": \"CSS0001\", \"deptcode\": \"A-01-01\", \"deptdscp\": \"Sri Maju Residences\","
                + " \"TimeDisplay\": \"08:00 AM\", \"Datepost\": \"16/12/2026\", \"Userread\": \"0\"}").getAsJsonObject();
        n.addProperty("notificationid", id);
        n.addProperty("MessageHeader", header);
        n.addProperty("Heading", heading);
        n.addProperty("Content", content);
        notes().add(n);
    }

    @Test
    public void messageTabGroupsByDayRefreshesAndOpensApprovalOrDetails() {
        add("N4", "Today", "[FRTS] Visitor approval", "APR-77");
        // Extra 1 asks MainActivity to open on the message tab, which the pager's current item
        // then confirms.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("INTENT_CURRENT_FRAGMENT", 1)).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        MessageFragment tab = (MessageFragment) ((MainTabAdapter) pager.getAdapter()).tabs[1].fragment;
        // Both the field and its adapter are checked for null, since either may still be unset
        // right after setup.
        await(() -> tab.rvMessage != null && tab.rvMessage.getAdapter() != null);
        RecyclerView rv = tab.rvMessage;
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Today", texts(row(rv, 0)).get(0));
        assertEquals("Earlier", texts(row(rv, 1)).get(0));
        RecyclerView today = row(rv, 0).findViewById(R.id.rvMessageChild);
        // Today holds the two seeded messages plus N4, which was appended last, so N4 is child row
        // 2.
        assertEquals(3, today.getAdapter().getItemCount());

        // N4's heading starts with [FRTS], and its tap must start VisitorFRTSActivity with the id
        // and its content as approvalcode; row 1 below, a plain message, opens the details screen
        // instead.
        tap(row(today, 2).findViewById(R.id.containerMessageBody));
        Intent approval = nextStarted();
        assertEquals(VisitorFRTSActivity.class.getName(), approval.getComponent().getClassName());
        assertEquals("N4", approval.getStringExtra("notificationid"));
        assertEquals("APR-77", approval.getStringExtra("approvalcode"));
        tap(row(today, 1).findViewById(R.id.containerMessageBody));
        Intent details = nextStarted();
        assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Bank-in slip approved", details.getStringExtra("heading"));

        // N5 uses a third header, so after the refresh the outer list should grow from two day
        // groups to three.
        add("N5", "Yesterday", "Water cut", "Water supply stops at noon.");
        SwipeRefreshLayout pull = tab.srlContainer;
        // The spinner is set by hand because onRefresh is called directly instead of through a
        // pull gesture; the assertion below shows the refresh turns it off.
        pull.setRefreshing(true);
        tab.onRefresh();
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertFalse(pull.isRefreshing());
        assertEquals(View.VISIBLE, rv.getVisibility());

        tap(tab.getView().findViewById(R.id.tvClearAll));
        await(() -> notes().isEmpty());
    }

    @Test
    public void swipeDeletesOneTheLastOfADayDropsTheDayAndClearAllDeletesEveryMessage() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvMessage);
        await(() -> rv.getAdapter() != null);
        RecyclerView today = row(rv, 0).findViewById(R.id.rvMessageChild);
        MessageAdapter child = (MessageAdapter) today.getAdapter();
        // Direction 0 is passed here; the child adapter drops N1 at once, while the store delete
        // is awaited.
        new SwipeDeleteCallback(child, a).onSwiped(today.findViewHolderForAdapterPosition(0), 0);
        assertEquals(1, child.getItemCount());
        await(() -> notes().size() == 2);
        assertTrue(notes().asList().stream().noneMatch(e -> "N1".equals(e.getAsJsonObject().get("notificationid").getAsString())));
        RecyclerView.Adapter<?> days = rv.getAdapter();
        assertEquals(2, days.getItemCount());

        RecyclerView earlier = row(rv, 1).findViewById(R.id.rvMessageChild);
        new SwipeDeleteCallback((MessageAdapter) earlier.getAdapter(), a).onSwiped(earlier.findViewHolderForAdapterPosition(0), 0);
        // Deleting Earlier's only message is expected to replace the outer adapter with a new one
        // holding just Today, hence the identity check against the saved adapter.
        await(() -> rv.getAdapter() != days && rv.getAdapter().getItemCount() == 1);
        assertEquals("Today", texts(row(rv, 0)).get(0));

        tap(a.findViewById(R.id.tvClearAll));
        await(() -> notes().isEmpty());
    }
}
