package listeners;

import android.app.Activity;
import android.view.View;

import adapters.ActionClickListener;

/**
 * Click listener that switches on kind: 4 goes back from the activity it holds (the manage-property
 * screen's back button); 2 calls the number shown in a contact row, as ActionClickListener type 0.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this(target, null, kind);
    }

    public ClickDispatcher(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                new ActionClickListener(target, extra, 0).onClick(view);
                return;
            case 4:
                ((Activity) target).onBackPressed();
                return;
            default:
        }
    }
}
