package klik.meldaf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the meldevio screens of these tests read: the signed-in property in spUserSettings, and the texts shown. */
final class Screens {
    static final String KEY = "CSS0001";

    /** The property session the older meldevio screens read (as AddProperty stores it). */
    static SharedPreferences signedIn() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        sp.edit().putString("Serverurl", "https://prop.backend.example").putString("ServerName", "db1.prop.example")
                .putString("Databasename", "SRI_MAJU").putString("Deptcode", "A-01-01").putString("Lotno", "L101")
                .putString("LoginUserName", "A0101").putString("CssUniquekey", KEY).putString("Cssuserid", "501")
                .putString("Partyid", "P1001").putString("Contactid", "C1001").commit();
        return sp;
    }

    /** Every text shown (visible) under the view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Lays the window out again, so lists bind their rows. */
    static void layout(android.app.Activity a) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }


    /** Runs the main looper until the condition holds (the screens' AsyncTasks finish on pool threads), at most 5 s. */
    static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
