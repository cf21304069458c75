/*
 * Hides the message header image's progress bar when the image load ends, on success and on
 * failure alike, so the spinner does not stay on screen after a failed load.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;

import image.ImageLoadCallback;

public final class MessageDetailsProgressCallback implements ImageLoadCallback<Drawable> {
    public final MessageDetailsActivity activity;

    /**
     * The progress view is fetched through getValue on each callback and cast to ProgressBar; the
     * drawable argument is not used.
     */
    @Override
    public final void onLoadSuccess(Drawable drawable) {
        ((ProgressBar) this.activity.headerImageProgress.getValue()).setVisibility(View.GONE);
    }

    @Override
    public final void onLoadFailed() {
        ((ProgressBar) this.activity.headerImageProgress.getValue()).setVisibility(View.GONE);
    }

    public MessageDetailsProgressCallback(MessageDetailsActivity messageDetailsActivity) {
        this.activity = messageDetailsActivity;
    }
}
