/*
 * Runs the real start-up path in one Robolectric test: it checks that the Application started
 * Koin, launches the splash activity, and follows up to three started activities. After each hop
 * settle lets posted and background work finish, and print dumps the visible texts. screenshot
 * then renders the last screen to a PNG.
 */
package klik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordetor.klik.App;
import com.lordetor.klik.ui.view.SplashActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric, with the stand-in backend running: the manifest's
 * Application, then the launcher activity and the screens it goes on to. Prints the texts on each screen and
 * writes a screenshot of the last one to target/start-screen.png. Run alone: mvn -B -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * JUnit applies this rule around the test method, so it is in place before the splash screen
     * starts.
     */
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void startsTheAppAtItsLauncher() throws Exception {
        // Robolectric builds the Application from the manifest, so App's start-up has already run
        // at this point.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull("Koin started by App", GlobalContext.INSTANCE.getOrNull());
        // setup drives the activity through create, start and resume, and makes it visible.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cap of three hops ends the walk even when screens keep starting one another.
        for (int hop = 0; hop < 3; hop++) {
            // Settling first lets timed redirects and replies land before the texts are read and
            // the next intent is taken.
            settle();
            print(screen);
            // This removes and returns the oldest recorded start; null means the screen launched
            // nothing.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            Class<? extends Activity> target;
            try {
                // asSubclass throws ClassCastException when the named class is not an Activity.
                target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // When the class cannot be loaded, the walk stops at the current screen after
                // printing the name.
                System.out.println("-> " + next.getComponent().getClassName() + " (not in the build yet)");
                break;
            }
            // The recorded intent is passed on, so the next screen sees the same extras and action
            // it would on a device.
            screen = Robolectric.buildActivity(target, next).setup().get();
        }
        screenshot(screen, new File("target/start-screen.png"));
    }

    private static void settle() throws InterruptedException {
        // Thirty rounds of idling plus a 100 ms sleep take about three seconds. The sleeps let
        // real threads finish and post back, and idle then runs what they posted.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible is skipped with its whole subtree, so texts under a gone
        // container are not printed.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out to keep the dump short.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void screenshot(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out at an exact 1080 by 1920, because the window is
        // not drawn on its own under Robolectric.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The native graphics mode set on the class makes this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        // mkdirs creates the target directory when it is absent; its result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
