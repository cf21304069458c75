/*
 * Drives the older BillPayment screen from its two payable items through to PaymentResponse, with
 * the server store recording each payment. The items() helper builds the screen, waits for both
 * rows, and returns the controller so a test can pause and resume the activity as if coming back
 * from the gateway. Paying needs at least one ticked item and an email. A valid attempt stores a
 * payment and starts IPayIHActivity for a result, after which PaymentResponse shows the paid or
 * unpaid status.
 */
package klik.pay;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbetor.IPayIHActivity;
import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.BillPayment;
import com.lordetor.klik.ui.view.meldevio.PaymentResponse;

import klik.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The older meldevio bill payment: the payable items, Pay through iPay88, back to the receipt that shows the unpaid result. */
@RunWith(RobolectricTestRunner.class)
public class OlderBillPaymentTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void start() {
        StandIn.signedIn();
    }

    ActivityController<BillPayment> items() {
        ActivityController<BillPayment> c = Robolectric.buildActivity(BillPayment.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rcRecycler);
        StandIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        return c;
    }

    @Test public void payingAllItemsGoesThroughIPay88ToTheUnpaidReceipt() {
        ActivityController<BillPayment> c = items();
        BillPayment a = c.get();
        assertTrue(StandIn.texts(a).containsAll(java.util.List.of("Service Charge", "RM 250.00", "Sinking Fund")));
        ((CheckBox) a.findViewById(R.id.cbxSelectAll)).setChecked(true);
        // Select-all ticks both items: 250.00 for the service charge plus the sinking fund makes
        // 275.00, so the sinking fund is 25.00.
        assertEquals("275.00", StandIn.text(a, R.id.tvTotal));
        ((EditText) a.findViewById(R.id.txtEmail)).setText("ali@example.com");
        StandIn.tap(a.findViewById(R.id.btnPay));
        // The gateway is started for a result, so the wait watches the shadow's for-result queue,
        // not plain started activities.
        StandIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent gateway = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(IPayIHActivity.class.getName(), gateway.getComponent().getClassName());
        JsonObject payment = standIn.server.store.list("payments").get(0).getAsJsonObject();
        assertEquals("275.00", payment.get("amount").getAsString());

        // Back from the gateway's page without paying.
        c.pause().resume();
        Intent receipt = StandIn.next(a);
        assertEquals(PaymentResponse.class.getName(), receipt.getComponent().getClassName());
        PaymentResponse r = Robolectric.buildActivity(PaymentResponse.class, receipt).setup().get();
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS); // the status is asked four seconds after the receipt opens
        StandIn.await(() -> StandIn.texts(r).contains("PAYMENT UNSUCCESSFUL."));
        // The receipt shows the reference the store holds for the payment and its amount with the
        // RM prefix; paid stays false because nothing marked it.
        assertEquals(payment.get("refNo").getAsString(), StandIn.text(r, R.id.tvRefNoFailure));
        assertEquals("RM 275.00", StandIn.text(r, R.id.tvAmountFailure));
        assertFalse(payment.get("paid").getAsBoolean());
    }

    @Test public void aDeviceWithADecimalCommaPaysTheSameAmount() {
        java.util.Locale before = java.util.Locale.getDefault();
        // Indonesian formatting writes 275.00 as 275,00, yet the stored amount must keep a decimal
        // point.
        java.util.Locale.setDefault(new java.util.Locale("id", "ID"));
        try {
            BillPayment a = items().get();
            ((CheckBox) a.findViewById(R.id.cbxSelectAll)).setChecked(true);
            ((EditText) a.findViewById(R.id.txtEmail)).setText("ali@example.com");
            StandIn.tap(a.findViewById(R.id.btnPay));
            StandIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
            assertEquals("275.00", standIn.server.store.list("payments").get(0).getAsJsonObject().get("amount").getAsString());
        } finally {
            // The default locale applies to the whole JVM, so it is restored in finally to keep
            // later tests on the original formatting.
            java.util.Locale.setDefault(before);
        }
    }

    @Test public void payingWithoutAnEmailIsRefused() {
        BillPayment a = items().get();
        ((CheckBox) a.findViewById(R.id.cbxSelectAll)).setChecked(true);
        EditText email = a.findViewById(R.id.txtEmail);
        email.setText("");
        StandIn.tap(a.findViewById(R.id.btnPay));
        // An empty email sets the field's error to "Email" and stops before any gateway start or
        // payment record.
        assertEquals("Email", email.getError().toString());
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        assertEquals(0, standIn.server.store.list("payments").size());
    }

    @Test public void payingWithNoItemTickedDoesNothing() {
        BillPayment a = items().get();
        // With no item ticked the total is 0.00, and the pay tap below must neither start the
        // gateway nor store a payment.
        assertEquals("0.00", StandIn.text(a, R.id.tvTotal));
        ((EditText) a.findViewById(R.id.txtEmail)).setText("ali@example.com");
        StandIn.tap(a.findViewById(R.id.btnPay));
        StandIn.layout(a);
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        assertEquals(0, standIn.server.store.list("payments").size());
    }

    /** A payment the gateway reports paid (the test itself marks it so in the stand-in) shows the receipt. */
    @Test public void aPaidPaymentShowsTheReceipt() {
        // The record's merchant code, reference and amount match the AppSession fields set below.
        JsonObject payment = new JsonObject();
        payment.addProperty("refNo", "REF-9001");
        payment.addProperty("merchantCode", "M0001");
        payment.addProperty("amount", "275.00");
        payment.addProperty("paid", true);
        standIn.server.store.list("payments").add(payment);
        app.plot.AppSession.merchantCode = "M0001";
        app.plot.AppSession.referenceNo = "REF-9001";
        app.plot.AppSession.formattedAmount = "275.00";
        app.plot.AppSession.formattedTotal = "275.00";
        // No intent is given here; the payment is described only through the AppSession values set
        // above.
        PaymentResponse receipt = Robolectric.buildActivity(PaymentResponse.class).setup().get();
        // Four seconds of looper time covers the delay before the status is asked, and the await
        // then waits for the buttons to show and the progress dialog to close.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        StandIn.await(() -> receipt.buttonLayout.getVisibility() == android.view.View.VISIBLE && !receipt.progressDialog.isShowing());
        assertEquals("Payment Successful!", ((android.widget.TextView) receipt.findViewById(R.id.tvPaymentStatusSuccess)).getText().toString());
        assertEquals("REF-9001", ((android.widget.TextView) receipt.findViewById(R.id.tvRefNoSuccess)).getText().toString());
    }
}
