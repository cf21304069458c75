/*
 * Shows one message from data carried in the launching Intent's extras, and reports it as read
 * each time the screen resumes. The constructor builds one lazy delegate per view, and each
 * delegate runs findViewById only on its first getValue. For that reason no view getter may be
 * used before onCreate has called setContentView. onCreate fills the heading, date and content,
 * the optional image (loaded through Glide) and the optional PDF button, and it stores the server
 * URL from preferences. onResume always runs after onCreate. It passes that stored URL and the
 * notification id to the MessageViewModel, then re-observes messageLiveData.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;





import app.ui.callbacks.ActionDialogClickListener;
import app.ui.callbacks.MessageDetailsPdfClickListener;
import app.ui.callbacks.MessageDetailsProgressCallback;

import app.viewmodel.MessageViewModel;

import account.ActivityClickListener;
import account.ViewClickListener;



import app.plot.AppSession;

import app.klik.callbacks.DispatchCallback;

import listeners.AppSettingsClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class MessageDetailsActivity extends base.BaseActivity {
    public static final int zeroValue = 0;
    public static final int ZERO_VALUE = zeroValue;
    /**
     * Resolved on first getValue through MessageDetailsActivity$ViewModelLoader, which asks
     * KoinResolver for a view model tied to this activity as its ViewModelStoreOwner.
     */
    public final Lazy viewModel$delegate;

    /**
     * Server base read from preferences in onCreate, or "" when null, and later prefixed to the
     * API path in onResume.
     */
    public String server_Url;

    public MessageDetailsActivity() {
        this.viewModel$delegate = DependencyLocator.lazy(new MessageDetailsActivity$ViewModelLoader(this));

        // Each finder below is a zero-argument Kotlin lambda (hence super(0)) whose invoke looks
        // up one view by id. LazyKt.lazy caches the first result, so each lookup happens at most
        // once for this activity.
        final class ToolbarFinder extends Lambda implements Function0 {
            ToolbarFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (MaterialToolbar) MessageDetailsActivity.this.findViewById(R.id.toolbar);
            }
        }
        this.toolbar$delegate = LazyKt.lazy(new ToolbarFinder());

        final class ToolbarTitleFinder extends Lambda implements Function0 {
            ToolbarTitleFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.toolbarTitle);
            }
        }
        this.toolbarTitle$delegate = LazyKt.lazy(new ToolbarTitleFinder());

        final class BackButtonFinder extends Lambda implements Function0 {
            BackButtonFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ImageButton) MessageDetailsActivity.this.findViewById(R.id.icBack);
            }
        }
        this.backButton$delegate = LazyKt.lazy(new BackButtonFinder());

        final class LoadingImageFinder extends Lambda implements Function0 {
            LoadingImageFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ProgressBar) MessageDetailsActivity.this.findViewById(R.id.pbLoadingImage);
            }
        }
        this.loadingImage$delegate = LazyKt.lazy(new LoadingImageFinder());
        // Holds the very same Lazy object as loadingImage$delegate, so both fields resolve to one
        // ProgressBar instance.
        this.headerImageProgress = this.loadingImage$delegate;

        final class ImageViewFinder extends Lambda implements Function0 {
            ImageViewFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ImageView) MessageDetailsActivity.this.findViewById(R.id.imgImage);
            }
        }
        this.imageView$delegate = LazyKt.lazy(new ImageViewFinder());

        final class HeadingViewFinder extends Lambda implements Function0 {
            HeadingViewFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvHeading);
            }
        }
        this.headingView$delegate = LazyKt.lazy(new HeadingViewFinder());

        final class DatePostViewFinder extends Lambda implements Function0 {
            DatePostViewFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvDatepost);
            }
        }
        this.datePostView$delegate = LazyKt.lazy(new DatePostViewFinder());

        final class ContentViewFinder extends Lambda implements Function0 {
            ContentViewFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvContent);
            }
        }
        this.contentView$delegate = LazyKt.lazy(new ContentViewFinder());

        final class ShowMoreLessLayoutFinder extends Lambda implements Function0 {
            ShowMoreLessLayoutFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (ConstraintLayout) MessageDetailsActivity.this.findViewById(R.id.clShowMoreLess);
            }
        }
        this.showMoreLessLayout$delegate = LazyKt.lazy(new ShowMoreLessLayoutFinder());

        final class ShowMoreViewFinder extends Lambda implements Function0 {
            ShowMoreViewFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvShowMore);
            }
        }
        this.showMoreView$delegate = LazyKt.lazy(new ShowMoreViewFinder());

        final class ShowLessViewFinder extends Lambda implements Function0 {
            ShowLessViewFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (TextView) MessageDetailsActivity.this.findViewById(R.id.tvShowLess);
            }
        }
        this.showLessView$delegate = LazyKt.lazy(new ShowLessViewFinder());

        final class PdfButtonFinder extends Lambda implements Function0 {
            PdfButtonFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return a();
            }

            public final Object a() {
                return (Button) MessageDetailsActivity.this.findViewById(R.id.btnPdf);
            }
        }
        this.pdfButton$delegate = LazyKt.lazy(new PdfButtonFinder());
    }

    public final Lazy toolbar$delegate;
    public final Lazy toolbarTitle$delegate;
    public final Lazy backButton$delegate;
    public final Lazy loadingImage$delegate;
    public final Lazy headerImageProgress;
    public final Lazy imageView$delegate;
    public final Lazy headingView$delegate;
    public final Lazy datePostView$delegate;
    public final Lazy contentView$delegate;
    public final Lazy showMoreLessLayout$delegate;
    public final Lazy showMoreView$delegate;
    public final Lazy showLessView$delegate;
    public final Lazy pdfButton$delegate;

    /**
     * Each getter casts the cached lazy value. The first call after setContentView performs the
     * lookup, and every later call returns that same view.
     */
    public final android.widget.Button getPdfButton() {
        return (android.widget.Button) this.pdfButton$delegate.getValue();
    }

    public final android.widget.ImageView getImageView() {
        return (android.widget.ImageView) this.imageView$delegate.getValue();
    }

    public final android.widget.TextView getToolbarTitle() {
        return (android.widget.TextView) this.toolbarTitle$delegate.getValue();
    }

    public final android.widget.TextView getContentView() {
        return (android.widget.TextView) this.contentView$delegate.getValue();
    }

    public final android.widget.TextView getShowLessView() {
        return (android.widget.TextView) this.showLessView$delegate.getValue();
    }

    public final android.widget.TextView getShowMoreView() {
        return (android.widget.TextView) this.showMoreView$delegate.getValue();
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every view getter below, because the lazy finders search this layout;
        // read earlier, they would find nothing and keep that result.
        this.setContentView(R.layout.activity_message_details_kotlin);
        android.graphics.Typeface poppinsFont = ResourcesCompat.getFont(this, R.font.poppins);
        this.getToolbarTitle().setTypeface(poppinsFont);
        this.getToolbarTitle().setText((java.lang.CharSequence) "Message");
        android.widget.TextView titleView = this.getToolbarTitle();
        titleView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        // First read of the toolbar delegate, which installs the toolbar as the support action
        // bar.
        this.setSupportActionBar((MaterialToolbar) this.toolbar$delegate.getValue());
        // Mode 0 is Context.MODE_PRIVATE. A missing key yields the default "", and the null check
        // below still maps any null return to "".
        String serverUrl = getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        this.server_Url = serverUrl == null ? "" : serverUrl;
        getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        ((android.widget.ImageButton) this.backButton$delegate.getValue()).setOnClickListener(new AppSettingsClickListener(this, 3));
        this.getShowMoreView().setOnClickListener(new ViewClickListener(this, 6));
        this.getShowLessView().setOnClickListener(new ActivityClickListener(this, 4));
        // Each of these extras may be absent, in which case getStringExtra returns null.
        String imageFile = getIntent().getStringExtra("imagefile");
        String headingMessage = getIntent().getStringExtra("heading");
        String datePost = getIntent().getStringExtra("datepost");
        String content = getIntent().getStringExtra("content");
        String pdfUrl = getIntent().getStringExtra("pdfurl");
        // StringsKt.equals with ignoreCase false counts null and "" as different. So only an exact
        // empty string hides the image and its spinner, and any other value, null included, takes
        // the Glide branch.
        if (StringsKt.equals(imageFile, "", false)) {
            // 8 is View.GONE; the 0 used below is View.VISIBLE.
            this.getImageView().setVisibility(8);
            ((ProgressBar) this.loadingImage$delegate.getValue()).setVisibility(8);
        } else {
            this.getImageView().setVisibility(0);
            RequestManager requestManager = Glide.with(this);
            // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk.
            // MessageDetailsProgressCallback is registered as the request listener, so Glide
            // reports this load's success or failure to it.
            requestManager.load(imageFile).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new MessageDetailsProgressCallback(this)).into(this.getImageView());
            // The click handler receives the stored value as given, the same string used for
            // loading.
            this.getImageView().setOnClickListener(new ActionDialogClickListener(this, imageFile, 2));
        }

        ((TextView) this.headingView$delegate.getValue()).setText((java.lang.CharSequence) headingMessage);
        ((TextView) this.datePostView$delegate.getValue()).setText((java.lang.CharSequence) datePost);
        // TextView treats a null text as empty, so a missing content extra gives a length of 0
        // below.
        this.getContentView().setText((java.lang.CharSequence) content);
        // The length is read back from the view after setText. The show more/less row appears only
        // for 410 characters or more: text of 409 characters hides it, and text of 410 characters
        // shows it.
        if (this.getContentView().length() < 410 )
            ((ConstraintLayout) this.showMoreLessLayout$delegate.getValue()).setVisibility(8);
        else
            ((ConstraintLayout) this.showMoreLessLayout$delegate.getValue()).setVisibility(0);
        // Same rule as for the image: only an exact empty string hides the button.
        if (StringsKt.equals(pdfUrl, "", false)) {
            this.getPdfButton().setVisibility(8);
        } else {
            this.getPdfButton().setVisibility(0);
            // The listener keeps the PDF URL and heading captured here, not values read later.
            this.getPdfButton().setOnClickListener(new MessageDetailsPdfClickListener(this, pdfUrl, headingMessage));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // userRead becomes TRUE exactly when AppSession.isEqual matches the userread extra against
        // "False", and FALSE otherwise. It is stored in the static AppSession rather than on this
        // activity.
        AppSession.userRead = AppSession.isEqual(getIntent().getStringExtra("userread"), "False") ? Boolean.TRUE : Boolean.FALSE;
        // This runs on every resume, so each return to the screen repeats the update for the same
        // notification id, using server_Url already set in onCreate. Old observers for this owner
        // are removed before the new DispatchCallback is added. Without that, each resume would
        // add another handler, and all of them would react to one emission.
        String notificationId = getIntent().getStringExtra("notificationid");
        ((MessageViewModel) this.viewModel$delegate.getValue()).getMessageReadByIdList(this.server_Url + "/cssmainapi-core/api/eComNotification/UpdateNotificationByID", notificationId);
        ((MessageViewModel) this.viewModel$delegate.getValue()).messageLiveData.removeObservers(this);
        ((MessageViewModel) this.viewModel$delegate.getValue()).messageLiveData.observe(this, new DispatchCallback(this, 19));
    }
}
