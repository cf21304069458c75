/*
 * Robolectric tests drive the statement bill payment screens against the StandIn rule, whose
 * server store is both the data the screens load and the record of what they send. Each test first
 * writes the unit's epaymentChannel into the stored statement, opens the bill list and waits for
 * its two rows, then ticks bills and taps Pay. It then checks which gateway activity was started
 * for result, the payment record the store now holds, and the response screen built from the
 * intent the bill screen starts once the gateway result is delivered. Robolectric only records
 * started activities, so every next screen is built here by hand from the recorded intent.
 */
package klik.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbetor.IPayIHActivity;
import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.DeepLinkActivity;
import com.molpay.molpayxdk.MOLPayActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementBillPaymentActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementBillPaymentBreakdownActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementPaymentResponseActivity;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Statement bill payment: the bills, one bill's breakdown, Pay Now through iPay88 or MOLPay to the not-paid result,
 * nothing ticked, the gateway's return link.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementPaymentTest {
    /**
     * Tests reach standIn.server.store both to change the statement before a screen is built and
     * to read the payments and bills the app wrote.
     */
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Runs before every test in this class, before any activity is created.
     */
    @Before public void signedIn() {
        StandIn.signedIn();
    }

    /**
     * Builds the bill screen through its full lifecycle with setup, then waits until the list
     * adapter holds exactly two rows. Every tap in the tests comes after this, so select-all and
     * Pay act on loaded bills.
     */
    StatementBillPaymentActivity billsShown() throws Exception {
        StatementBillPaymentActivity a = Robolectric.buildActivity(StatementBillPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StatementBillPaymentActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvBillPayment);
        standIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        return a;
    }

    /** A unit that pays through MOLPay (RAZER): every bill ticked and Pay tapped, the gateway started. */
    StatementBillPaymentActivity allBillsPaidThroughMolPay() throws Exception {
        // The channel is written into the stored statement before the screen is built, so the bill
        // list is loaded with RAZER as its channel.
        standIn.server.store.obj("statements").getAsJsonObject("A-01-01").getAsJsonObject("statement").addProperty("epaymentChannel", "RAZER");
        StatementBillPaymentActivity a = billsShown();
        StandIn.tap(a.findViewById(R.id.btnSelectDeselect));
        StandIn.tap(a.findViewById(R.id.btnPayBill));
        // Peeking leaves the recorded intent in place, so each caller can take it with
        // getNextStartedActivityForResult.
        standIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return a;
    }

    @Test public void paysAllBillsThroughTheGatewayAndShowsTheUnpaidResult() throws Exception {
        JsonObject unit = standIn.server.store.obj("statements").getAsJsonObject("A-01-01");
        unit.getAsJsonObject("statement").addProperty("epaymentChannel", "IPAY");
        StatementBillPaymentActivity a = billsShown();
        // Service Charge is the first row's bill, as the paid-list check further down also shows.
        assertTrue(StandIn.texts(a).contains("Service Charge"));

        StandIn.tap(a.findViewById(R.id.btnSelectDeselect));
        // Both bills ticked add up to 275. The lowering test gives the split: with the Service
        // Charge field invalid the total is RM 25.00, so that bill is 250 and the other 25.
        assertEquals("RM 275.00", ((TextView) a.findViewById(R.id.tvTotalAmount)).getText().toString());
        StandIn.tap(a.findViewById(R.id.btnPayBill));
        standIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent gateway = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(IPayIHActivity.class.getName(), gateway.getComponent().getClassName());
        // The payment is stored with its amount as a two-decimal string and paid false before any
        // gateway result comes back.
        JsonObject payment = standIn.server.store.list("payments").get(0).getAsJsonObject();
        assertEquals("275.00", payment.get("amount").getAsString());
        assertFalse(payment.get("paid").getAsBoolean());

        // The gateway page is left without paying.
        shadowOf(a).receiveResult(gateway, Activity.RESULT_CANCELED, null);
        // After the cancelled result, the bill screen opens the response screen with a plain start
        // rather than for result.
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(StatementPaymentResponseActivity.class.getName(), result.getComponent().getClassName());
        StatementPaymentResponseActivity r = Robolectric.buildActivity(StatementPaymentResponseActivity.class, result).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS); // the status is asked a second after the screen opens
        standIn.await(() -> StandIn.texts(r).contains("Payment Unsuccessful!"));
        // The reference shown is the refNo the store gave this payment.
        assertTrue(StandIn.texts(r).contains(payment.get("refNo").getAsString()));
        // Cancelling the gateway leaves the stored payment unpaid.
        assertFalse(payment.get("paid").getAsBoolean());
    }

    @Test public void aSecondPayOnTheScreenStartsTheGatewayOnce() throws Exception {
        JsonObject statement = standIn.server.store.obj("statements").getAsJsonObject("A-01-01").getAsJsonObject("statement");
        statement.addProperty("epaymentChannel", "");
        StatementBillPaymentActivity a = billsShown();
        StandIn.tap(a.findViewById(R.id.btnSelectDeselect));
        StandIn.tap(a.findViewById(R.id.btnPayBill));
        // The first Pay, made with an empty channel, is awaited by the payment record it stores
        // rather than by a started activity.
        standIn.await(() -> standIn.server.store.list("payments").size() == 1);
        // The channel is changed in the store between the two taps, so the second Pay sees IPAY.
        statement.addProperty("epaymentChannel", "IPAY");
        StandIn.tap(a.findViewById(R.id.btnPayBill));
        standIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // Idling one more second gives any delayed second start time to be recorded before the
        // count is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(a).getNextStartedActivityForResult();
        // One recorded start was taken and none is left, so the gateway was started exactly once.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test public void aPaymentTheGatewayReportsPaidListsItsBillsOnceAndClearsThem() throws Exception {
        standIn.server.store.obj("statements").getAsJsonObject("A-01-01").getAsJsonObject("statement").addProperty("epaymentChannel", "IPAY");
        StatementBillPaymentActivity a = billsShown();
        StandIn.tap(a.findViewById(R.id.btnSelectDeselect));
        android.widget.EditText email = a.findViewById(R.id.etEmail);
        email.setText("ali.example.com");
        StandIn.tap(a.findViewById(R.id.btnPayBill));
        // A malformed address puts the error on the email field itself. The address is then
        // corrected and Pay is tapped again.
        assertEquals("You have entered an invalid email format.", email.getError().toString());
        email.setText("ali@example.com");
        StandIn.tap(a.findViewById(R.id.btnPayBill));
        standIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent gateway = shadowOf(a).getNextStartedActivityForResult().intent;
        // The gateway's own report of a completed payment, made by the test.
        JsonObject payment = standIn.server.store.list("payments").get(0).getAsJsonObject();
        // The paid flag is set in the store before the result is delivered, so the status asked
        // after the response screen opens reports paid.
        payment.addProperty("paid", true);
        shadowOf(a).receiveResult(gateway, Activity.RESULT_OK, new Intent());
        StatementPaymentResponseActivity r = Robolectric.buildActivity(StatementPaymentResponseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The success heading is matched with the app's own spelling.
        standIn.await(() -> StandIn.texts(r).contains("Payment Succesfull!"));
        assertTrue(StandIn.texts(r).containsAll(java.util.List.of(payment.get("refNo").getAsString(), "RM 275.00")));
        RecyclerView paid = r.findViewById(R.id.rvListPaymentItems);
        // Both ticked bills appear in the paid list, each once.
        assertEquals(2, paid.getAdapter().getItemCount());
        assertTrue(StandIn.texts(StandIn.row(paid, 0)).contains("Service Charge"));
        // After the paid report every stored bill for the unit has a zero balance, within 0.001.
        for (com.google.gson.JsonElement bill : standIn.server.store.obj("statements").getAsJsonObject("A-01-01").getAsJsonArray("bills"))
            assertEquals(0.0, bill.getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }

    @Test public void anAmountCanBeLoweredButNotRaisedAboveItsBalance() throws Exception {
        standIn.server.store.obj("statements").getAsJsonObject("A-01-01").getAsJsonObject("statement").addProperty("epaymentChannel", "IPAY");
        StatementBillPaymentActivity a = billsShown();
        StandIn.tap(a.findViewById(R.id.btnSelectDeselect));
        RecyclerView rv = a.findViewById(R.id.rvBillPayment);
        android.widget.EditText serviceCharge = StandIn.row(rv, 0).findViewById(R.id.etAmountPay);
        // The field is focused before its text changes, as it would be while a user types.
        serviceCharge.requestFocus();
        serviceCharge.setText("300");
        // 300 is above the Service Charge balance of 250, so the field shows an error and the
        // total counts only the other bill's 25.
        assertEquals("Cannot exceed the initial amount", serviceCharge.getError().toString());
        assertEquals("RM 25.00", ((TextView) a.findViewById(R.id.tvTotalAmount)).getText().toString());
        serviceCharge.setText("100");
        // 100 for Service Charge plus 25 for the other bill gives the 125 shown.
        assertEquals("RM 125.00", ((TextView) a.findViewById(R.id.tvTotalAmount)).getText().toString());

        StandIn.tap(a.findViewById(R.id.btnPayBill));
        standIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        JsonObject payment = standIn.server.store.list("payments").get(0).getAsJsonObject();
        assertEquals("125.00", payment.get("amount").getAsString());
        // The lowered amount is what the payment carries: 125.00 in all, and 100 as amountwillpay
        // on the first payList entry.
        assertEquals(100.0, payment.getAsJsonArray("payList").get(0).getAsJsonObject().get("amountwillpay").getAsDouble(), 0.001);
    }

    @Test public void molPaysUnpaidAnswerShowsTheUnpaidResult() throws Exception {
        // The helper leaves the MOLPay start recorded for this test to take.
        StatementBillPaymentActivity a = allBillsPaidThroughMolPay();
        Intent gateway = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MOLPayActivity.class.getName(), gateway.getComponent().getClassName());
        // The MOLPay screen is built from the gateway intent, and the result code and data it set
        // are passed back to the bill screen as the gateway's result.
        MOLPayActivity m = Robolectric.buildActivity(MOLPayActivity.class, gateway).setup().get();
        shadowOf(a).receiveResult(gateway, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        StatementPaymentResponseActivity r = Robolectric.buildActivity(StatementPaymentResponseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // No idle is needed here, as the unsuccessful heading is already shown when the response
        // screen is set up.
        assertTrue(StandIn.texts(r).contains("Payment Unsuccessful!"));
        assertFalse(standIn.server.store.list("payments").get(0).getAsJsonObject().get("paid").getAsBoolean());
    }

    @Test public void molPaysPaidAnswerShowsTheSuccessWithItsTransactionId() throws Exception {
        StatementBillPaymentActivity a = allBillsPaidThroughMolPay();
        Intent gateway = shadowOf(a).getNextStartedActivityForResult().intent;
        // The answer's order_id is the payment's refNo, so it names this payment.
        String orderId = standIn.server.store.list("payments").get(0).getAsJsonObject().get("refNo").getAsString();
        // The gateway's own report of a completed payment, made by the test.
        MOLPayActivity.answerNext("{\"status_code\":\"00\",\"amount\":\"275.00\",\"order_id\":\"" + orderId
                + "\",\"paydate\":1767225600,\"txn_ID\":\"30001234\",\"err_desc\":\"\"}");
        MOLPayActivity m = Robolectric.buildActivity(MOLPayActivity.class, gateway).setup().get();
        shadowOf(a).receiveResult(gateway, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        StatementPaymentResponseActivity r = Robolectric.buildActivity(StatementPaymentResponseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(StandIn.texts(r).containsAll(java.util.List.of("Payment Succesfull!", "30001234", orderId, "RM 275.00")));
    }

    @Test public void selectAllTurnsToDeselectAllAndBack() throws Exception {
        StatementBillPaymentActivity a = billsShown();
        android.widget.Button toggle = a.findViewById(R.id.btnSelectDeselect);
        TextView total = a.findViewById(R.id.tvTotalAmount);
        // The toggle's label names the action it will take next.
        assertEquals("Select All", toggle.getText().toString());
        StandIn.tap(toggle);
        assertEquals("Deselect All", toggle.getText().toString());
        assertEquals("RM 275.00", total.getText().toString());
        StandIn.tap(toggle);
        assertEquals("Select All", toggle.getText().toString());
        // Deselecting everything resets the total to zero and clears each row's tick, shown here
        // for row 0.
        assertEquals("RM 0.00", total.getText().toString());
        assertFalse(((android.widget.CheckBox) StandIn.row(a.findViewById(R.id.rvBillPayment), 0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test public void payingWithNoBillTickedIsRefused() throws Exception {
        StatementBillPaymentActivity a = billsShown();
        StandIn.tap(a.findViewById(R.id.btnPayBill));
        // With nothing ticked, Pay only shows a toast.
        assertEquals("No payment has been chosen.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        // No payment is stored and no gateway is started.
        assertEquals(0, standIn.server.store.list("payments").size());
    }

    @Test public void aBillsBreakdownListsItsLines() throws Exception {
        StatementBillPaymentActivity a = billsShown();
        RecyclerView rv = a.findViewById(R.id.rvBillPayment);
        StandIn.texts(a);
        // A tap on row 0's container opens that bill's breakdown, passing the bill's glcode, SC
        // for Service Charge.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.containerBillPayment).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("SC", next.getStringExtra("glcode"));
        StatementBillPaymentBreakdownActivity b = Robolectric.buildActivity(StatementBillPaymentBreakdownActivity.class, next).setup().get();
        // Waits for the breakdown's lines to load from the server, then checks that the bill's
        // name is listed.
        standIn.await(() -> StandIn.texts(b).contains("31/12/2026"));
        assertTrue(StandIn.texts(b).contains("Service Charge"));
    }

    @Test public void theGatewaysReturnLinkOpensThePaymentResult() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("klik://payment"));
        // Opening the return URI on the deep-link screen records a start of the response screen
        // carrying the same URI as its data.
        DeepLinkActivity d = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(StatementPaymentResponseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse("klik://payment"), next.getData());
        // The deep-link screen finishes itself once it has passed the URI on.
        assertTrue(d.isFinishing());
    }
}
