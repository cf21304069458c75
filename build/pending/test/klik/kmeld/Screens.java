package klik.kmeld;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the new meldevio screens of these tests read and show: the chosen property in spUserSettings, the visible texts. */
final class Screens {
    private Screens() {
    }

    /** The property the home screen stores when it opens (resident A0101 of Sri Maju, unit A-01-01). */
    static SharedPreferences signedIn() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        sp.edit().putString("Serverurl", "https://prop.backend.example").putString("Server", "db1.prop.example")
                .putString("Databasename", "SRI_MAJU").putString("Deptcode", "A-01-01").putString("Lotno", "L101")
                .putString("LoginUserName", "A0101").putString("CssUniquekey", "CSS0001").putString("Cssuserid", "501").commit();
        return sp;
    }

    /** Runs the main looper until the condition holds (replies of the stand-in arrive on OkHttp's threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every visible text of the activity's window, in layout order. */
    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first visible view under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }
}
