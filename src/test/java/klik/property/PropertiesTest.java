/*
 * Tests the Kotlin property screens: the managed list with its default marker and pull-to-refresh,
 * removal on PropertyActivity, the two project lists, linking through PropertyLoginActivity and
 * CSSAddPropertyActivity, and changing or deleting a login on CSSUpdateUserPropertyActivity. The
 * helpers property and resident search standIn.server.store, so the asserts check the server-side
 * state each tap left behind. Reloads replace a screen's adapter, so tests keep the old adapter
 * reference and wait until a different one is set. start() clears the static
 * AppSession.refreshState and refreshStatus, so a "Refresh" one test sets cannot satisfy a later
 * test's assert.
 */
package klik.property;

import klik.StandIn;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.AddPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSAddPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSProjectListActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSUpdateUserPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyLoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.plot.AppSession;
import klik.stub.Store;
import klik.stub.StubServer;

import static org.junit.Assert.*;

/** My properties (list, default, remove), the project list, linking a property by its login, changing that login. */
@RunWith(RobolectricTestRunner.class)
public class PropertiesTest {

    /**
     * A new rule per test; its server.store has the "properties", "projects" and "users" lists
     * that the helpers and asserts read.
     */
    @Rule public final StandIn standIn = new StandIn();

    /**
     * The preferences StandIn.signedIn returns are not kept here. Tests that need a preference
     * file open it from RuntimeEnvironment.
     */
    @Before public void start() {
        StandIn.signedIn();
        // These two values are asserted as "Refresh" after linking or deleting; starting from null
        // proves the current test set them.
        AppSession.refreshState = null;
        AppSession.refreshStatus = null;
    }

    /**
     * Scans "properties" for the first entry whose cssuserid equals id and returns null when there
     * is none. After a removal, tests use that null to show the property is gone.
     */
    JsonObject property(String id) {
        for (JsonElement p : standIn.server.store.list("properties"))
            if (id.equals(Store.str(p.getAsJsonObject().get("cssuserid")))) return p.getAsJsonObject();
        return null;
    }

    /**
     * Finds the project whose database is db, then the resident within it whose deptcode is dept,
     * and returns null if either is missing. The update tests read the username and password this
     * record holds after the screen saved them.
     */
    JsonObject resident(String db, String dept) {
        for (JsonElement pj : standIn.server.store.list("projects"))
            if (db.equals(Store.str(pj.getAsJsonObject().get("database"))))
                for (JsonElement r : pj.getAsJsonObject().getAsJsonArray("residents"))
                    if (dept.equals(Store.str(r.getAsJsonObject().get("deptcode")))) return r.getAsJsonObject();
        return null;
    }

    static Intent project(String db, String subscriber) {
        return new Intent().putExtra("server", "db1.prop.example").putExtra("database", db).putExtra("subscriber", subscriber)
                .putExtra("serverurl", "HTTPS://prop.backend.example");
    }

