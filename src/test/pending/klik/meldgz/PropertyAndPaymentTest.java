package klik.meldgz;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.PaymentResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.plot.AppSession;
import klik.stub.Store;
import klik.stub.StubServer;

import static org.junit.Assert.*;

/** The older payment receipt screen (its sign-in, project list and property tests are in klik.property). */
@RunWith(RobolectricTestRunner.class) @Config(application = android.app.Application.class)
public class PropertyAndPaymentTest {
    StubServer server;

    @Before public void start() throws Exception {
        server = new StubServer(Store.seeded()).start();
        Session.signedIn();
    }

    @After public void stop() {
        server.stop();
    }

    static PaymentResponse receipt(StubServer server, boolean paid) throws Exception {
        JsonObject payment = new JsonObject();
        payment.addProperty("refNo", "REF-9001");
        payment.addProperty("merchantCode", "M0001");
        payment.addProperty("amount", "275.00");
        payment.addProperty("paid", paid);
        server.store.list("payments").add(payment);
        AppSession.merchantCode = "M0001";
        AppSession.referenceNo = "REF-9001";
        AppSession.formattedAmount = "275.00";
        AppSession.formattedTotal = "275.00";
        PaymentResponse receipt = Robolectric.buildActivity(PaymentResponse.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Session.await(() -> receipt.buttonLayout.getVisibility() == View.VISIBLE && !receipt.progressDialog.isShowing());
        return receipt;
    }

    @Test public void unpaidPaymentShowsTheFailedReceipt() throws Exception {
        PaymentResponse receipt = receipt(server, false);
        assertEquals("PAYMENT UNSUCCESSFUL.", ((TextView) receipt.findViewById(R.id.tvPaymentStatusFailure)).getText().toString());
        assertEquals("RM 275.00", ((TextView) receipt.findViewById(R.id.tvAmountFailure)).getText().toString());
        assertEquals(View.GONE, receipt.findViewById(R.id.llSuccess).getVisibility());
    }

    @Test public void paidPaymentShowsTheReceipt() throws Exception {
        PaymentResponse receipt = receipt(server, true);
        assertEquals("Payment Successful!", ((TextView) receipt.findViewById(R.id.tvPaymentStatusSuccess)).getText().toString());
        assertEquals("REF-9001", ((TextView) receipt.findViewById(R.id.tvRefNoSuccess)).getText().toString());
    }
}
