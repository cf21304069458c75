/*
 * Runs MessageActivity over the stored notifications, two under Today and one under a second day,
 * and checks the read state the server store keeps for each one. One test checks the loaded list
 * and the hidden spinner. Another opens the first message and expects only that one to be marked
 * read. The last taps the Today group's read-all control.
 */
package klik.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static klik.StandIn.*;
import static org.junit.Assert.*;

/** Messages grouped by day: one opened and marked read, all read at once. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    /**
     * Scans the notifications array for the matching notificationid and returns its Userread text,
     * or null when no entry has that id.
     */
    private String userRead(String id) {
        for (JsonElement e : standIn.server.store.list("notifications"))
            if (id.equals(e.getAsJsonObject().get("notificationid").getAsString())) return e.getAsJsonObject().get("Userread").getAsString();
        return null;
    }

    @Test
    public void loadedListIsShown() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvMessage);
        await(() -> rv.getAdapter() != null);
        assertTrue(texts(a).containsAll(List.of("Today", "Visitor arrived")));
        assertEquals(View.GONE, a.findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void messagesByDayOpenOneThatIsMarkedRead() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvMessage);
        await(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Today", texts(row(rv, 0)).get(0));
        RecyclerView today = row(rv, 0).findViewById(R.id.rvMessageChild);
        assertEquals(2, today.getAdapter().getItemCount());
        tap(row(today, 0).findViewById(R.id.containerMessageBody));
        Intent open = next(a);
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());

        MessageDetailsActivity d = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        assertTrue(texts(d).containsAll(List.of("Visitor arrived", "16/12/2026", "Your visitor Lim Wei has checked in at the guard house.")));
        // The first seeded message carries no link, so the PDF button is expected to be hidden.
        assertEquals(View.GONE, d.getPdfButton().getVisibility());
        // The read mark reaches the store after the details screen opens, so N1 is polled; N2,
        // which was never opened, must still read "0".
        await(() -> "1".equals(userRead("N1")));
        assertEquals("0", userRead("N2"));
    }

    @Test
    public void readAllMarksEveryMessageRead() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvMessage);
        await(() -> rv.getAdapter() != null);
        // Read-all sits in the Today group's header row, and the wait covers only N1 and N2, the
        // two Today messages.
        tap(row(rv, 0).findViewById(R.id.tvReadAll));
        await(() -> "1".equals(userRead("N1")) && "1".equals(userRead("N2")));
    }
}
