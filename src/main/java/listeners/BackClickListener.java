package listeners;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back icon: acts as the system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
