package adapters;

import android.graphics.drawable.Drawable;

// Hides the loading indicator once the placeholder image request finishes.
public final class NewsPlaceholderImageListener implements e2.f_2<Drawable> {
    public final CommunityNewsAdapter.CommunityNewsViewHolder holder;

    @Override
    public final void a(Object resource) {
        Drawable drawable = (Drawable) resource;
        // 8 is View.GONE, so the bar stops taking layout space. The loaded drawable itself is not
        // used here.
        this.holder.loadingBar.setVisibility(8);
    }

    @Override
    public final void b() {
        // Same hiding as a(), so the bar is removed from either callback.
        this.holder.loadingBar.setVisibility(8);
    }

    public NewsPlaceholderImageListener(CommunityNewsAdapter.CommunityNewsViewHolder holder) {
        this.holder = holder;
    }
}
