/*
 * Paired with the css_home request that CommunityNewsAdapter makes for an empty link. Both
 * callbacks act the same, so the outcome does not change what becomes of the bar.
 */
package adapters;

import android.graphics.drawable.Drawable;

import image.ImageLoadCallback;

// Hides the loading indicator once the placeholder image request finishes.
public final class NewsPlaceholderImageListener implements ImageLoadCallback<Drawable> {
    public final CommunityNewsAdapter.CommunityNewsViewHolder holder;

    @Override
    public final void onLoadSuccess(Drawable resource) {
        Drawable drawable = (Drawable) resource;
        this.holder.loadingBar.setVisibility(8);
    }

    @Override
    public final void onLoadFailed() {
        // A failed load also sets View.GONE, so no spinner is left over the empty image.
        this.holder.loadingBar.setVisibility(8);
    }

    public NewsPlaceholderImageListener(CommunityNewsAdapter.CommunityNewsViewHolder holder) {
        this.holder = holder;
    }
}
