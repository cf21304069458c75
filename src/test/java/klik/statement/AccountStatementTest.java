/*
 * Runs the meldevio AccountStatement screen under Robolectric for a signed-in user and checks what
 * it shows and where its buttons lead. The tests read the screen's texts and click its month rows
 * and buttons. They then check the next started intent, the latest toast or the latest dialog. One
 * test first edits the statement in the server's store, so the screen loads changed data. Screens
 * that should load a statement go through open, which returns only once the December month text is
 * on show.
 */
package klik.statement;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.AccountStatement;
import com.lordetor.klik.ui.view.meldevio.TransactionHistory;

import klik.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static klik.StandIn.await;
import static klik.StandIn.next;
import static klik.StandIn.row;
import static klik.StandIn.tap;
import static klik.StandIn.text;
import static klik.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older meldevio account statement (AccountStatementList4), its expandable months and its online-payment flag. */
@RunWith(RobolectricTestRunner.class)
public class AccountStatementTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private AccountStatement open() {
        AccountStatement a = Robolectric.buildActivity(AccountStatement.class).setup().get();
        // The month name is what signals that the statement has loaded. Callers read the totals
        // right after this returns.
        await(() -> texts(a).contains("December 2026"));
        return a;
    }

    @Test
    public void statementShowsItsMonthsAndAMonthOpensItsItems() {
        StandIn.signedIn();
        AccountStatement a = open();
        assertEquals("RM 275.00", text(a, R.id.tvTotalDue));
        assertEquals("RM 275.00", text(a, R.id.tvPreviousOutstanding));
        assertEquals("RM 275.00", text(a, R.id.tvFirstMonthBill));
        assertEquals("November 2026", text(a, R.id.tvSecondMonthName));
        assertEquals("RM -275.00", text(a, R.id.tvSecondMonthBill));
        // Clicking the first month's header opens its item list. Clicking it a second time,
        // further down, hides the list again, as the GONE check shows, so the header toggles
        // rather than only opening.
        a.findViewById(R.id.llFirstMonth).performClick();
        RecyclerView first = a.findViewById(R.id.rcFirstMonth);
        assertEquals(2, first.getAdapter().getItemCount());
        // row counts from 0, so index 1 is the month's second item.
        assertTrue(texts(row(first, 1)).contains("Sinking Fund"));
        a.findViewById(R.id.llFirstMonth).performClick();
        assertEquals(android.view.View.GONE, first.getVisibility());
        tap(a.findViewById(R.id.btnHistory));
        assertEquals(TransactionHistory.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void payNowWithoutTheAppPaymentOnlyTellsToAskTheManagement() {
        StandIn.signedIn();
        // This is changed before the screen is built, so the statement it loads carries ipayappweb
        // "web". With that value, pay-now only shows a toast and starts no activity.
        standIn.server.store.obj("statements").getAsJsonObject("A-01-01").getAsJsonObject("statement").addProperty("ipayappweb", "web");
        AccountStatement a = open();
        tap(a.findViewById(R.id.btnPayNow));
        assertEquals("Please contact your management subscribe online payment future", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    @Test
    public void anUnknownPropertyShowsTheServersErrorInADialog() {
        // A CssUniquekey the server does not know gets "Property not found." back, shown in the
        // error dialog. open() is not used here because no December month will appear.
        StandIn.signedIn().edit().putString("CssUniquekey", "NOBODY").commit();
        Robolectric.buildActivity(AccountStatement.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", ((TextView) d.findViewById(R.id.tvErrorTitle)).getText().toString());
        assertEquals("Property not found.", ((TextView) d.findViewById(R.id.tvErrorDscp)).getText().toString());
    }
}
