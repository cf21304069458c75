/*
 * Shows community news cards. Each row loads an image with Glide into a GifImageView, sets the
 * heading, and attaches a ClickHandler built with this adapter, the position and 4. An empty image
 * link loads the bundled css_home drawable instead of a URL. Either request carries a listener
 * that removes the row's progress bar once loading ends, whether it succeeded or failed.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.CommunityNews;

import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CommunityNewsAdapter extends RecyclerView.Adapter {
    /**
     * Backs the row count and every lookup made during bind.
     */
    public final List<CommunityNews> aryCommunityNews;
    /**
     * Assigned the same list reference as aryCommunityNews in the constructor, so a change made
     * through either field is visible through the other.
     */
    public final List<CommunityNews> communityNews;
    public final Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommunityNewsViewHolder holder = (CommunityNewsViewHolder) viewHolder;
        String imageLink = this.aryCommunityNews.get(position).getImagelink();
        Locale locale = Locale.ROOT;
        // Lower-casing with Locale.ROOT does not change whether the link is empty, so the test
        // below is in effect an emptiness check. The link must be non-null, or toLowerCase throws.
        String lowerImageLink = imageLink.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerImageLink, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        RequestBuilder<Drawable> request;
        image.ImageLoadCallback<Drawable> imageLoadCallback;
        if (Intrinsics.areEqual(lowerImageLink, "")) {
            // No image link: show the bundled placeholder
            request = (RequestBuilder) Glide.with(this.context).load(R.drawable.css_home).diskCacheStrategy(DiskCacheStrategy.ALL);
            // The placeholder has its own listener class, which, like the URL branch's listener,
            // removes the progress bar on both outcomes.
            imageLoadCallback = new NewsPlaceholderImageListener(holder);
        } else {
            RequestManager requestManager = Glide.with(this.context);
            // The link is read again here. The whole URL, path included, is loaded as given.
            String imageUrl = this.aryCommunityNews.get(position).getImagelink();
            Intrinsics.checkNotNullExpressionValue(imageUrl, "getImagelink()");
            request = (RequestBuilder) requestManager.load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL);
            imageLoadCallback = new CommunityNewsImageListener(holder);
        }
        // The listener is attached before into() so it is in place when the request starts. into()
        // also replaces any load still pending on this view from an earlier bind.
        request.listener(imageLoadCallback).into(holder.imageView);
        String heading = this.aryCommunityNews.get(position).getHeading();
        // Throws if the heading is null; an empty heading just shows blank text.
        Intrinsics.checkNotNullParameter(heading, "strHeading");
        holder.headingView.setText(heading);
        // A new handler is built per bind and carries the position this holder currently shows.
        holder.clContainer.setOnClickListener(new ClickHandler(this, position, 4));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewUtils.inflate2(this.context, R.layout.activity_community_news_adapter_kotlin, viewGroup, false,
                "from(context)\n          \u2026er_kotlin, parent, false)");
        return new CommunityNewsViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return this.aryCommunityNews.size();
    }

    public CommunityNewsAdapter(Context context, List<CommunityNews> aryCommunityNews) {
        super();
        // Only the list is checked. Context is stored unchecked and is used for inflating and for
        // Glide.
        Intrinsics.checkNotNullParameter(aryCommunityNews, "aryCommunityNews");
        this.context = context;
        this.aryCommunityNews = aryCommunityNews;
        this.communityNews = aryCommunityNews;
    }

    public static final class CommunityNewsViewHolder extends RecyclerView.ViewHolder {
        public final GifImageView imageView;
        public final TextView headingView;
        public final ConstraintLayout clContainer;
        /**
         * Shown while the image loads; both listeners set it to GONE.
         */
        public final ProgressBar loadingBar;

        public CommunityNewsViewHolder(View view) {
            super(view);
            View imageNode = view.findViewById(R.id.ivCommunityNews);
            Intrinsics.checkNotNullExpressionValue(imageNode, "itemView.findViewById(R.id.ivCommunityNews)");
            this.imageView = (GifImageView) imageNode;
            View headingNode = view.findViewById(R.id.tvHeading);
            Intrinsics.checkNotNullExpressionValue(headingNode, "itemView.findViewById(R.id.tvHeading)");
            this.headingView = (TextView) headingNode;
            View containerNode = view.findViewById(R.id.clContainer);
            Intrinsics.checkNotNullExpressionValue(containerNode, "itemView.findViewById(R.id.clContainer)");
            this.clContainer = (ConstraintLayout) containerNode;
            View loadingNode = view.findViewById(R.id.pbLoadingImage);
            Intrinsics.checkNotNullExpressionValue(loadingNode, "itemView.findViewById(R.id.pbLoadingImage)");
            this.loadingBar = (ProgressBar) loadingNode;
        }
    }
}
