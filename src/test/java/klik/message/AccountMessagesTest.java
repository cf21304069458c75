/*
 * Drives the older CSSAccountMessages list and its details screen against the StandIn rule's
 * server store, whose notifications list the tests expect to hold three entries. Each test builds
 * the list activity and waits for the RecyclerView adapter to be set before counting rows. It then
 * checks both the screen and the store: opening a message turns its Userread to "1", clear-all and
 * swipe remove records, and a pause and resume during loading must not double the list.
 */
package klik.message;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.CSSAccountMessages;
import com.lordetor.klik.ui.view.meldevio.CSSAccountMessagesDetails;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static klik.StandIn.*;
import static org.junit.Assert.*;

/** The older message list: one message opened (and marked read), then all cleared. */
@RunWith(RobolectricTestRunner.class)
public class AccountMessagesTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signIn() {
        StandIn.signedIn();
    }

    @Test
    public void messagesOpenOneThenClearAll() {
        CSSAccountMessages a = Robolectric.buildActivity(CSSAccountMessages.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rcMessage);
        // Counting rows needs the adapter, and the wait makes sure it is set before the count
        // below.
        await(() -> rv.getAdapter() != null);
        assertEquals(3, rv.getAdapter().getItemCount());
        tap(row(rv, 0).findViewById(R.id.card_view));
        Intent open = next(a);
        assertEquals(CSSAccountMessagesDetails.class.getName(), open.getComponent().getClassName());
        CSSAccountMessagesDetails d = Robolectric.buildActivity(CSSAccountMessagesDetails.class, open).setup().get();
        assertEquals("Visitor arrived", text(d, R.id.tvHeading));
        // The read mark reaches the store after the details screen opens, so the test polls entry
        // 0, the row it opened, instead of checking at once.
        await(() -> "1".equals(standIn.server.store.list("notifications").get(0).getAsJsonObject().get("Userread").getAsString()));

        tap(a.findViewById(R.id.tvClearAll));
        await(() -> standIn.server.store.list("notifications").size() == 0);
        await(() -> text(a, R.id.tvNoContactAvailable).length() > 0);
        assertEquals("NO CONTENT AVAILABLE AT THE MOMENT.", text(a, R.id.tvNoContactAvailable));
    }

    @Test
    public void resumedWhileLoadingListsEachMessageOnce() {
        org.robolectric.android.controller.ActivityController<CSSAccountMessages> c = Robolectric.buildActivity(CSSAccountMessages.class);
        // Holding the store's monitor keeps the server from answering, so setup, pause and resume
        // all run while the first load is still pending, and the resume can start a second load.
        synchronized (standIn.server.store) { // the stand-in answers once the test lets go
            c.setup().pause().resume();
        }
        RecyclerView rv = c.get().findViewById(R.id.rcMessage);
        await(() -> rv.getAdapter() != null);
        // Three rows, not six, shows the two overlapping loads did not both add their results; the
        // loop then checks that no dialog was left showing.
        assertEquals(3, rv.getAdapter().getItemCount());
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());
    }

    @Test
    public void swipeDeletesOneAndSaysSo() {
        CSSAccountMessages a = Robolectric.buildActivity(CSSAccountMessages.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rcMessage);
        await(() -> rv.getAdapter() != null);
        // onSwiped is called directly with LEFT instead of a touch gesture; the row leaves the
        // adapter at once, while the toast and the store count are awaited until the delete
        // finishes.
        a.simpleCallback.onSwiped(rv.getChildViewHolder(row(rv, 0)), ItemTouchHelper.LEFT);
        assertEquals(2, rv.getAdapter().getItemCount());
        await(() -> "Notification deleted.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, standIn.server.store.list("notifications").size());
    }
}
