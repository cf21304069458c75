/*
 * A function reference bound to a PromoListActivity. invoke opens WebviewActivity for the given
 * URL with an empty title, and skips null or empty URLs. Every call returns Unit, as the Kotlin
 * Function1 contract expects.
 */
package app.home;

import android.content.Intent;

import com.lordetor.klik.ui.view.PromoListActivity;
import com.lordetor.klik.ui.view.WebviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PromoWebviewOpener extends BoundMethodReference implements Function1 {

    public final Object invoke(Object value) {
        String url = (String) value;
        // The receiver must be the PromoListActivity recorded in the constructor, or this cast
        // throws.
        PromoListActivity activity = (PromoListActivity) this.receiver;
        if (url != null && url.length() != 0) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("INTENT_WEBVIEW_URL", url);
            intent.putExtra("INTENT_WEBVIEW_TITLE", "");
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    public PromoWebviewOpener(Object receiver) {
        super(1, receiver, PromoListActivity.class, "openWebviewActivity", "openWebviewActivity(Ljava/lang/String;)V");
    }
}
