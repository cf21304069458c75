/*
 * Shows one image full screen in a zoomable TouchImageView, loading the path or URL from the
 * "imagefile" intent extra through Glide with all disk caching enabled. Views are found through
 * Kotlin lazy lookups created in the constructor and first read in onCreate after setContentView.
 * The back button calls onBackPressed. The loading bar is hidden once Glide reports success or
 * failure. An absent or empty extra hides the image view instead.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.android.R;
import com.ortiz.touchview.TouchImageView;

import extensions.ClickBinder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FullScreenImageActivity extends AppCompatActivity {
    /**
     * Each Lazy caches its first findViewById result, null included, so reading one before
     * setContentView would keep a missing view for good.
     */
    public final Lazy toolbar;

    public final Lazy toolbarTitle;

    public final Lazy icBack;

    public final Lazy fullScreenImage;

    public final Lazy loadingBar;

    /**
     * Only builds the lazy holders; no view is looked up here because the activity has no content
     * view yet.
     */
    public FullScreenImageActivity() {
        super();
        // Views are looked up lazily on first access.
        final class ToolbarLookup extends Lambda implements Function0 {

            public ToolbarLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return findViewById(R.id.toolbar);
            }
        }
        this.toolbar = LazyKt.lazy(new ToolbarLookup());
        final class ToolbarTitleLookup extends Lambda implements Function0 {

            public ToolbarTitleLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (TextView)findViewById(R.id.toolbarTitle);
            }
        }
        this.toolbarTitle = LazyKt.lazy(new ToolbarTitleLookup());
        final class BackButtonLookup extends Lambda implements Function0 {

            public BackButtonLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (ImageButton)findViewById(R.id.icBack);
            }
        }
        this.icBack = LazyKt.lazy(new BackButtonLookup());
        final class FullScreenImageLookup extends Lambda implements Function0 {

            public FullScreenImageLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (TouchImageView)findViewById(R.id.ivFullScreen);
            }
        }
        this.fullScreenImage = LazyKt.lazy(new FullScreenImageLookup());
        final class LoadingBarLookup extends Lambda implements Function0 {

            public LoadingBarLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (ProgressBar)findViewById(R.id.pbLoadingImage);
            }
        }
        this.loadingBar = LazyKt.lazy(new LoadingBarLookup());
    }

    public final TouchImageView getFullScreenImage() {
        return (TouchImageView) this.fullScreenImage.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) this.toolbarTitle.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_full_screen_image_kotlin);
        // The title is styled with the bundled font but left blank.
        Typeface typeface = ResourcesCompat.getFont(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);
        getToolbarTitle().setText("");
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        setSupportActionBar((MaterialToolbar) this.toolbar.getValue());
        // May be null when the extra is missing; it is checked below before anything is loaded.
        String imageFile = getIntent().getStringExtra("imagefile");
        ImageButton imageButton = (ImageButton) this.icBack.getValue();
        // Throws at once if the layout has no icBack view.
        Intrinsics.checkNotNullExpressionValue(imageButton, "icBack");
        final class BackButtonClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FullScreenImageActivity.this.onBackPressed();
                return Unit.INSTANCE;
            }

            public BackButtonClickHandler() {
                super(1);
            }
        }
        // The back button only delegates to onBackPressed, so it behaves like the system back key.
        ClickBinder.bind(imageButton, new BackButtonClickHandler());

        // The image is shown only for a non-null, non-empty extra; for example, a missing extra
        // gives null and falls through to hide the view.
        if (imageFile != null && imageFile.length() != 0 && !Intrinsics.areEqual(imageFile, "")) {
            getFullScreenImage().setVisibility(0);
            // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk, so
            // reopening the same image can skip the download.
            Glide.with(this).load(imageFile).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ((ProgressBar) FullScreenImageActivity.this.loadingBar.getValue()).setVisibility(8);
                    // Returning false lets Glide go on and place the drawable into the
                    // TouchImageView; true would leave the target unset.
                    return false;
                }
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ((ProgressBar) FullScreenImageActivity.this.loadingBar.getValue()).setVisibility(8);
                    // Also false, so Glide's own failure handling for the target still runs; the
                    // bar is hidden on failure too, not only on success.
                    return false;
                }
            }).into(getFullScreenImage());
            // Returns early so the hide step below applies only to the no-image case.
            return;
        }
        getFullScreenImage().setVisibility(8);
    }
}
