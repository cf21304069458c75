/*
 * Hides the news details image's progress bar when the image load ends, on success and on failure
 * alike, so the spinner does not stay on screen after a failed load.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.lordetor.klik.ui.view.meldeVioKotlin.CommunityNewsDetailsActivity;

import image.ImageLoadCallback;

public final class CommunityNewsProgressCallback implements ImageLoadCallback<Drawable> {
    public final CommunityNewsDetailsActivity activity;

    /**
     * The progress view is fetched through getValue on each callback and cast to ProgressBar; the
     * drawable argument is not used.
     */
    @Override
    public final void onLoadSuccess(Drawable drawable) {
        ((ProgressBar) this.activity.imageProgress.getValue()).setVisibility(View.GONE);
    }

    @Override
    public final void onLoadFailed() {
        ((ProgressBar) this.activity.imageProgress.getValue()).setVisibility(View.GONE);
    }

    public CommunityNewsProgressCallback(CommunityNewsDetailsActivity communityNewsDetailsActivity) {
        this.activity = communityNewsDetailsActivity;
    }
}
