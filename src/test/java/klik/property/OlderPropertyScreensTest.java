/*
 * Exercises the older meldevio screens under Robolectric: the e-mail login, the project list, the
 * list of linked properties, linking a property with a resident login, and changing or deleting a
 * linked property. Each test builds an activity, fills its EditTexts or clicks its views, then
 * checks the next Intent from StandIn.nextStarted, the dialogs or toasts shown, the preferences
 * from StandIn.signedIn and the lists in standIn.server.store. JUnit makes a new instance for
 * every test, so the rule and settings are fresh each time. Screens that load in the background
 * are waited on with StandIn.await before anything is asserted.
 */
package klik.property;

import klik.StandIn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.MainActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import com.lordetor.klik.ui.view.meldevio.AddProperty;
import com.lordetor.klik.ui.view.meldevio.AddPropertyListing;
import com.lordetor.klik.ui.view.meldevio.AddPropertyProjectList;
import com.lordetor.klik.ui.view.meldevio.Login;
import com.lordetor.klik.ui.view.meldevio.LoginRegister;
import com.lordetor.klik.ui.view.meldevio.ManageProperty;
import com.lordetor.klik.ui.view.meldevio.MeldeVioProjectList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.plot.AppSession;
import klik.stub.Store;

import static org.junit.Assert.*;

/** The older meldevio chain: linked properties, project lists, linking by resident login, managing a property, the e-mail login. */
@RunWith(RobolectricTestRunner.class)
public class OlderPropertyScreensTest {

    /**
     * The JUnit rule; its server.store holds the "properties" list that several tests count or
     * search, and one test locks it to hold back answers.
     */
    @Rule public final StandIn standIn = new StandIn();
    /**
     * Preferences returned by StandIn.signedIn(); tests read "MarketPlaceEmail" and "Databasename"
     * from it to see what the screens wrote.
     */
    SharedPreferences settings;

    /**
     * Runs before each test, so every test starts signed in, with settings pointing at that run's
     * preferences.
     */
    @Before public void start() {
        settings = StandIn.signedIn();
    }

