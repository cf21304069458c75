/*
 * Covers four small screens: Help closing on back, InviteUsers sharing a download link through a
 * chooser, Language loading names from the server and saving the choice, and TransactionHistory
 * totalling months for the unit. Screens that load from the server are polled with StandIn.await
 * until their text or dialog settles.
 */
package klik.meldgz;

import klik.StandIn;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.Help;
import com.lordetor.klik.ui.view.meldevio.InviteUsers;
import com.lordetor.klik.ui.view.meldevio.Language;
import com.lordetor.klik.ui.view.meldevio.TransactionHistory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import klik.stub.Store;

import static org.junit.Assert.*;

/** The older meldevio pages: Help, InviteUsers, Language and TransactionHistory. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Rule public final StandIn standIn = new StandIn();

    @Before public void start() {
        StandIn.signedIn();
    }

    @Test public void helpBackCloses() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        help.findViewById(R.id.btnBack).performClick();
        assertTrue(help.isFinishing());
    }

    @Test public void inviteSharesTheDownloadLink() {
        InviteUsers invite = Robolectric.buildActivity(InviteUsers.class).setup().get();
        invite.findViewById(R.id.btnShare).performClick();
        // Sharing starts a chooser, and the actual send intent with the link text rides inside it
        // as EXTRA_INTENT.
        Intent chooser = StandIn.next(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("This link to download is https://www.app-portal.example/download", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test public void languagesFromTheServerAndTheChoiceIsStored() throws Exception {
        Language language = Robolectric.buildActivity(Language.class).setup().get();
        RadioButton malay = (RadioButton) language.malayButton;
        // The label is replaced once the server's names arrive, so the test waits for the expected
        // name.
        StandIn.await(() -> malay.getText().toString().equals("Bahasa Melayu"));
        assertEquals("Bahasa Melayu", malay.getText().toString());
        malay.performClick();
        // Picking a language writes its code, here 3, under Language in the spUserSettings
        // preferences.
        assertEquals("3", RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("Language", ""));
    }

    @Test public void twoLanguagesFromTheServerLeaveTheButtonsTheirLabels() throws Exception {
        com.google.gson.JsonArray names = standIn.server.store.list("meldgzLanguages");
        // Removing the third name leaves two, and the screen then keeps the button's
        // string-resource label instead of a server name.
        names.remove(2);
        Language language = Robolectric.buildActivity(Language.class).setup().get();
        StandIn.await(() -> language.languageNames.size() == 2 && !language.progressDialog.isShowing());
        assertEquals(language.getString(R.string.w_malay), language.malayButton.getText().toString());
    }

    @Test public void historyOfTheChosenMonths() throws Exception {
        TransactionHistory history = Robolectric.buildActivity(TransactionHistory.class).setup().get();
        // The total stays empty until the statement loads; the default range gives 275.00 and
        // stops short of September.
        StandIn.await(() -> history.totalAmountText.getText().length() > 0);
        assertEquals("275.00", history.totalAmountText.getText().toString());
        assertTrue(StandIn.texts(history).contains("December 2026"));
        assertFalse(StandIn.texts(history).contains("September 2026"));

        ((Spinner) history.findViewById(R.id.ddlMonth)).setSelection(2);
        // Spinner position 2 widens the range and raises the total to 525.00, so the added months
        // carry 250.00 and September appears.
        StandIn.await(() -> history.totalAmountText.getText().toString().equals("525.00"));
        assertTrue(StandIn.texts(history).contains("September 2026"));
    }

    @Test public void unitWithoutStatementShowsTheServersReasonAndLeaves() throws Exception {
        // commit writes the unit code before the activity reads it; a unit with no statement makes
        // the screen toast the server's reason and finish.
        RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).edit().putString("Deptcode", "Z99").commit();
        TransactionHistory history = Robolectric.buildActivity(TransactionHistory.class).setup().get();
        StandIn.await(history::isFinishing);
        assertEquals("No statement was found for this unit.", ShadowToast.getTextOfLatestToast());
    }
}
