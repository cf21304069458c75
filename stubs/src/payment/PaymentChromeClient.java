// Stand-in for the iPay88 SDK's WebChromeClient (not the real library): the payment page's plain chrome client.
package payment;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class PaymentChromeClient extends WebChromeClient {
    public PaymentChromeClient(Activity activity, WebView webView) {
    }
}
