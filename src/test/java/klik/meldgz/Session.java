package klik.meldgz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The property session the older meldevio screens read from spUserSettings, and what a screen shows. */
final class Session {
    static void signedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE).edit()
                .putString("Serverurl", "https://prop.backend.example").putString("ServerName", "db1.prop.example")
                .putString("Databasename", "SRI_MAJU").putString("Deptcode", "A-01-01").putString("Lotno", "L101")
                .putString("Deptdscp", "Block A").putString("LoginUserName", "A0101").putString("Userlevel", "1")
                .putString("CssUniquekey", "CSS0001").putString("Cssuserid", "501").commit();
    }

    /** Lays the screen out (so lists bind their rows) and returns every visible text on it. */
    static List<String> texts(Activity a) {
        ShadowLooper.idleMainLooper();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(d, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the view a second and a half after the last tap (the screens ignore taps closer than a second). */
    static void tap(View v) {
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        v.performClick();
    }

    /** Runs the main looper until the condition holds (the screens' AsyncTasks post their results to it). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The screen the activity started last. */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
