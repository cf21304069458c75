package app.meldevio;

import android.view.View;

/**
 * A simple OnClickListener that does nothing.
 * This is used for views that should not have a click action.
 */
public final class EmptyClickListener implements View.OnClickListener {

    /**
     * Attaching this still marks the view clickable, so taps stop here.
     */
    @Override
    public final void onClick(View v) {
        // Return with empty intentionally.
    }
}
