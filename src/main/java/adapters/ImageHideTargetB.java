/*
 * Hides a file row's loading bar once its image load finishes or fails. Both outcomes lead to the
 * same single visibility change.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import image.ImageLoadCallback;

public final class ImageHideTargetB implements ImageLoadCallback<Drawable> {
    public final UploadedFilesAdapter.FileViewHolder target;

    public ImageHideTargetB(
            UploadedFilesAdapter.FileViewHolder animatedObjectViewHolder) {
        this.target = animatedObjectViewHolder;
    }

    @Override
    public void onLoadSuccess(Drawable resource) {
        this.target.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed() {
        target.loadingBar.setVisibility(View.GONE);
    }
}
