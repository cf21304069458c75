// Stand-in for the iPay88 SDK's WebViewClient (not the real library): once the payment page has loaded it hides the waiting views (progress bar, logo, label) and shows the page.
package webclient;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PaymentWebViewClient extends WebViewClient {
    private final View[] views;

    public PaymentWebViewClient(Activity activity, View[] views, String url) {
        this.views = views;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        for (View v : views) {
            v.setVisibility(v == view ? View.VISIBLE : View.GONE);
        }
    }
}
