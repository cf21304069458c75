package klik.screens;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.WebviewActivity;

import klik.data.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7 job 7: the web page screen, started as the home tiles and the promotions start it. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void webviewShowsItsUrlAndTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("INTENT_WEBVIEW_URL", "https://shop.example/promo/7")
                .putExtra("INTENT_WEBVIEW_TITLE", "Promotion");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://shop.example/promo/7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("Promotion", ((TextView) activity.findViewById(R.id.tvTitleWebview)).getText().toString());

        activity.findViewById(R.id.icBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
