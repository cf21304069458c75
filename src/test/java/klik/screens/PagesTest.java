/*
 * Starts WebviewActivity and PdfViewActivity with the same extras the app uses to start them. The
 * web test checks the loaded URL, JavaScript, the title and that back closes the screen. The PDF
 * tests check the page count and that the spinner hides, both for a document that loads and for
 * one the server does not have.
 */
package klik.screens;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordetor.klik.android.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.lordetor.klik.ui.view.PdfViewActivity;
import com.lordetor.klik.ui.view.WebviewActivity;

import klik.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The web page and PDF screens, started as the home tiles and the profile tab start them. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Its await is used below to wait for the PDF to load in the background.
     */
    @Rule public final StandIn standIn = new StandIn();

    @Test
    public void webviewShowsItsUrlAndTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("INTENT_WEBVIEW_URL", "https://shop.example/promo/7")
                .putExtra("INTENT_WEBVIEW_TITLE", "Promotion");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // shadowOf(webView).getLastLoadedUrl gives the URL passed to loadUrl, without any real
        // network load.
        assertEquals("https://shop.example/promo/7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("Promotion", ((TextView) activity.findViewById(R.id.tvTitleWebview)).getText().toString());

        // The back icon must finish the activity rather than navigate inside the WebView.
        activity.findViewById(R.id.icBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pdfScreenLoadsTheDocumentIntoThePdfView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class)
                .putExtra("INTENT_PDF_URL", "https://docs.example/files/FAQ.pdf");
        PdfViewActivity activity = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        PDFView pdfView = activity.findViewById(R.id.pdfView);

        // The stand-in serves the FAQ as a four-page PDF; the spinner goes once it is shown.
        standIn.await(() -> pdfView.getPageCount() > 0);
        // The FAQ document must load with all four of its pages.
        assertEquals(4, pdfView.getPageCount());
        assertEquals(View.GONE, activity.findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void aPdfTheServerDoesNotHaveStopsTheSpinner() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class)
                .putExtra("INTENT_PDF_URL", "https://docs.example/files/Missing.pdf");
        PdfViewActivity activity = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        standIn.await(() -> activity.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
        assertEquals(0, ((PDFView) activity.findViewById(R.id.pdfView)).getPageCount());
    }
}
