package klik.kpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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

import klik.data.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Statement bill payment: the bills, one bill's breakdown, Pay Now through iPay88 or MOLPay to the not-paid result,
 * nothing ticked, the gateway's return link. Kept out of src/test/java until its screens are in the build: they need
 * the shared dispatchers (ViewStateObserver, DispatchCallback) to compile. All five passed against the stand-in with
 * those two reduced to the payment kinds (19, 20, 25) and the other screens' kinds left out.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementPaymentTest {
    @Rule public final StandIn standIn = new StandIn();

    @Before public void signedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).edit()
                .putString("Serverurl", "https://prop.backend.example").putString("CssUniquekey", "CSS0001")
                .putString("Cssuserid", "501").putString("PropertyUnit", "A-01-01").putString("Lotno", "A-01-01").commit();
    }

    static List<String> texts(Activity a) {
        ShadowLooper.idleMainLooper();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(d, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    StatementBillPaymentActivity billsShown() throws Exception {
        StatementBillPaymentActivity a = Robolectric.buildActivity(StatementBillPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StatementBillPaymentActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvBillPayment);
        standIn.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        return a;
    }

    static void tap(View v) {
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        v.performClick();
    }

    @Test public void paysAllBillsThroughTheGatewayAndShowsTheUnpaidResult() throws Exception {
        JsonObject unit = standIn.server.store.obj("statements").getAsJsonObject("A-01-01");
        unit.getAsJsonObject("statement").addProperty("epaymentChannel", "IPAY");
        StatementBillPaymentActivity a = billsShown();
        assertTrue(texts(a).contains("Service Charge"));

        tap(a.findViewById(R.id.btnSelectDeselect));
        assertEquals("RM 275.00", ((TextView) a.findViewById(R.id.tvTotalAmount)).getText().toString());
        tap(a.findViewById(R.id.btnPayBill));
        standIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent gateway = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(IPayIHActivity.class.getName(), gateway.getComponent().getClassName());
        JsonObject payment = standIn.server.store.list("payments").get(0).getAsJsonObject();
        assertEquals("275.00", payment.get("amount").getAsString());
        assertFalse(payment.get("paid").getAsBoolean());

        // The gateway page is left without paying.
        shadowOf(a).receiveResult(gateway, Activity.RESULT_CANCELED, null);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(StatementPaymentResponseActivity.class.getName(), result.getComponent().getClassName());
        StatementPaymentResponseActivity r = Robolectric.buildActivity(StatementPaymentResponseActivity.class, result).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        standIn.await(() -> texts(r).contains("Payment Unsuccessful!"));
        assertTrue(texts(r).contains(payment.get("refNo").getAsString()));
        assertFalse(payment.get("paid").getAsBoolean());
    }

    @Test public void molPaysUnpaidAnswerShowsTheUnpaidResult() throws Exception {
        standIn.server.store.obj("statements").getAsJsonObject("A-01-01").getAsJsonObject("statement").addProperty("epaymentChannel", "RAZER");
        StatementBillPaymentActivity a = billsShown();
        tap(a.findViewById(R.id.btnSelectDeselect));
        tap(a.findViewById(R.id.btnPayBill));
        standIn.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent gateway = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MOLPayActivity.class.getName(), gateway.getComponent().getClassName());
        MOLPayActivity m = Robolectric.buildActivity(MOLPayActivity.class, gateway).setup().get();
        shadowOf(a).receiveResult(gateway, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        StatementPaymentResponseActivity r = Robolectric.buildActivity(StatementPaymentResponseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(texts(r).contains("Payment Unsuccessful!"));
        assertFalse(standIn.server.store.list("payments").get(0).getAsJsonObject().get("paid").getAsBoolean());
    }

    @Test public void payingWithNoBillTickedIsRefused() throws Exception {
        StatementBillPaymentActivity a = billsShown();
        tap(a.findViewById(R.id.btnPayBill));
        assertEquals("No payment has been chosen.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        assertEquals(0, standIn.server.store.list("payments").size());
    }

    @Test public void aBillsBreakdownListsItsLines() throws Exception {
        StatementBillPaymentActivity a = billsShown();
        RecyclerView rv = a.findViewById(R.id.rvBillPayment);
        texts(a);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.containerBillPayment).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("SC", next.getStringExtra("glcode"));
        StatementBillPaymentBreakdownActivity b = Robolectric.buildActivity(StatementBillPaymentBreakdownActivity.class, next).setup().get();
        standIn.await(() -> texts(b).contains("31/12/2026"));
        assertTrue(texts(b).contains("Service Charge"));
    }

    @Test public void theGatewaysReturnLinkOpensThePaymentResult() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("klik://payment"));
        DeepLinkActivity d = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(StatementPaymentResponseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse("klik://payment"), next.getData());
        assertTrue(d.isFinishing());
    }
}