    /**
     * PhoneID "tok-1" must end up as the first user's fcmtoken. The list shows two rows, with row
     * 0 (user 501) marked default. Tapping row 1 must show "Default property updated." and set
     * propertydefault to "1" for 502 and "0" for 501. Closing that dialog reloads the list with
     * the marker moved. Tapping the new default row opens its edit screen, and Add opens the
     * project list.
     */
    @Test public void managePropertiesListsThemAndMovesTheDefault() {
        RuntimeEnvironment.getApplication().getSharedPreferences("KEY_KLIK_SHARED_PREF", Context.MODE_PRIVATE).edit().putString("PhoneID", "tok-1").commit();
        CSSManagePropertyActivity manage = Robolectric.buildActivity(CSSManagePropertyActivity.class).setup().get();
        StandIn.await(() -> manage.propertyAdapter != null);
        assertEquals(2, manage.getRvProperty().getAdapter().getItemCount());
        assertEquals("[Block A, Level 1]", StandIn.allTexts(StandIn.row(manage.getRvProperty(), 0)).toString());
        assertEquals("[Block B, Level 5]", StandIn.allTexts(StandIn.row(manage.getRvProperty(), 1)).toString());
        // The token is sent in the background, so the test waits on the store rather than
        // asserting at once.
        StandIn.await(() -> "tok-1".equals(Store.str(standIn.server.store.list("users").get(0).getAsJsonObject().get("fcmtoken"))));

        RecyclerView list = manage.getRvProperty();
        // Before the change, the marker is on row 0, user 501.
        assertEquals(View.VISIBLE, StandIn.row(list, 0).findViewById(R.id.ivSelected).getVisibility());
        StandIn.tap(StandIn.row(list, 1).findViewById(R.id.clProperty));
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Default property updated."));
        assertEquals("1", Store.str(property("502").get("propertydefault")));
        assertEquals("0", Store.str(property("501").get("propertydefault")));

        // Taken before the dialog is closed, so the reload that the close starts shows up as a new
        // adapter object.
        PropertyAdapterWatch before = new PropertyAdapterWatch(manage);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClose).performClick();
        StandIn.await(before::replaced);
        // The marker has moved from row 0 to row 1, matching the store.
        assertEquals(View.GONE, StandIn.row(manage.getRvProperty(), 0).findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.VISIBLE, StandIn.row(manage.getRvProperty(), 1).findViewById(R.id.ivSelected).getVisibility());
        // The default row opens its login screen; Add opens the project list.
        StandIn.tap(StandIn.row(manage.getRvProperty(), 1).findViewById(R.id.clProperty));
        // The TAMAN_INDAH extra shows that row 1 belongs to the Taman Indah project.
        Intent edit = StandIn.nextStarted();
        assertEquals(CSSUpdateUserPropertyActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("TAMAN_INDAH", edit.getStringExtra("database"));
        StandIn.tap(manage.findViewById(R.id.btnAddProperty));
        assertEquals(CSSProjectListActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }

    /**
     * A fourth record (cssuserid 777, A-02-03 on SRI_MAJU) is put straight into the store, which
     * the screen does not see until it refreshes. After onRefresh there must be a new adapter with
     * three rows, the third showing "Block A, Level 2", and both the refresh indicator and
     * pbLoading must be off.
     */
    @Test public void pullToRefreshShowsAPropertyLinkedElsewhere() {
        CSSManagePropertyActivity manage = Robolectric.buildActivity(CSSManagePropertyActivity.class).setup().get();
        StandIn.await(() -> manage.propertyAdapter != null);
        JsonObject linked = new JsonObject();
        linked.addProperty("cssuserid", "777");
        linked.addProperty("uniquekey", "CSS0001");
        linked.addProperty("database", "SRI_MAJU");
        linked.addProperty("deptcode", "A-02-03");
        linked.addProperty("propertydefault", "0");
        standIn.server.store.list("properties").add(linked);
        PropertyAdapterWatch before = new PropertyAdapterWatch(manage);
        // Set first, as a swipe would set it, so the later isRefreshing false proves that
        // completing the refresh cleared it.
        manage.getSrlContainer().setRefreshing(true);
        manage.onRefresh();
        StandIn.await(before::replaced);
        assertEquals(3, manage.getRvProperty().getAdapter().getItemCount());
        assertEquals("[Block A, Level 2]", StandIn.allTexts(StandIn.row(manage.getRvProperty(), 2)).toString());
        assertFalse(manage.getSrlContainer().isRefreshing());
        assertEquals(View.GONE, manage.getPbLoading().getVisibility());
    }

    /**
     * Records an activity's adapter when created. replaced() compares by reference, so it is true
     * only once propertyAdapter is a different object; the same adapter being refilled would not
     * count. It is passed to StandIn.await as before::replaced.
     */
    static final class PropertyAdapterWatch {
        final CSSManagePropertyActivity a;
        final Object first;
        PropertyAdapterWatch(CSSManagePropertyActivity a) { this.a = a; this.first = a.propertyAdapter; }
        boolean replaced() { return a.propertyAdapter != first; }
    }

    /**
     * Removal on the older screen: tap the default row, press btnRemoveProperty on the sheet, then
     * confirm with tvRemoveDialog. Afterwards user 501 is gone from the store and the new adapter
     * holds only "Block B, Level 5".
     */
    @Test public void olderPropertyScreenRemovesAProperty() {
        PropertyActivity screen = Robolectric.buildActivity(PropertyActivity.class).setup().get();
        StandIn.await(() -> screen.propertyAdapter != null);
        assertEquals("[Block A, Level 1]", StandIn.allTexts(StandIn.row(screen.getPropertyList(), 0)).toString());
        // Kept so the wait below can tell the reloaded adapter apart from this one.
        Object first = screen.propertyAdapter;
        // The default row opens the remove sheet, then its confirm dialog.
        StandIn.tap(StandIn.row(screen.getPropertyList(), 0).findViewById(R.id.clProperty));
        // getLatestDialog is read again for each tap: first it is the sheet, then the confirm
        // dialog the sheet opened.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRemoveProperty));
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvRemoveDialog));
        StandIn.await(() -> screen.propertyAdapter != first);
        assertNull(property("501"));
        assertEquals(1, screen.getPropertyList().getAdapter().getItemCount());
        assertEquals("[Block B, Level 5]", StandIn.allTexts(StandIn.row(screen.getPropertyList(), 0)).toString());
    }

    /**
     * Filtering by "taman" hides Sri Maju and keeps Taman Indah, and the first remaining row opens
     * CSSAddPropertyActivity for TAMAN_INDAH. The older AddPropertyActivity is unfiltered, so its
     * first row is Sri Maju and opens PropertyLoginActivity for SRI_MAJU.
     */
    @Test public void projectListFiltersAndOpensTheLogin() {
        CSSProjectListActivity list = Robolectric.buildActivity(CSSProjectListActivity.class).setup().get();
        StandIn.await(() -> list.searchAdapter != null);
        assertTrue(StandIn.texts(list).contains("Sri Maju Residences"));
        list.getSearchField().setText("taman");
        // Layout runs between setting the filter and reading the texts that are on screen.
        StandIn.layout(list);
        List<String> shown = StandIn.texts(list);
        assertFalse(shown.contains("Sri Maju Residences"));
        assertTrue(shown.contains("Taman Indah Condominium"));
        StandIn.tap(StandIn.row(list.getPropertyList(), 0).findViewById(R.id.clAddProperty));
        Intent login = StandIn.nextStarted();
        assertEquals(CSSAddPropertyActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("TAMAN_INDAH", login.getStringExtra("database"));

        AddPropertyActivity older = Robolectric.buildActivity(AddPropertyActivity.class).setup().get();
        // The older screen counts as ready once its presenter is set, not its adapter.
        StandIn.await(() -> older.presenter != null);
        StandIn.tap(StandIn.row(older.getRvPropertyList(), 0).findViewById(R.id.clAddProperty));
        Intent login2 = StandIn.nextStarted();
        assertEquals(PropertyLoginActivity.class.getName(), login2.getComponent().getClassName());
        assertEquals("SRI_MAJU", login2.getStringExtra("database"));
    }

    /**
     * The project list route is made to answer 500 "down". The screen must show the load error
     * toast, never create searchAdapter, hide its overlay and leave the search field enabled.
     */
    @Test public void projectListShowsWhyItCouldNotLoad() {
        standIn.server.route("GET", "/mainapi-core/api/Project/GetProjectList", r -> StubServer.Reply.json(500, "down"));
        CSSProjectListActivity list = Robolectric.buildActivity(CSSProjectListActivity.class).setup().get();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error loading data. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(list.searchAdapter);
        assertEquals(View.GONE, list.getOverlayLayout().getVisibility());
        assertTrue(list.getSearchField().isEnabled());
    }

    /**
     * The login screen must first show the company's name and phone with the input enabled and the
     * overlay hidden. Linking with "a0203" then shows "The property was added.", adds one store
     * entry and opens PropertyActivity. It also sets refreshState to "Refresh" and saves
     * CssUniquekey "CSS0001" in spUserSettings.
     */
    @Test public void propertyLoginShowsTheCompanyAndLinksTheProperty() {
        PropertyLoginActivity login = Robolectric.buildActivity(PropertyLoginActivity.class, project("SRI_MAJU", "Sri Maju Residences")).setup().get();
        StandIn.await(() -> StandIn.texts(login).contains("Sri Maju Management Office"));
        assertTrue(StandIn.texts(login).contains("0378880001"));
        assertTrue(login.getLoginCodeInput().isEnabled());
        assertEquals(View.GONE, login.getLoadingOverlay().getVisibility());
        login.getLoginCodeInput().setText("a0203");
        login.getPasswordInput().setText("maju203");
        StandIn.tap(login.findViewById(R.id.btnAddProperty));
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The property was added.", ShadowToast.getTextOfLatestToast());
        // Store size minus one equals 2, that is three entries: the two at the start plus the new
        // one.
        assertEquals(2, standIn.server.store.list("properties").size() - 1);
        Intent next = StandIn.next(login);
        assertEquals(PropertyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Refresh", AppSession.refreshState);
        assertEquals("CSS0001", RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("CssUniquekey", ""));
    }

    /**
     * An empty submit must flag both fields at once, not stop at the first. A wrong password must
     * show the toast, leave the store at two entries, start nothing and re-enable the input.
     */
    @Test public void propertyLoginRefusesEmptyFieldsAndShowsAWrongPassword() {
        PropertyLoginActivity login = Robolectric.buildActivity(PropertyLoginActivity.class, project("SRI_MAJU", "Sri Maju Residences")).setup().get();
        StandIn.await(() -> StandIn.texts(login).contains("Sri Maju Management Office"));
        StandIn.tap(login.findViewById(R.id.btnAddProperty));
        assertEquals("This field cannot be empty", login.getLoginCodeInput().getError().toString());
        assertEquals("This field cannot be empty", login.getPasswordInput().getError().toString());
        login.getLoginCodeInput().setText("A0203");
        login.getPasswordInput().setText("wrong");
        StandIn.tap(login.findViewById(R.id.btnAddProperty));
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid login ID or password.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, standIn.server.store.list("properties").size());
        assertNull(StandIn.next(login));
        assertTrue(login.getLoginCodeInput().isEnabled());
    }

    /**
     * Login code A0203 on SRI_MAJU must add a third store entry for resident A-02-03 with
     * uniquekey CSS0001. Then the success toast shows, CSSManagePropertyActivity opens,
     * refreshStatus becomes "Refresh" and this screen finishes.
     */
    @Test public void addPropertyScreenLinksThePropertyOnItsServer() {
        CSSAddPropertyActivity add = Robolectric.buildActivity(CSSAddPropertyActivity.class, project("SRI_MAJU", "Sri Maju Residences")).setup().get();
        StandIn.await(() -> StandIn.texts(add).contains("Sri Maju Management Office"));
        ((EditText) add.findViewById(R.id.etLoginCode)).setText("A0203");
        ((EditText) add.findViewById(R.id.etPassword)).setText("maju203");
        StandIn.tap(add.findViewById(R.id.btnAddProperty));
        StandIn.await(() -> standIn.server.store.list("properties").size() == 3);
        // The new entry is expected at index 2, after the two properties present at the start.
        JsonObject added = standIn.server.store.list("properties").get(2).getAsJsonObject();
        assertEquals("A-02-03", Store.str(added.get("deptcode")));
        assertEquals("CSS0001", Store.str(added.get("uniquekey")));
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The property was added.", ShadowToast.getTextOfLatestToast());
        assertEquals(CSSManagePropertyActivity.class.getName(), StandIn.next(add).getComponent().getClassName());
        assertEquals("Refresh", AppSession.refreshStatus);
        assertTrue(add.isFinishing());
    }

    /**
     * Extras for CSSUpdateUserPropertyActivity for user 501 at A-01-01. The keys are "server" and
     * "database" here, where property() in the older test uses "servername" and "databasename".
     */
    static Intent owned() {
        return new Intent().putExtra("deptcode", "A-01-01").putExtra("server", "db1.prop.example").putExtra("database", "SRI_MAJU")
                .putExtra("serverurl", "https://prop.backend.example").putExtra("username", "A0101").putExtra("deptdscp", "Block A")
                .putExtra("lotno", "L101").putExtra("userlevel", "1").putExtra("cssuserid", "501");
    }

    /**
     * The login is typed as "a0101x" and must be saved on the resident as "A0101X", with the new
     * password "newpass".
     */
    @Test public void updatePropertyChangesItsLogin() {
        CSSUpdateUserPropertyActivity edit = Robolectric.buildActivity(CSSUpdateUserPropertyActivity.class, owned()).setup().get();
        assertTrue(StandIn.texts(edit).contains("A0101"));
        ((TextView) edit.findViewById(R.id.etLoginCode)).setText("a0101x");
        ((TextView) edit.findViewById(R.id.etCurrentPassword)).setText("maju101");
        ((TextView) edit.findViewById(R.id.etNewPassword)).setText("newpass");
        ((TextView) edit.findViewById(R.id.etRepeatPassword)).setText("newpass");
        StandIn.tap(edit.findViewById(R.id.btnUpdateProfile));
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your property login was changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("A0101X", Store.str(resident("SRI_MAJU", "A-01-01").get("username")));
        assertEquals("newpass", Store.str(resident("SRI_MAJU", "A-01-01").get("password")));
    }

    /**
     * Three stages. An empty submit flags the current and repeat password fields. A differing
     * repeat flags the repeat field. A wrong current password shows a toast and leaves the stored
     * password at "maju101".
     */
    @Test public void updatePropertyChecksItsFieldsAndShowsAWrongPassword() {
        CSSUpdateUserPropertyActivity edit = Robolectric.buildActivity(CSSUpdateUserPropertyActivity.class, owned()).setup().get();
        StandIn.tap(edit.findViewById(R.id.btnUpdateProfile));
        assertEquals("This field cannot be empty", ((TextView) edit.findViewById(R.id.etCurrentPassword)).getError().toString());
        assertEquals("This field cannot be empty", ((TextView) edit.findViewById(R.id.etRepeatPassword)).getError().toString());
        ((TextView) edit.findViewById(R.id.etCurrentPassword)).setText("maju101");
        ((TextView) edit.findViewById(R.id.etNewPassword)).setText("newpass");
        ((TextView) edit.findViewById(R.id.etRepeatPassword)).setText("other");
        StandIn.tap(edit.findViewById(R.id.btnUpdateProfile));
        assertEquals("New password does not match the repeat password", ((TextView) edit.findViewById(R.id.etRepeatPassword)).getError().toString());
        ((TextView) edit.findViewById(R.id.etLoginCode)).setText("A0101");
        ((TextView) edit.findViewById(R.id.etCurrentPassword)).setText("wrong");
        ((TextView) edit.findViewById(R.id.etRepeatPassword)).setText("newpass");
        StandIn.tap(edit.findViewById(R.id.btnUpdateProfile));
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The current login ID or password is wrong.", ShadowToast.getTextOfLatestToast());
        // The failed change must not have touched the resident's stored password.
        assertEquals("maju101", Store.str(resident("SRI_MAJU", "A-01-01").get("password")));
    }

    /**
     * Deleting must show "The property was removed." and remove user 501. The remaining 502 must
     * become the default ("1"), CSSManagePropertyActivity must open and refreshStatus must be
     * "Refresh".
     */
    @Test public void updatePropertyDeletesItAndTheListReloads() {
        CSSUpdateUserPropertyActivity edit = Robolectric.buildActivity(CSSUpdateUserPropertyActivity.class, owned()).setup().get();
        StandIn.tap(edit.findViewById(R.id.btnDeleteProfile));
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The property was removed.", ShadowToast.getTextOfLatestToast());
        assertNull(property("501"));
        assertEquals("1", Store.str(property("502").get("propertydefault")));
        assertEquals(CSSManagePropertyActivity.class.getName(), StandIn.next(edit).getComponent().getClassName());
        assertEquals("Refresh", AppSession.refreshStatus);
    }
}