    /**
     * Two screens are chained. The Intent that LoginRegister's button starts is passed into
     * buildActivity, so Login opens with exactly the extras the first screen gave it. With both
     * fields filled, the e-mail must be stored under MarketPlaceEmail and MainActivity must be the
     * next start.
     */
    @Test public void loginStoresTheEmailAndOpensTheHome() {
        LoginRegister start = Robolectric.buildActivity(LoginRegister.class).setup().get();
        start.findViewById(R.id.btnLogin).performClick();
        Login login = Robolectric.buildActivity(Login.class, StandIn.nextStarted()).setup().get();
        ((EditText) login.findViewById(R.id.txtEmail)).setText("aisyah@mail.example");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("aisyah@mail.example", settings.getString("MarketPlaceEmail", ""));
        assertEquals(MainActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }

    /**
     * With the password left empty, the click must start no activity (nextStarted gives null) and
     * must leave MarketPlaceEmail unwritten, so the lookup returns its "" default.
     */
    @Test public void loginWithoutPasswordStaysPut() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.txtEmail)).setText("aisyah@mail.example");
        login.findViewById(R.id.btnLogin).performClick();
        assertNull(StandIn.nextStarted());
        assertEquals("", settings.getString("MarketPlaceEmail", ""));
    }

    /**
     * Typing "taman" must hide Sri Maju Residences. The card that is clicked next must then belong
     * to the Taman Indah project, which is why the started MainActivity carries database
     * TAMAN_INDAH.
     */
    @Test public void projectListFiltersAndOpensAProject() {
        MeldeVioProjectList list = Robolectric.buildActivity(MeldeVioProjectList.class).setup().get();
        assertTrue(StandIn.texts(list).contains("Sri Maju Residences"));
        ((EditText) list.findViewById(R.id.txtSearch)).setText("taman");
        assertFalse(StandIn.texts(list).contains("Sri Maju Residences"));
        // findViewById returns the first card_view in the view tree, which after filtering is the
        // first project left in the list.
        list.findViewById(R.id.card_view).performClick();
        Intent home = StandIn.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("TAMAN_INDAH", home.getStringExtra("database"));
    }

    /**
     * Two linked properties are expected. Clicking row 0 must start ManageProperty with that row's
     * deptcode A-01-01 and cssuserid 501, the same values that property() below builds by hand.
     */
    @Test public void listingShowsLinkedPropertiesAndOpensOne() {
        AddPropertyListing listing = Robolectric.buildActivity(AddPropertyListing.class).setup().get();
        RecyclerView rv = listing.findViewById(R.id.rcRecycler);
        // The adapter is set only after the load finishes; reading getItemCount before then would
        // hit a null adapter.
        StandIn.await(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        StandIn.row(rv, 0).findViewById(R.id.card_view).performClick();
        Intent manage = StandIn.nextStarted();
        assertEquals(ManageProperty.class.getName(), manage.getComponent().getClassName());
        assertEquals("A-01-01", manage.getStringExtra("deptcode"));
        assertEquals("501", manage.getStringExtra("cssuserid"));
    }

    /**
     * A pause and a resume while the first load is still running must not load the rows twice or
     * leave a dialog up. Back must then finish the screen and start MeldevioActivity with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Test public void aListingResumedWhileLoadingLoadsOnceAndBackLeavesIt() {
        org.robolectric.android.controller.ActivityController<AddPropertyListing> c = Robolectric.buildActivity(AddPropertyListing.class);
        // Holding the store's monitor across setup, pause and resume means the resume happens
        // while the first request is still unanswered, which is the case under test.
        synchronized (standIn.server.store) { // the stand-in answers once the test lets go
            c.setup().pause().resume();
        }
        RecyclerView rv = c.get().findViewById(R.id.rcRecycler);
        StandIn.await(() -> rv.getAdapter() != null);
        // Two rows, not four, shows the resume did not add the same properties a second time.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Every dialog opened during loading must be closed by the time the list is filled.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());

        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        Intent back = StandIn.nextStarted();
        assertEquals(com.lordetor.klik.ui.view.MeldevioActivity.class.getName(), back.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks only that flag; other flags may also be set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * The full linking path. A phone number is stored, the first project is picked, then the
     * resident login is entered on AddProperty. The store goes from two properties to three,
     * Databasename becomes SRI_MAJU, and no LoginUserPassword key is left behind.
     */
    @Test public void projectPickedThenLoginLinksTheProperty() {
        // commit() writes synchronously, so the phone number is in place before the screen is
        // built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("KEY_KLIK_SHARED_PREF", Context.MODE_PRIVATE).edit()
                .putString("KEY_PHONE_NO_SHARED_PREF", "60123456789").commit();
        AddPropertyProjectList projects = Robolectric.buildActivity(AddPropertyProjectList.class).setup().get();
        RecyclerView rv = projects.findViewById(R.id.rvProjectList);
        // Waiting for a count of 2 as well as a non-null adapter avoids clicking row 0 before the
        // rows exist.
        StandIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        StandIn.row(rv, 0).findViewById(R.id.card_view).performClick();
        Intent picked = StandIn.nextStarted();
        assertEquals(AddProperty.class.getName(), picked.getComponent().getClassName());
        assertEquals("SRI_MAJU", picked.getStringExtra("database"));

        AddProperty add = Robolectric.buildActivity(AddProperty.class, picked).setup().get();
        assertTrue(StandIn.texts(add).contains("Sri Maju Management Office"));
        ((EditText) add.findViewById(R.id.txtLogincode)).setText("a0203");
        ((EditText) add.findViewById(R.id.txtPassword)).setText("maju203");
        // The login code was typed in lower case ("a0203"), and the link is still expected to
        // succeed.
        add.findViewById(R.id.btnLogin).performClick();
        // Earlier dialogs, such as a progress dialog, may also be the latest one. Requiring
        // tvSuccessText makes the wait end only on the success dialog.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvSuccessText) != null);
        assertTrue(StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Property is successfully added!"));
        // The two properties present at the start plus the one just linked.
        assertEquals(3, standIn.server.store.list("properties").size());
        assertEquals("SRI_MAJU", settings.getString("Databasename", ""));
        // contains() checks that the key is absent altogether, not merely empty.
        assertFalse(settings.contains("LoginUserPassword"));
    }

    /**
     * An empty login code must put an inline error on txtLogincode. A wrong password must show the
     * toast and leave the store at its two properties.
     */
    @Test public void addPropertyAsksForTheLoginFirst() {
        AddProperty add = Robolectric.buildActivity(AddProperty.class, new Intent().putExtra("database", "SRI_MAJU").putExtra("server", "db1.prop.example")
                .putExtra("serverurl", "https://prop.backend.example").putExtra("subscriber", "Sri Maju Residences")).setup().get();
        add.findViewById(R.id.btnLogin).performClick();
        // Checked straight after the click without waiting, so the empty-field error must be set
        // synchronously, before any request is made.
        assertEquals("Please enter username", ((EditText) add.findViewById(R.id.txtLogincode)).getError().toString());
        ((EditText) add.findViewById(R.id.txtLogincode)).setText("A0203");
        ((EditText) add.findViewById(R.id.txtPassword)).setText("wrong");
        add.findViewById(R.id.btnLogin).performClick();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid login ID or password.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, standIn.server.store.list("properties").size());
    }

    /**
     * Extras for ManageProperty that match row 0 of the listing (A-01-01, user 501), so tests can
     * open that screen directly without going through the list. The password extra is empty.
     */
    static Intent property() {
        return new Intent().putExtra("deptcode", "A-01-01").putExtra("servername", "db1.prop.example").putExtra("databasename", "SRI_MAJU")
                .putExtra("serverurl", "https://prop.backend.example").putExtra("username", "A0101").putExtra("password", "")
                .putExtra("deptdscp", "Block A").putExtra("lotno", "L101").putExtra("userlevel", "1").putExtra("cssuserid", "501");
    }

    /**
     * Only the login ID is changed, twice in one visit. Clearing the toasts between the two
     * changes makes the second wait end on the second change's toast, not the first one's.
     */
    @Test public void aNewLoginIdAloneIsChanged() {
        AddPropertyListing listing = Robolectric.buildActivity(AddPropertyListing.class).setup().get();
        RecyclerView rv = listing.findViewById(R.id.rcRecycler);
        StandIn.await(() -> rv.getAdapter() != null);
        StandIn.row(rv, 0).findViewById(R.id.card_view).performClick();
        ManageProperty manage = Robolectric.buildActivity(ManageProperty.class, StandIn.nextStarted()).setup().get();
        assertTrue(StandIn.texts(manage).contains("A0101"));
        ((EditText) manage.findViewById(R.id.txtNewUsername)).setText("a0101x");
        manage.findViewById(R.id.btnUpdateProfile).performClick();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your property login was changed.", ShadowToast.getTextOfLatestToast());

        // A second change on the same visit is sent with the login ID just set.
        ShadowToast.reset();
        // Runs the main looper for one second of simulated time, so tasks queued by the first
        // change finish before the second click.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ((EditText) manage.findViewById(R.id.txtNewUsername)).setText("a0101y");
        manage.findViewById(R.id.btnUpdateProfile).performClick();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your property login was changed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A new and a repeat password that differ must put an error on txtRepeatPassword
     * synchronously, with no wait.
     */
    @Test public void repeatPasswordMustMatch() {
        ManageProperty manage = Robolectric.buildActivity(ManageProperty.class, property()).setup().get();
        ((EditText) manage.findViewById(R.id.txtNewPassword)).setText("newpass");
        ((EditText) manage.findViewById(R.id.txtRepeatPassword)).setText("other");
        manage.findViewById(R.id.btnUpdateProfile).performClick();
        assertEquals("New password not same with repeat password", ((EditText) manage.findViewById(R.id.txtRepeatPassword)).getError().toString());
    }

    /**
     * Deleting must end with AppSession.loginStatus false and no store entry with cssuserid 501
     * left, and CSSManagePropertyActivity must open next.
     */
    @Test public void deletedPropertyIsGone() {
        ManageProperty manage = Robolectric.buildActivity(ManageProperty.class, property()).setup().get();
        manage.findViewById(R.id.btnDeleteProfile).performClick();
        // Boolean.FALSE.equals is false for null, so the wait goes on while loginStatus is still
        // unset.
        StandIn.await(() -> Boolean.FALSE.equals(AppSession.loginStatus));
        for (JsonElement p : standIn.server.store.list("properties"))
            assertNotEquals("501", Store.str(p.getAsJsonObject().get("cssuserid")));
        // This started Intent is looked up through StandIn.next with the activity, not through
        // nextStarted.
        assertEquals(CSSManagePropertyActivity.class.getName(), StandIn.next(manage).getComponent().getClassName());
    }
}
