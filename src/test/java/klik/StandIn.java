package klik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import klik.stub.Store;
import klik.stub.StubServer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in backend around a test (`@Rule public final StandIn standIn = new StandIn();`), and Koin stopped after
 * it: App starts Koin once per process, while Robolectric makes an App for every test in the same process. The static
 * helpers sign in, wait for the main looper and read what a screen shows.
 */
public final class StandIn extends ExternalResource {
    /** The seeded user: phone 60123456789, unique key CSS0001; property 501 = SRI_MAJU A-01-01 (resident A0101). */
    public static final String KEY = "CSS0001";
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(Store.seeded()).start();
        // Dexter keeps its one permission request in a static: a request that an earlier test left waiting for
        // the user's answer would make the next test's request fail as "ongoing".
        java.lang.reflect.Field dexter = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
    }

    @Override
    protected void after() {
        server.stop();
        GlobalContextExtKt.stopKoin();
    }

    /** The property session the meldevio screens read from spUserSettings (as the property login stores it). */
    public static SharedPreferences signedIn() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        sp.edit().putString("Serverurl", "https://prop.backend.example").putString("ServerName", "db1.prop.example")
                .putString("Databasename", "SRI_MAJU").putString("Deptcode", "A-01-01").putString("Lotno", "L101")
                .putString("Deptdscp", "Block A").putString("LoginUserName", "A0101").putString("Userlevel", "1")
                .putString("Partyid", "P1001").putString("Contactid", "C1001").putString("Submembercontactid", "")
                .putString("CssUniquekey", KEY).putString("Cssuserid", "501").commit();
        return sp;
    }

    /** Runs the main looper until done holds (coroutines and background tasks post their results there), at most 20 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets half a second of the main looper pass (posted layout and list binding). */
    public static void layout(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lays the screen out (so lists bind their rows) and returns every visible text on it. */
    public static List<String> texts(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 4000);
        return texts(d);
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The texts of all TextViews under the view, shown or not, empty ones too, in order. */
    public static List<String> allTexts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The n-th row of a list, laid out (as a screen shows it). */
    public static View row(RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Taps the view a second and a half after the last tap (the screens ignore taps closer than a second). */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        v.performClick();
    }

    /** The screen the activity started last. */
    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The next screen the app started. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A repository's suspend call, run to its result. */
    public static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> suspendCall) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, suspendCall);
    }
}
