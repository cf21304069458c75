/*
 * Shows one community news bulletin. onCreate inflates the layout and styles the toolbar. It then
 * copies the server URL and two credential strings from the spUserSettings preferences into
 * fields, and wires click handlers for back, the image, the show-more/show-less toggle and the PDF
 * button. onResume uses those fields plus the pdfId intent extra to build a request, starts the
 * load through the view model, and re-attaches a ResultObserver to its newsBulletinLiveData. Every
 * view sits in a Lazy built in the constructor, so it is found only on first use, which must come
 * after setContentView. The image and PDF handlers read imageFile, heading and pdfUrl at click
 * time, not when they are bound.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ConnectionNewsBulletin;
import com.lordetor.klik.data.model.NewsBulletinByIDRequest;


import extensions.ClickBinder;

import app.handlers.ResultObserver;



import app.viewmodel.NewsBulletinByIdCoroutineKt;
import app.viewmodel.NewsBulletinViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;


public final class CommunityNewsDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled in onCreate from preferences, with null replaced by an empty string. onResume reads
     * them and relies on onCreate having already run.
     */
    public String cssUniqueKey;
    public String cssUserId;
    public String serverUrl;

    /**
     * These are read only when the image or PDF button is tapped, so whatever value they hold at
     * that moment is what gets passed on. imageFile must be non-null by then or the image tap
     * throws.
     */
    public String heading;
    public String pdfUrl;
    public String imageFile;

    /**
     * Each Lazy wraps a findViewById call set up in the constructor. The first getValue performs
     * the lookup and caches the view, so reading one before setContentView would cache null for
     * good.
     */
    public final Lazy toolbar;
    public final Lazy toolbarTitle;
    public final Lazy icBack;
    public final Lazy pbLoading;
    public final Lazy pbLoadingImage;
    /**
     * Holds the very same Lazy instance as pbLoadingImage, assigned in the constructor, so both
     * names resolve to one view.
     */
    public final Lazy imageProgress;
    public final Lazy overlayLoading;

    public final Lazy ivCommunityNews;
    public final Lazy tvHeading;
    public final Lazy tvDatePost;
    public final Lazy tvContent;
    public final Lazy clShowMoreLess;
    public final Lazy tvShowMore;
    public final Lazy tvShowLess;
    public final Lazy btnPdf;

    /**
     * Produced by DependencyLocator.injectViewModel from a CommunityNewsViewModelInitializer bound
     * to this activity. Each getValue result is cast to NewsBulletinViewModel at the point of use.
     */
    public final Lazy viewModelLazy;

    /**
     * Hides the main spinner and the full-screen overlay together. The separate image progress bar
     * is left as it is.
     */
    public final void hideLoading() {
        ((ProgressBar) this.pbLoading.getValue()).setVisibility(View.GONE);
        ((ConstraintLayout) this.overlayLoading.getValue()).setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_community_news_details);
        // getToolbarTitle triggers the first lookup of the title view here, which works only
        // because setContentView has just run.
        Typeface poppins = ResourcesCompat.getFont(this, R.font.poppins);
        ((TextView) this.getToolbarTitle()).setTypeface(poppins);
        this.getToolbarTitle().setText("Community News");
        this.getToolbarTitle().setTextColor(
                ContextCompat.getColor(this, R.color.default_text_color)
        );
        this.setSupportActionBar((MaterialToolbar) this.toolbar.getValue());
        // Each preference read falls back to an empty string, both when the key is absent and when
        // getString returns null. So the three fields are never null after onCreate, and
        // onResume's checkNotNull calls rely on this.
        String value = this.getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        if (value == null)
            value = "";

        this.serverUrl = value;
        value = this.getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        if (value == null)
            value = "";

        this.cssUniqueKey = value;
        value = this.getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        if (value == null)
            value = "";

        this.cssUserId = value;
        // Each handler below is a one-argument Kotlin function handed to ClickBinder.bindClick.
        // invoke forwards to k, which ignores its argument and returns Unit.
        ImageButton backButton = (ImageButton) this.icBack.getValue();
        final class BackClickHandler extends Lambda implements Function1 {
            public BackClickHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                return k(it);
            }

            public final Object k(Object it) {
                // Delegates to the activity's standard back handling.
                CommunityNewsDetailsActivity.this.onBackPressed();
                return Unit.INSTANCE;
            }
        }
        ClickBinder.bindClick(backButton, new BackClickHandler());

        ImageView newsImage = this.getIvCommunityNews();
        final class ImageClickHandler extends Lambda implements Function1 {
            public ImageClickHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                return k(it);
            }

            public final Object k(Object it) {
                Intent intent = new Intent(CommunityNewsDetailsActivity.this, FullScreenImageActivity.class);
                String file = CommunityNewsDetailsActivity.this.imageFile;
                // checkNotNull throws if imageFile is still null at tap time, so
                // FullScreenImageActivity is not started with a null file.
                Intrinsics.checkNotNull(file);
                intent.putExtra("imagefile", file);
                CommunityNewsDetailsActivity.this.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
        ClickBinder.bindClick(newsImage, new ImageClickHandler());

        TextView showMore = (TextView) this.tvShowMore.getValue();
        final class ShowMoreClickHandler extends Lambda implements Function1 {
            public ShowMoreClickHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                return k(it);
            }

            /**
             * Lifting the line cap to Integer.MAX_VALUE shows the full text. Swapping the two
             * labels keeps exactly one of show more and show less visible.
             */
            public final Object k(Object it) {
                ((TextView) CommunityNewsDetailsActivity.this.tvShowMore.getValue()).setVisibility(View.GONE);
                ((TextView) CommunityNewsDetailsActivity.this.tvShowLess.getValue()).setVisibility(View.VISIBLE);
                CommunityNewsDetailsActivity.this.getTvContent().setMaxLines(Integer.MAX_VALUE);
                return Unit.INSTANCE;
            }
        }
        ClickBinder.bindClick(showMore, new ShowMoreClickHandler());

        TextView showLess = (TextView) this.tvShowLess.getValue();
        final class ShowLessClickHandler extends Lambda implements Function1 {
            public ShowLessClickHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                return k(it);
            }

            public final Object k(Object it) {
                ((TextView) CommunityNewsDetailsActivity.this.tvShowLess.getValue()).setVisibility(View.GONE);
                ((TextView) CommunityNewsDetailsActivity.this.tvShowMore.getValue()).setVisibility(View.VISIBLE);
                // Collapses back to a 10-line cap, so text past the tenth line is hidden again.
                CommunityNewsDetailsActivity.this.getTvContent().setMaxLines(10);
                return Unit.INSTANCE;
            }
        }
        ClickBinder.bindClick(showLess, new ShowLessClickHandler());

        Button pdfButton = this.getBtnPdf();
        final class PdfClickHandler extends Lambda implements Function1 {
            public PdfClickHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                return k(it);
            }

            public final Object k(Object it) {
                Intent intent = new Intent(CommunityNewsDetailsActivity.this, ViewPDFActivity.class);
                // Flag bits are OR-ed onto the intent before it starts. If heading or pdfUrl is
                // still null here, the extra is stored as null.
                intent.addFlags(0x14000000);
                intent.putExtra("heading", CommunityNewsDetailsActivity.this.heading);
                intent.putExtra("pdfurl", CommunityNewsDetailsActivity.this.pdfUrl);
                intent.putExtra("title", "Community News");
                CommunityNewsDetailsActivity.this.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
        ClickBinder.bindClick(pdfButton, new PdfClickHandler());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // String.valueOf on a missing extra yields the text "null" rather than a null reference,
        // so a request is still built. For example, an intent with no pdfId extra sends pdfId
        // "null".
        String pdfId = String.valueOf(this.getIntent().getStringExtra("pdfId"));
        String uniqueKey = this.cssUniqueKey;
        // These checks cannot fail once onCreate has run, since it replaced null preference values
        // with empty strings.
        Intrinsics.checkNotNull(uniqueKey);
        String userId = this.cssUserId;
        Intrinsics.checkNotNull(userId);
        ConnectionNewsBulletin link = new ConnectionNewsBulletin(uniqueKey, userId);
        NewsBulletinByIDRequest newsBulletinByIDRequest = new NewsBulletinByIDRequest(pdfId, link);
        // onResume runs on every return to this screen and starts a fresh load each time. Removing
        // this activity's observers before observing again keeps exactly one ResultObserver
        // attached, so a result is handled once instead of once per resume.
        NewsBulletinViewModel viewModel = (NewsBulletinViewModel) this.viewModelLazy.getValue();
        // serverUrl is used as-is as the prefix. An empty value yields a request path that begins
        // with /cssmainapi-core.
        String url = this.serverUrl + "/cssmainapi-core/api/CssEcomBanner/GetBannerByID_V3";
        // Loads the bulletin in the view model's coroutine scope
        NewsBulletinByIdCoroutineKt.newsBulletinByID(viewModel, url, newsBulletinByIDRequest);
        ((NewsBulletinViewModel) this.viewModelLazy.getValue()).newsBulletinLiveData.removeObservers(this);
        ((NewsBulletinViewModel) this.viewModelLazy.getValue()).newsBulletinLiveData
                .observe(this, new ResultObserver(this, 20));
    }

    /**
     * Typed accessors over the Lazy view fields. The casts assume each layout id maps to the
     * widget type named here.
     */
    public final TextView getToolbarTitle() {
        return (TextView) this.toolbarTitle.getValue();
    }

    public final ImageView getIvCommunityNews() {
        return (ImageView) this.ivCommunityNews.getValue();
    }

    public final TextView getTvContent() {
        return (TextView) this.tvContent.getValue();
    }

    public final Button getBtnPdf() {
        return (Button) this.btnPdf.getValue();
    }

    /**
     * Runs before onCreate, so it only builds Lazy wrappers and the view model supplier. Nothing
     * here may read views, preferences or the intent.
     */
    public CommunityNewsDetailsActivity() {
        super();
        // The initializer receives this activity as its ViewModelStoreOwner.
        this.viewModelLazy = DependencyLocator.injectViewModel(new CommunityNewsViewModelInitializer(this));
        // Views are looked up on first access
        final class ToolbarFinder extends Lambda implements Function0 {
            public ToolbarFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (MaterialToolbar) CommunityNewsDetailsActivity.this.findViewById(R.id.toolbar);
            }
        }
        // One Function0 variable is reused for every finder. LazyKt.lazy captures the current
        // object, so reassigning finder afterwards does not change lazies already built.
        Function0 finder = new ToolbarFinder();
        this.toolbar = LazyKt.lazy(finder);
        final class ToolbarTitleFinder extends Lambda implements Function0 {
            public ToolbarTitleFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) CommunityNewsDetailsActivity.this.findViewById(R.id.toolbarTitle);
            }
        }
        finder = new ToolbarTitleFinder();
        this.toolbarTitle = LazyKt.lazy(finder);
        final class BackButtonFinder extends Lambda implements Function0 {
            public BackButtonFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ImageButton) CommunityNewsDetailsActivity.this.findViewById(R.id.icBack);
            }
        }
        finder = new BackButtonFinder();
        this.icBack = LazyKt.lazy(finder);
        final class LoadingFinder extends Lambda implements Function0 {
            public LoadingFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ProgressBar) CommunityNewsDetailsActivity.this.findViewById(R.id.pbLoading);
            }
        }
        finder = new LoadingFinder();
        this.pbLoading = LazyKt.lazy(finder);
        final class ImageLoadingFinder extends Lambda implements Function0 {
            public ImageLoadingFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ProgressBar) CommunityNewsDetailsActivity.this.findViewById(R.id.pbLoadingImage);
            }
        }
        finder = new ImageLoadingFinder();
        this.pbLoadingImage = LazyKt.lazy(finder);
        // No new finder here. imageProgress reuses pbLoadingImage's Lazy, so that view is looked
        // up only once for both fields.
        this.imageProgress = this.pbLoadingImage;
        final class OverlayFinder extends Lambda implements Function0 {
            public OverlayFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ConstraintLayout) CommunityNewsDetailsActivity.this.findViewById(R.id.overlayLoading);
            }
        }
        finder = new OverlayFinder();
        this.overlayLoading = LazyKt.lazy(finder);
        final class NewsImageFinder extends Lambda implements Function0 {
            public NewsImageFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ImageView) CommunityNewsDetailsActivity.this.findViewById(R.id.ivCommunityNews);
            }
        }
        finder = new NewsImageFinder();
        this.ivCommunityNews = LazyKt.lazy(finder);
        final class HeadingFinder extends Lambda implements Function0 {
            public HeadingFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) CommunityNewsDetailsActivity.this.findViewById(R.id.tvHeading);
            }
        }
        finder = new HeadingFinder();
        this.tvHeading = LazyKt.lazy(finder);
        final class DatePostFinder extends Lambda implements Function0 {
            public DatePostFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) CommunityNewsDetailsActivity.this.findViewById(R.id.tvDatePost);
            }
        }
        finder = new DatePostFinder();
        this.tvDatePost = LazyKt.lazy(finder);
        final class ContentFinder extends Lambda implements Function0 {
            public ContentFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) CommunityNewsDetailsActivity.this.findViewById(R.id.tvContent);
            }
        }
        finder = new ContentFinder();
        this.tvContent = LazyKt.lazy(finder);
        final class ShowMoreLessFinder extends Lambda implements Function0 {
            public ShowMoreLessFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ConstraintLayout) CommunityNewsDetailsActivity.this.findViewById(R.id.clShowMoreLess);
            }
        }
        finder = new ShowMoreLessFinder();
        this.clShowMoreLess = LazyKt.lazy(finder);
        final class ShowMoreFinder extends Lambda implements Function0 {
            public ShowMoreFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) CommunityNewsDetailsActivity.this.findViewById(R.id.tvShowMore);
            }
        }
        finder = new ShowMoreFinder();
        this.tvShowMore = LazyKt.lazy(finder);
        final class ShowLessFinder extends Lambda implements Function0 {
            public ShowLessFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) CommunityNewsDetailsActivity.this.findViewById(R.id.tvShowLess);
            }
        }
        finder = new ShowLessFinder();
        this.tvShowLess = LazyKt.lazy(finder);
        final class PdfButtonFinder extends Lambda implements Function0 {
            public PdfButtonFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                // Resolved the first time getBtnPdf is called, which happens in onCreate when the
                // PDF click handler is bound.
                return (Button) CommunityNewsDetailsActivity.this.findViewById(R.id.btnPdf);
            }
        }
        finder = new PdfButtonFinder();
        this.btnPdf = LazyKt.lazy(finder);
    }
}
