package klik.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import klik.stub.Store;
import klik.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the community-service screen tests: the stand-in backend and the signed-in property's settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = new StubServer(Store.seeded()).start();
        RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).edit()
                .putString("Serverurl", "https://prop.backend.example").putString("ServerName", "db1.prop.example")
                .putString("Databasename", "SRI_MAJU").putString("Deptcode", "A-01-01").putString("Lotno", "L101")
                .putString("Partyid", "501").putString("Contactid", "601").putString("Submembercontactid", "")
                .putString("Userlevel", "1").putString("LoginUserName", "A0101")
                .putString("CssUniquekey", "CSS0001").putString("Cssuserid", "501").commit();
    }

    @After
    public void stopStandIn() {
        server.stop();
        org.koin.core.context.GlobalContextExtKt.stopKoin(); // App starts Koin for each test
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app started, as an intent. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of all TextViews under the view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The n-th row of a list, laid out (as a screen shows it). */
    protected static View row(androidx.recyclerview.widget.RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
