/*
 * Shows the community news list under a "Community News" toolbar. onCreate inflates the layout,
 * reads the server URL, unique key and user id from the spUserSettings preferences, builds a
 * NewsBulletinRequest from the key and id, asks NewsBulletinViewModel to fetch from serverUrl plus
 * a fixed API path, and observes newsBulletinLiveData with a ViewStateObserver. Views are found
 * through Function0 lookups kept in Lazy fields, so they resolve only on first read after
 * setContentView. showEmptyState switches the screen to its no-content message, and the back
 * button delegates to onBackPressed.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.NewsBulletinRequest;

import adapters.CommunityNewsAdapter;

import app.viewmodel.NewsBulletinViewModel;

import scheduling.jobs.ViewStateObserver;

import base.BaseActivity;

import extensions.ClickBinder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;



public final class CommunityNewsActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public CommunityNewsAdapter newsAdapter;

    /**
     * Loaded from preferences in onCreate and non-null afterwards, because a null read falls back
     * to an empty string; it forms the prefix of the request address.
     */
    public String serverUrl;

    /**
     * The unique key and user id are loaded in onCreate with the same fallback and are the two
     * values packed into NewsBulletinRequest.
     */
    public String uniqueKey;

    public String userId;

    /**
     * Built by DependencyLocator.lazy from a NewsViewModelProvider bound to this activity;
     * onCreate reads it to start the request and to observe its result.
     */
    public final Lazy viewModel$delegate = DependencyLocator.lazy(new NewsViewModelProvider(this));

    public final Lazy toolbar$delegate;

    public final Lazy toolbarTitle$delegate;

    public final Lazy backButton$delegate;

    public final Lazy progressBar$delegate;

    public final Lazy overlayLayout$delegate;

    /**
     * Message view that showEmptyState makes visible while it hides the list.
     */
    public final Lazy emptyView$delegate;

    public final Lazy newsList$delegate;

    /**
     * Each lookup class runs findViewById once, when its Lazy is first read, and that view is then
     * kept for the activity's lifetime.
     */
    final class ToolbarLookup extends Lambda implements Function0 {
        ToolbarLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (MaterialToolbar) CommunityNewsActivity.this.findViewById(R.id.toolbar);
        }
    }

    final class TitleLookup extends Lambda implements Function0 {
        TitleLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView) CommunityNewsActivity.this.findViewById(R.id.toolbarTitle);
        }
    }

    final class BackButtonLookup extends Lambda implements Function0 {
        BackButtonLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ImageButton) CommunityNewsActivity.this.findViewById(R.id.icBack);
        }
    }

    final class ProgressBarLookup extends Lambda implements Function0 {
        ProgressBarLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ProgressBar) CommunityNewsActivity.this.findViewById(R.id.pbLoading);
        }
    }

    final class OverlayLookup extends Lambda implements Function0 {
        OverlayLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ConstraintLayout) CommunityNewsActivity.this.findViewById(R.id.overlayLoading);
        }
    }

    final class EmptyViewLookup extends Lambda implements Function0 {
        EmptyViewLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView) CommunityNewsActivity.this.findViewById(R.id.tvNoContentAvailable);
        }
    }

    final class NewsListLookup extends Lambda implements Function0 {
        NewsListLookup() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (RecyclerView) CommunityNewsActivity.this.findViewById(R.id.rvCommunityNews);
        }
    }

    /**
     * Click callback for the back button; it returns Unit.INSTANCE to satisfy Function1 and leaves
     * all navigation to onBackPressed.
     */
    final class BackClickListener extends Lambda implements Function1 {
        BackClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            CommunityNewsActivity.this.onBackPressed();
            return Unit.INSTANCE;
        }
    }

    /**
     * Only builds the Lazy wrappers; no view is searched until a getter runs after setContentView.
     */
    public CommunityNewsActivity() {
        this.toolbar$delegate = LazyKt.lazy(new ToolbarLookup());
        this.toolbarTitle$delegate = LazyKt.lazy(new TitleLookup());
        this.backButton$delegate = LazyKt.lazy(new BackButtonLookup());
        this.progressBar$delegate = LazyKt.lazy(new ProgressBarLookup());
        this.overlayLayout$delegate = LazyKt.lazy(new OverlayLookup());
        this.emptyView$delegate = LazyKt.lazy(new EmptyViewLookup());
        this.newsList$delegate = LazyKt.lazy(new NewsListLookup());
    }

    public final TextView getEmptyView() {
        return (TextView) this.emptyView$delegate.getValue();
    }

    public final ConstraintLayout getOverlayLayout() {
        return (ConstraintLayout) this.overlayLayout$delegate.getValue();
    }

    public final ProgressBar getProgressBar() {
        return (ProgressBar) this.progressBar$delegate.getValue();
    }

    public final RecyclerView getNewsList() {
        return (RecyclerView) this.newsList$delegate.getValue();
    }

    /**
     * Reads the same Lazy as getOverlayLayout, so both names always give the same view instance.
     */
    public final ConstraintLayout getLoadingOverlay() {
        return getOverlayLayout();
    }

    /**
     * Same Lazy and same instance as getProgressBar.
     */
    public final ProgressBar getLoadingSpinner() {
        return getProgressBar();
    }

    /**
     * Alias of showEmptyState with identical effect.
     */
    public final void showNoNews() {
        showEmptyState();
    }

    public final TextView getTitleView() {
        return (TextView) this.toolbarTitle$delegate.getValue();
    }

    /**
     * Visibility 8 is View.GONE and 0 is View.VISIBLE: the list, spinner and loading overlay leave
     * the layout while the no-content text appears, so a call during a load also hides the loading
     * state.
     */
    public final void showEmptyState() {
        getNewsList().setVisibility(8);
        getEmptyView().setVisibility(0);
        getProgressBar().setVisibility(8);
        getOverlayLayout().setVisibility(8);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before every view getter, since the lookups resolve against this layout.
        setContentView(R.layout.activity_community_news_kotlin);
        Typeface a10 = ResourcesCompat.getFont(this, R.font.poppins);
        getTitleView().setTypeface(a10);
        getTitleView().setText("Community News");
        TextView titleView = getTitleView();
        titleView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        setSupportActionBar((MaterialToolbar) this.toolbar$delegate.getValue());
        // Mode 0 is Context.MODE_PRIVATE; getString returns the default when the key is absent,
        // and the null check keeps the field non-null whatever getString returns.
        String string = getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        this.serverUrl = string == null ? "" : string;
        String string2 = getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.uniqueKey = string2 == null ? "" : string2;
        String string3 = getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        this.userId = string3 != null ? string3 : "";
        ImageButton imageButton = (ImageButton) this.backButton$delegate.getValue();
        ClickBinder.setOnClick(imageButton, new BackClickListener());
        // Both values were made non-null above, so these checks pass; the request carries the key
        // and id, while the server URL only goes into the address.
        String key = this.uniqueKey;
        Objects.requireNonNull(key);
        String id = this.userId;
        Objects.requireNonNull(id);
        // The view model next receives serverUrl joined directly with the banner API path, so a
        // stored value "X" gives "X/cssmainapi-core/api/CssEcomBanner/GetBanner_V3", and the
        // observer, tied to this activity's lifecycle, handles the resulting state.
        NewsBulletinRequest newsBulletinRequest = new NewsBulletinRequest(key, id);
        ((NewsBulletinViewModel) this.viewModel$delegate.getValue()).newsBulletin(this.serverUrl + "/cssmainapi-core/api/CssEcomBanner/GetBanner_V3", newsBulletinRequest);
        ((NewsBulletinViewModel) this.viewModel$delegate.getValue()).newsBulletinLiveData.observe(this, new ViewStateObserver(this, 14));
    }
}
