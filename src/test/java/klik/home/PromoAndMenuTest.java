/*
 * Drives the promotion list, the meldeVio menu and the Language screen through Robolectric,
 * asserting on what each screen shows and on the intents it starts. Each test builds its activity
 * fresh. The promotion tests wait with StandIn.await until the list adapter or a toast appears,
 * since that data arrives after setup returns.
 */
package klik.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.FeedbackActivity;
import com.lordetor.klik.ui.view.MainActivity;
import com.lordetor.klik.ui.view.MeldevioActivity;
import com.lordetor.klik.ui.view.PromoListActivity;
import com.lordetor.klik.ui.view.WebviewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSAddPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.LanguageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageActivity;
import com.lordetor.klik.ui.view.meldevio.CompanyPolicy;
import com.lordetor.klik.ui.view.meldevio.Language;

import klik.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** The promotion list of a route, the meldeVio menu and the Language screen. */
@RunWith(RobolectricTestRunner.class)
public class PromoAndMenuTest {
    /**
     * JUnit makes a new test instance for every test, so each test gets its own StandIn rule.
     */
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Builds the promotion list and runs it through setup() with the route and a fixed title in
     * the extras; the first test expects that same "Promotions" string back in tvTitle.
     */
    private static PromoListActivity promos(String route) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PromoListActivity.class)
                .putExtra("INTENT_FEATURED_PROMO_URL", route).putExtra("INTENT_FEATURED_TITLE", "Promotions");
        return Robolectric.buildActivity(PromoListActivity.class, i).setup().get();
    }

    @Test
    public void promotionsOfARouteAreListedAndOneOpensItsPage() throws Exception {
        StandIn.signedIn();
        PromoListActivity a = promos("Promotion-4");
        RecyclerView list = a.findViewById(R.id.rvPromoList);
        // Waiting for the adapter keeps the count and row checks from running against a list that
        // has not loaded yet.
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("2 available", StandIn.text(a, R.id.tvAvailablePromos));
        assertEquals("Promotions", StandIn.text(a, R.id.tvTitle));
        assertFalse(a.getRefreshLayout().isRefreshing());
        // Row 1 is the second promotion; its texts are collected and searched rather than matched
        // by view id.
        assertTrue(StandIn.texts(StandIn.row(list, 1)).contains("Free delivery"));

        // The click goes to the row's rlContainer, not to the row itself, and the first
        // promotion's page URL must reach WebviewActivity as INTENT_WEBVIEW_URL.
        StandIn.row(list, 0).findViewById(R.id.rlContainer).performClick();
        Intent web = StandIn.next(a);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.shop.example/promo/aircon", web.getStringExtra("INTENT_WEBVIEW_URL"));
    }

    @Test
    public void routeTheServerDoesNotKnowShowsTheErrorAndStopsRefreshing() throws Exception {
        StandIn.signedIn();
        PromoListActivity a = promos("No-Such-Route");
        // Waits for any toast and then checks its exact text; on this failure path the refresh
        // spinner must also have stopped and no adapter may be attached.
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error loading data. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.getRefreshLayout().isRefreshing());
        assertNull(((RecyclerView) a.findViewById(R.id.rvPromoList)).getAdapter());
    }

    @Test
    public void meldevioMenuEntriesOpenTheirScreensAndBackReturnsToTheAccountTab() {
        StandIn.signedIn();
        MeldevioActivity m = Robolectric.buildActivity(MeldevioActivity.class).setup().get();
        // ids and screens are paired by index: tapping ids[i] must start screens[i], so
        // containerFaq at index 2 opens CompanyPolicy.
        int[] ids = {R.id.containerLinkProp, R.id.containerMessages, R.id.containerFaq, R.id.containerFeedback, R.id.containerLanguage};
        Class<?>[] screens = {CSSManagePropertyActivity.class, MessageActivity.class, CompanyPolicy.class, FeedbackActivity.class, Language.class};
        for (int i = 0; i < ids.length; i++) {
            StandIn.tap(m.findViewById(ids[i]));
            assertEquals(screens[i].getName(), StandIn.next(m).getComponent().getClassName());
        }
        StandIn.tap(m.findViewById(R.id.containerLinkUser));
        // The share entry starts a wrapper intent; the real share intent, carrying the download
        // link as EXTRA_TEXT, sits in its EXTRA_INTENT.
        Intent share = StandIn.next(m).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.shop.example/downloadapp", share.getStringExtra(Intent.EXTRA_TEXT));

        StandIn.tap(m.findViewById(R.id.icBack));
        Intent back = StandIn.next(m);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Back does more than finish: it starts MainActivity with INTENT_CURRENT_FRAGMENT 2, and
        // the default of -1 makes a missing extra fail the check.
        assertEquals(2, back.getIntExtra("INTENT_CURRENT_FRAGMENT", -1));
        assertTrue(m.isFinishing());
    }

    @Test
    public void withoutAPropertyKeyLinkPropertyOpensAddProperty() {
        // There is no StandIn.signedIn() call here, so no property key is set and Link Property
        // opens the add-property screen instead of the manage one.
        MeldevioActivity m = Robolectric.buildActivity(MeldevioActivity.class).setup().get();
        StandIn.tap(m.findViewById(R.id.containerLinkProp));
        Intent add = StandIn.next(m);
        assertEquals(CSSAddPropertyActivity.class.getName(), add.getComponent().getClassName());
        CSSAddPropertyActivity a = Robolectric.buildActivity(CSSAddPropertyActivity.class, add).setup().get();
        // Builds the add-property screen from the exact intent the menu started, and checks that
        // no view shows the literal text "null" for a missing value.
        assertFalse(StandIn.texts(a).contains("null"));
    }

    @Test
    public void languageScreenIsTitledAndBackCloses() {
        LanguageActivity l = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Language", StandIn.text(l, R.id.toolbarTitle));
        StandIn.tap(l.findViewById(R.id.icBack));
        assertTrue(l.isFinishing());
    }
}
