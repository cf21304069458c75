/*
 * Drives MainActivity under Robolectric, with the StandIn rule answering the backend, through its
 * tab pager, push forwarding via the "directto" extra and the home tab's feed. home() takes the
 * HomeFragment from the pager adapter's first tab, and each test here that reads the categories
 * grid first waits until it has an adapter, which shows the home loads have ended. The session
 * comes from StandIn.signedIn() or from writing CssUniquekey, and in one test PhoneID, straight
 * into SharedPreferences. The server store is edited before the activity is built, so the first
 * load sees the change.
 */
package klik.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.MainActivity;
import com.lordetor.klik.ui.view.PromoListActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorFRTSActivity;

import adapters.MainTabAdapter;
import app.home.HomeFragment;
import klik.StandIn;
import klik.stub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;

/** The dashboard's tabs and forwarding, and the home feed. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * A plain explicit intent; each test adds its own extras.
     */
    private static Intent main() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /**
     * Reaches tabs[0].fragment through MainTabAdapter, so it relies on the home tab sitting at
     * index 0 and already being created when called.
     */
    private static HomeFragment home(MainActivity a) {
        return (HomeFragment) ((MainTabAdapter) ((ViewPager2) a.findViewById(R.id.viewPager)).getAdapter()).tabs[0].fragment;
    }

    @Test
    public void tabsAreTitledAndTheExtraPicksTheStartTab() throws Exception {
        StandIn.signedIn();
        // The extra value 2 selects the third tab at start.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main().putExtra("INTENT_CURRENT_FRAGMENT", 2)).setup().get();
        ViewPager2 pager = a.findViewById(R.id.viewPager);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, tabs.getTabCount());
        String[] titles = a.getResources().getStringArray(R.array.main_tabs);
        // Tab titles must match the main_tabs string array in order.
        for (int i = 0; i < 3; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        assertEquals(2, tabs.getSelectedTabPosition());
        assertNull("no forwarding without directto", StandIn.nextStarted());
        StandIn.await(() -> home(a).categoriesRecycler.getAdapter() != null); // the home tab's loads end with the stand-in up
    }

    @Test
    public void visitorApprovalPushIsForwardedToTheApprovalScreen() throws Exception {
        StandIn.signedIn();
        // "VISITORAPPROVAL" forwards to the approval screen; the "itemid" extra reaches it under
        // the name "notificationid", and the pager stays on the first tab.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main().putExtra("directto", "VISITORAPPROVAL")
                .putExtra("approvalcode", "AP1").putExtra("itemid", "N9")).setup().get();
        Intent next = StandIn.nextStarted();
        assertEquals(VisitorFRTSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AP1", next.getStringExtra("approvalcode"));
        assertEquals("N9", next.getStringExtra("notificationid"));
        assertEquals(0, ((ViewPager2) a.findViewById(R.id.viewPager)).getCurrentItem());
        StandIn.await(() -> home(a).categoriesRecycler.getAdapter() != null);
    }

    @Test
    public void homeFeedSendsTheTokenStoresThePropertyAndItsTilesOpenTheirScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the key and PhoneID are stored before the activity
        // reads them; PhoneID is the token the home feed later sends.
        app.getSharedPreferences("spUserSettings", 0).edit().putString("CssUniquekey", StandIn.KEY).commit();
        app.getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).edit().putString("PhoneID", "fcm-device-1").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main()).setup().get();
        HomeFragment home = home(a);
        StandIn.await(() -> home.categoriesRecycler.getAdapter() != null);

        List<String> texts = StandIn.texts(a);
        // Each string must be among the texts StandIn.texts finds in the activity; on failure the
        // message lists every text found.
        for (String t : new String[] {"A-01-01", "Latest Update", "Services", "News Update", "Food", "Promotions", "Aircon service RM80"})
            assertTrue(t + " in " + texts, texts.contains(t));
        // The first stored user shows what the token update sent: the key, the PhoneID value as
        // fcmtoken, and fcmtype "GMS".
        JsonObject user = standIn.server.store.list("users").get(0).getAsJsonObject();
        assertEquals(StandIn.KEY, Store.str(user.get("uniquekey")));
        assertEquals("fcm-device-1", Store.str(user.get("fcmtoken")));
        assertEquals("GMS", Store.str(user.get("fcmtype")));
        SharedPreferences sp = app.getSharedPreferences("spUserSettings", 0);
        // The homepage load writes the property's fields into spUserSettings; Serverurl is only
        // checked to be non-empty.
        assertEquals("SRI_MAJU", sp.getString("Databasename", ""));
        assertEquals("A-01-01", sp.getString("Deptcode", ""));
        assertEquals("501", sp.getString("Cssuserid", ""));
        assertFalse(sp.getString("Serverurl", "").isEmpty());

        StandIn.tap(home.viewAllPromoLabel);
        Intent promos = StandIn.nextStarted();
        assertEquals(PromoListActivity.class.getName(), promos.getComponent().getClassName());
        // "Promotion-4" and "Promotions" are the stored promotion section's URL name and title,
        // passed on as extras.
        assertEquals("Promotion-4", promos.getStringExtra("INTENT_FEATURED_PROMO_URL"));
        assertEquals("Promotions", promos.getStringExtra("INTENT_FEATURED_TITLE"));

        RecyclerView grid = home.categoriesRecycler;
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("Visitors", ((android.widget.TextView) StandIn.row(grid, 0).findViewById(R.id.tvCategory)).getText().toString());
        StandIn.row(grid, 0).findViewById(R.id.ibCategory).performClick();
        assertEquals(VisitorActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());

        // A pull to refresh loads the grid again without adding a second spacing or observer.
        RecyclerView.Adapter<?> first = grid.getAdapter();
        // A refresh replaces the grid's adapter, so the wait compares by identity with the old
        // one.
        home.onRefresh();
        StandIn.await(() -> grid.getAdapter() != first);
        // A layout pass runs before counting, so a decoration added twice would show as a count of
        // 2.
        StandIn.layout(a);
        assertEquals(1, grid.getItemDecorationCount());
    }

    @Test
    public void anEmptyCategoryListShowsAnEmptyGrid() throws Exception {
        StandIn.signedIn();
        com.google.gson.JsonArray categories = standIn.server.store.list("categories");
        while (categories.size() > 0) categories.remove(0);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main()).setup().get();
        StandIn.await(() -> home(a).categoriesRecycler.getAdapter() != null);
        assertEquals(0, home(a).categoriesRecycler.getAdapter().getItemCount());
    }

    @Test
    public void viewAllTitlesEachTabWithItsCategoryEvenOneWithoutMerchants() throws Exception {
        StandIn.signedIn();
        com.google.gson.JsonArray categories = standIn.server.store.list("categories");
        // Adds a merchant titled "Forms" to the first category and removes the second category's
        // first merchant; the titles row must still list both categories.
        categories.get(0).getAsJsonObject().getAsJsonArray("merchants").add(com.google.gson.JsonParser.parseString("{\"title\": \"Forms\", \"order\": 10}"));
        categories.get(1).getAsJsonObject().getAsJsonArray("merchants").remove(0);
        // The controller is kept so that recreate() can rebuild the activity later.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main()).setup();
        StandIn.await(() -> home(c.get()).categoriesRecycler.getAdapter() != null);
        StandIn.tap(home(c.get()).viewAllCategoryLabel);
        // The sheet is shown as a child fragment of the home fragment, so the wait ends once one
        // is attached.
        StandIn.await(() -> home(c.get()).getChildFragmentManager().getFragments().size() > 0);
        // The sheet stays open with its tabs when the screen is turned.
        c.recreate();
        // A one-element array lets the lambda hand back the view it found.
        View[] sheet = new View[1];
        StandIn.await(() -> {
            // After recreate() the activity and its fragments are new instances, so the search
            // runs again on each poll, looking for a HomeFragment whose child manager holds the
            // restored sheet and taking that sheet's view.
            for (androidx.fragment.app.Fragment f : c.get().getSupportFragmentManager().getFragments())
                if (f instanceof HomeFragment && !f.getChildFragmentManager().getFragments().isEmpty())
                    sheet[0] = f.getChildFragmentManager().getFragments().get(0).getView();
            return sheet[0] != null;
        });
        RecyclerView titles = sheet[0].findViewById(R.id.rvCategoryTitles);
        // The titles keep category order: "Property Services" first, then "Marketplace".
        assertEquals("Property Services", ((android.widget.TextView) StandIn.row(titles, 0).findViewById(R.id.tvCategory)).getText().toString());
        assertEquals("Marketplace", ((android.widget.TextView) StandIn.row(titles, 1).findViewById(R.id.tvCategory)).getText().toString());
    }

    @Test
    public void homepageTheServerRefusesShowsTheFetchError() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", 0).edit().putString("CssUniquekey", "NOSUCHKEY").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main()).setup().get();
        StandIn.await(() -> dialog("Unable to fetch contents. Click refresh to retry.") != null);
        assertEquals(android.view.View.GONE, home(a).allContainer.getVisibility());
    }

    /** The shown dialog that holds the text, if any (the token update and the homepage each may show one). */
    private static android.app.Dialog dialog(String text) {
        // Scans every dialog ShadowDialog recorded, skips ones no longer showing, searches the
        // texts under each decor view, and returns the first that contains the text.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && StandIn.texts(d.getWindow().getDecorView()).contains(text)) return d;
        return null;
    }

    @Test
    public void aTokenTheServerRefusesShowsItsErrorUntilClosed() throws Exception {
        StandIn.signedIn(); // no PhoneID stored: the device has no push token to send
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main()).setup().get();
        String refusal = "Push notifications could not be registered: the device sent no token.";
        StandIn.await(() -> dialog(refusal) != null);
        android.app.Dialog d = dialog(refusal);
        // The separate message view is hidden; the refusal text is shown elsewhere in the dialog.
        assertEquals(android.view.View.GONE, d.findViewById(R.id.tvMessage).getVisibility());
        // Back does not dismiss the dialog; only the close button does.
        d.onBackPressed();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btnClose).performClick();
        assertFalse(d.isShowing());
        // The update still reached the server and stored an empty fcmtoken for the user.
        assertEquals("", Store.str(standIn.server.store.list("users").get(0).getAsJsonObject().get("fcmtoken")));
        StandIn.await(() -> home(a).categoriesRecycler.getAdapter() != null);
    }
}
