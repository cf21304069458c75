/*
 * Robolectric tests call AndroidX and Material helper classes the way those libraries would call
 * them: an insets listener on a ViewPager, a content-receive listener, and a corner path for a
 * shape. Each test checks the returned value.
 */
package klik.pieces;

import android.content.ClipData;
import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;
import app.pager.PagerInsetsListener;
import app.plot.SineCurve;
import com.google.android.material.shape.ShapePath;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import view.compat.IdentityInsetsListener;
import static org.junit.Assert.*;

/** The AndroidX and Material pieces, each through the call the library makes on it. */
@RunWith(RobolectricTestRunner.class) @Config(application = android.app.Application.class)
public class AndroidLibraryPiecesTest {
    /**
     * The consuming child answers with top 10 and bottom 0, both below the pager's 24 and 48. The
     * listener keeps the smallest value on each side, giving top 10 and bottom 0.
     */
    @Test public void pagerInsetsListenerKeepsTheSmallestChildInsets() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        View consuming = new View(pager.getContext()), plain = new View(pager.getContext());
        ViewCompat.setOnApplyWindowInsetsListener(consuming, (v, in) -> new WindowInsetsCompat.Builder(in)
                .setSystemWindowInsets(Insets.of(0, 10, 0, 0)).build());
        pager.addView(consuming);
        pager.addView(plain);
        WindowInsetsCompat in = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build();
        WindowInsetsCompat out = new PagerInsetsListener(pager).onApplyWindowInsets(pager, in);
        assertEquals(10, out.getSystemWindowInsetTop());
        assertEquals(0, out.getSystemWindowInsetBottom());
    }

    /**
     * The listener returns the very payload it was given, not a copy.
     */
    @Test public void identityContentBehaviourReturnsThePayload() {
        ContentInfoCompat payload = new ContentInfoCompat.Builder(ClipData.newPlainText("l", "text"), ContentInfoCompat.SOURCE_CLIPBOARD).build();
        assertSame(payload, IdentityInsetsListener.INSTANCE.onReceiveContent(payload));
    }

    /**
     * Called with angle 90, interpolation 3 and radius 2, the cut starts at y 6 and ends at x 6, y
     * 0, where 6 is 3 × 2, giving a diagonal across the corner.
     */
    @Test public void sineCurveCutsTheCornerDiagonally() {
        ShapePath path = new ShapePath();
        new SineCurve().getCornerPath(path, 90f, 3f, 2f);
        assertEquals(6f, path.startY, 0.001f);
        assertEquals(6f, path.endX, 0.001f);
        assertEquals(0f, path.endY, 0.001f);
    }
}
