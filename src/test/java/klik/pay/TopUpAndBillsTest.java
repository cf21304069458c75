/*
 * Robolectric tests walk the telco top-up and utility bill flows: the product list of a kind,
 * filtering it, opening a product's form, validating that form, and paying. Each form is opened
 * from the intent a tap on a product row records, and is built by hand from it. A valid Pay writes
 * an order into the StandIn server store and starts the web view screen on the gateway's page for
 * that order. The tests check both the stored order, which stays unpaid, and the page URL.
 */
package klik.pay;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetToopProductsResponse;
import com.lordetor.klik.ui.view.BillPaymentActivity;
import com.lordetor.klik.ui.view.PrepaidTopupActivity;
import com.lordetor.klik.ui.view.SelectTelcoActivity;
import com.lordetor.klik.ui.view.WebviewActivity;

import klik.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Telco top-up and utility bills: the products of a kind, the top-up and bill forms, the gateway's redirect page. */
@RunWith(RobolectricTestRunner.class)
public class TopUpAndBillsTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Kind 1 is titled Top Up and any other kind Bills. The helper waits until the list shows
     * exactly count products, 2 top-ups or 1 bill in these tests.
     */
    SelectTelcoActivity products(int kind, int count) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectTelcoActivity.class)
                .putExtra("INTENT_SCREEN_TITLE", kind == 1 ? "Top Up" : "Bills")
                .putExtra("INTENT_PAYMENT_TYPE", new SelectTelcoActivity.Payment(kind));
        SelectTelcoActivity a = Robolectric.buildActivity(SelectTelcoActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvTelcoList);
        StandIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return a;
    }

    /** Opens the form of the product in the list's row n (as a tap on it does). */
    Intent chosen(SelectTelcoActivity a, int n) {
        // The tap is on the row's rlContainer view, which is the view that opens the form.
        StandIn.row(a.findViewById(R.id.rvTelcoList), n).findViewById(R.id.rlContainer).performClick();
        return StandIn.next(a);
    }

    @Test public void topUpProductsFilterByNameAndOpenTheirForm() {
        SelectTelcoActivity a = products(1, 2);
        // The list shows the screen title passed in the intent along with both top-up products.
        assertTrue(StandIn.texts(a).containsAll(java.util.List.of("Top Up", "Celcom Prepaid", "Hotlink Prepaid")));
        ((EditText) a.findViewById(R.id.etSearch)).setText("HOT");
        // HOT matches Hotlink Prepaid regardless of case, so one row is left.
        StandIn.await(() -> ((RecyclerView) a.findViewById(R.id.rvTelcoList)).getAdapter().getItemCount() == 1);
        assertFalse(StandIn.texts(a).contains("Celcom Prepaid"));
        // Row 0 of the filtered list is Hotlink, so its product is parcelled into the form's
        // intent.
        Intent next = chosen(a, 0);
        assertEquals(PrepaidTopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hotlink Prepaid", ((GetToopProductsResponse) next.getParcelableExtra("INTENT_TOOP_PROD_DETAILS")).getName());
        ((EditText) a.findViewById(R.id.etSearch)).setText("");
        // Clearing the search brings back both products.
        StandIn.await(() -> ((RecyclerView) a.findViewById(R.id.rvTelcoList)).getAdapter().getItemCount() == 2);
    }

    @Test public void aTopUpOpensTheGatewaysPageAndTheOrderStaysUnpaid() {
        // In the unfiltered list row 0 is Celcom Prepaid.
        Intent form = chosen(products(1, 2), 0);
        PrepaidTopupActivity t = Robolectric.buildActivity(PrepaidTopupActivity.class, form).setup().get();
        assertTrue(StandIn.texts(t).containsAll(java.util.List.of("Celcom Prepaid", "10", "30", "50")));
        ((EditText) t.findViewById(R.id.etName)).setText("Ali");
        ((EditText) t.findViewById(R.id.etEmail)).setText("ali@example.com");
        ((EditText) t.findViewById(R.id.etPhoneNo)).setText("+60123456789");
        StandIn.tap(t.findViewById(R.id.btnPayNow));
        // With no denomination picked Pay only shows a toast, and no order is stored.
        assertEquals("Please select an amount to top up.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, standIn.server.store.list("toopOrders").size());

        // Row 1 of the denominations 10, 30 and 50 picks 30.
        StandIn.row(t.findViewById(R.id.rvAcceptedAmountDeno), 1).findViewById(R.id.llContainer).performClick();
        StandIn.tap(t.findViewById(R.id.btnPayNow));
        StandIn.await(() -> shadowOf(t).peekNextStartedActivity() != null);
        Intent page = StandIn.next(t);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        JsonObject order = standIn.server.store.list("toopOrders").get(0).getAsJsonObject();
        assertEquals(30, order.get("amount").getAsInt());
        // The phone typed as +60123456789 is stored as the account without its plus sign.
        assertEquals("60123456789", order.get("account").getAsString());
        // The page URL is the gateway's pay address with the stored order's id as its order
        // parameter.
        assertEquals("https://www.shop.example/securepay/pay?order=" + order.get("order").getAsString(), page.getStringExtra("INTENT_WEBVIEW_URL"));
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test public void aTopUpFormRefusesAShortPhoneAndABadEmail() {
        PrepaidTopupActivity t = Robolectric.buildActivity(PrepaidTopupActivity.class, chosen(products(1, 2), 0)).setup().get();
        EditText phone = t.findViewById(R.id.etPhoneNo), email = t.findViewById(R.id.etEmail);
        ((EditText) t.findViewById(R.id.etName)).setText("Ali");
        email.setText("ali@example.com");
        // A phone number this short is refused with a field error.
        phone.setText("+6012345");
        StandIn.tap(t.findViewById(R.id.btnPayNow));
        assertEquals("Invalid phone number.", phone.getError().toString());
        phone.setText("+60123456789");
        email.setText("ali.example.com");
        StandIn.tap(t.findViewById(R.id.btnPayNow));
        // Each refusal is shown on its own field. Neither Pay stores an order.
        assertEquals("Invalid email address.", email.getError().toString());
        assertEquals(0, standIn.server.store.list("toopOrders").size());
    }

    @Test public void aBillIsSentForItsAccountAndOpensTheGatewaysPage() {
        StandIn.signedIn();
        // The buyer's phone is saved in shared preferences beforehand. The bill form has no phone
        // field, and the stored order's buyerPhone must match this value.
        RuntimeEnvironment.getApplication().getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).edit()
                .putString("KEY_PHONE_NO_SHARED_PREF", "60123456789").commit();
        Intent form = chosen(products(2, 1), 0);
        // The single Bills product opens the bill form rather than the top-up form.
        assertEquals(BillPaymentActivity.class.getName(), form.getComponent().getClassName());
        BillPaymentActivity b = Robolectric.buildActivity(BillPaymentActivity.class, form).setup().get();
        assertTrue(StandIn.texts(b).contains("Electricity Bill"));
        EditText amount = b.findViewById(R.id.etAmount);
        ((EditText) b.findViewById(R.id.etName)).setText("Ali");
        ((EditText) b.findViewById(R.id.etEmail)).setText("ali@example.com");
        ((EditText) b.findViewById(R.id.etAccNo)).setText("220012345678");
        StandIn.tap(b.findViewById(R.id.btnPayNow));
        // Pay with the amount left empty sets an error on the amount field.
        assertEquals("Please enter amount.", amount.getError().toString());

        amount.append("5");
        StandIn.tap(b.findViewById(R.id.btnPayNow));
        StandIn.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent page = StandIn.next(b);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        JsonObject order = standIn.server.store.list("toopOrders").get(0).getAsJsonObject();
        // The account number typed in the form becomes the order's account, and the phone comes
        // from the saved preferences.
        assertEquals("220012345678", order.get("account").getAsString());
        assertEquals("60123456789", order.get("buyerPhone").getAsString());
        // As with a top-up, the page URL ends with the stored order's id.
        assertTrue(page.getStringExtra("INTENT_WEBVIEW_URL").endsWith("order=" + order.get("order").getAsString()));
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test public void aBillsAmountIsTakenInRinggitUpToItsProductsLimit() {
        StandIn.signedIn();
        BillPaymentActivity b = Robolectric.buildActivity(BillPaymentActivity.class, chosen(products(2, 1), 0)).setup().get();
        ((EditText) b.findViewById(R.id.etName)).setText("Ali");
        ((EditText) b.findViewById(R.id.etEmail)).setText("ali@example.com");
        ((EditText) b.findViewById(R.id.etAccNo)).setText("220012345678");
        EditText amount = b.findViewById(R.id.etAmount);
        amount.append("1001");
        StandIn.tap(b.findViewById(R.id.btnPayNow));
        // The toast is awaited rather than read at once. For 1001 Pay ends in the generic error
        // toast and no order is stored.
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error loading data. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, standIn.server.store.list("toopOrders").size());

        // An amount typed with an RM prefix is accepted and stored as the plain number 80.
        amount.setText("RM80");
        StandIn.tap(b.findViewById(R.id.btnPayNow));
        StandIn.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals(80.0, standIn.server.store.list("toopOrders").get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
    }
}
