package klik.meldgz;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.MainActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import com.lordetor.klik.ui.view.meldevio.Login;
import com.lordetor.klik.ui.view.meldevio.LoginRegister;
import com.lordetor.klik.ui.view.meldevio.ManageProperty;
import com.lordetor.klik.ui.view.meldevio.MeldeVioProjectList;
import com.lordetor.klik.ui.view.meldevio.PaymentResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.plot.AppSession;
import klik.stub.Store;
import klik.stub.StubServer;

import static org.junit.Assert.*;

/** The older sign-in, project list, property management and payment receipt screens. */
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

    @Test public void loginStoresTheEmailAndOpensTheHome() {
        LoginRegister start = Robolectric.buildActivity(LoginRegister.class).setup().get();
        start.findViewById(R.id.btnLogin).performClick();
        Login login = Robolectric.buildActivity(Login.class, Session.next(start)).setup().get();
        ((EditText) login.findViewById(R.id.txtEmail)).setText("aisyah@mail.example");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("aisyah@mail.example", RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).getString("MarketPlaceEmail", ""));
        assertEquals(MainActivity.class.getName(), Session.next(login).getComponent().getClassName());
    }

    @Test public void loginWithoutPasswordStaysPut() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.txtEmail)).setText("aisyah@mail.example");
        login.findViewById(R.id.btnLogin).performClick();
        assertNull(Session.next(login));
    }

    @Test public void projectListFiltersAndOpensAProject() {
        MeldeVioProjectList list = Robolectric.buildActivity(MeldeVioProjectList.class).setup().get();
        assertTrue(Session.texts(list).contains("Sri Maju Residences"));
        ((EditText) list.findViewById(R.id.txtSearch)).setText("taman");
        assertFalse(Session.texts(list).contains("Sri Maju Residences"));
        list.findViewById(R.id.card_view).performClick();
        Intent home = Session.next(list);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("TAMAN_INDAH", home.getStringExtra("database"));
    }

    static Intent property() {
        return new Intent().putExtra("deptcode", "A-01-01").putExtra("servername", "db1.prop.example").putExtra("databasename", "SRI_MAJU")
                .putExtra("serverurl", "https://prop.backend.example").putExtra("username", "A0101").putExtra("password", "")
                .putExtra("deptdscp", "Block A").putExtra("lotno", "L101").putExtra("userlevel", "1").putExtra("cssuserid", "501");
    }

    @Test public void loginChangeShowsTheServersAnswer() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).edit().putString("CssUniquekey", "CSS0001").commit();
        ManageProperty manage = Robolectric.buildActivity(ManageProperty.class, property()).setup().get();
        assertTrue(Session.texts(manage).contains("A0101"));
        ((EditText) manage.findViewById(R.id.txtNewUsername)).setText("a0101x");
        ((EditText) manage.findViewById(R.id.txtNewPassword)).setText("newpass");
        ((EditText) manage.findViewById(R.id.txtRepeatPassword)).setText("newpass");
        manage.findViewById(R.id.btnUpdateProfile).performClick();
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The current login ID or password is wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test public void repeatPasswordMustMatch() {
        ManageProperty manage = Robolectric.buildActivity(ManageProperty.class, property()).setup().get();
        ((EditText) manage.findViewById(R.id.txtNewPassword)).setText("newpass");
        ((EditText) manage.findViewById(R.id.txtRepeatPassword)).setText("other");
        manage.findViewById(R.id.btnUpdateProfile).performClick();
        assertEquals("New password not same with repeat password", ((EditText) manage.findViewById(R.id.txtRepeatPassword)).getError().toString());
    }

    @Test public void deletedPropertyIsGone() throws Exception {
        ManageProperty manage = Robolectric.buildActivity(ManageProperty.class, property()).setup().get();
        manage.findViewById(R.id.btnDeleteProfile).performClick();
        Session.await(() -> Boolean.FALSE.equals(AppSession.loginStatus));
        for (JsonElement p : server.store.list("properties"))
            assertNotEquals("501", Store.str(p.getAsJsonObject().get("cssuserid")));
        assertEquals(CSSManagePropertyActivity.class.getName(), Session.next(manage).getComponent().getClassName());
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
