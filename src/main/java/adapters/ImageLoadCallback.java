/*
 * Load listener tied to one uploaded-file row. It changes only that row's progress bar and leaves
 * the loaded drawable alone.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

// Hides the loading indicator in either callback of the image request
public class ImageLoadCallback implements image.ImageLoadCallback<Drawable> {
    /**
     * Fixed at construction, so each instance serves a single bind of one holder.
     */
    private final UploadedFilesAdapter.FileViewHolder viewHolder;

    public ImageLoadCallback(UploadedFilesAdapter.FileViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public void onLoadFailed() {
        this.viewHolder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadSuccess(final Drawable resource) {
        this.viewHolder.loadingBar.setVisibility(View.GONE);
    }
}
