// Stand-in for the iPay88 SDK's back button listener (not the real library): leaves the payment page unpaid.
package payment;

import android.app.Activity;
import android.view.View;

public class BackButtonListener implements View.OnClickListener {
    private final Activity activity;

    public BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
