package listeners;

import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.MessageActivity;

/**
 * Click listener by kind: 5 is "clear all" of MessageActivity, which asks the server to delete all
 * of the user's notifications.
 */
public final class ClearAllClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClearAllClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MessageActivity activity = (MessageActivity) this.target;
        activity.getViewModel().deleteAllNotifications(activity.uniqueKey);
    }
}
