/*
 * Hides a file row's loading bar when an image load ends. It does so on success and failure alike
 * and does not use the loaded drawable itself.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import image.ImageLoadCallback;

public final class ImageHideTargetA implements ImageLoadCallback<Drawable> {
    public final UploadedFilesAdapter.FileViewHolder target;

    public ImageHideTargetA(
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
