package account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;

/**
 * Click listener by kind: 4 is "show less" of MessageDetailsActivity (the content folds back to 10
 * lines, and "show more" takes the place of "show less"), 5 goes back from the screen, 6 dismisses
 * the dialog it was given.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4: {
                MessageDetailsActivity activity = (MessageDetailsActivity) this.target;
                activity.getShowLessView().setVisibility(View.GONE);
                activity.getShowMoreView().setVisibility(View.VISIBLE);
                activity.getContentView().setMaxLines(10);
                return;
            }
            case 6:
                ((Dialog) this.target).dismiss();
                return;
            default:
                ((Activity) this.target).onBackPressed();
        }
    }
}
