/*
 * Drives the ByLaw screen's loading state from WebView page events. The progress bar is shown when
 * a page starts. When it finishes, the bar is removed and the WebView itself is made visible.
 */
package app.meldevio;

import android.view.View;

import com.lordetor.klik.ui.view.meldevio.ByLaw;

// Section: WebViewClient — show/hide progress bar
public final class ByLawWebViewClient extends android.webkit.WebViewClient {
   public final ByLaw byLaw;

   public ByLawWebViewClient(ByLaw byLaw) {
      this.byLaw = byLaw;
   }

   @Override
   public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
      byLaw.progressBar.setVisibility(View.VISIBLE);
   }

   @Override
   public void onPageFinished(android.webkit.WebView view, String url) {
      byLaw.progressBar.setVisibility(View.GONE);
      // The WebView is only made visible once a page has finished loading.
      byLaw.webView.setVisibility(View.VISIBLE);
   }
}
