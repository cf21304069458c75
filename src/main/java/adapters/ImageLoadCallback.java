package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

// Hides the loading indicator in either callback of the image request
public class ImageLoadCallback implements e2.f_2<Drawable> {
    /**
     * The holder is kept so the bar hidden is the one belonging to the row that started the
     * request.
     */
    private final UploadedFilesAdapter.FileViewHolder viewHolder;

    public ImageLoadCallback(UploadedFilesAdapter.FileViewHolder holder) {
        this.viewHolder = holder;
    }

    /**
     * Both methods only hide the bar; what appears in the image view is left to the request.
     */
    @Override
    public void b() {
        this.viewHolder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void a(final Drawable resource) {
        this.viewHolder.loadingBar.setVisibility(View.GONE);
    }
}
