package com.lordetor.klik.ui.view.meldeVioKotlin;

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

import utils.ClickBinder;

import runtime.Lazy;
import runtime.LazyValue;
import runtime.Unit;

import java.util.Objects;

import functions.Function0;
import functions.Function1;

import internal.Lambda;

import resources.ResourceHelper;

import fonts.FontLoader;

/**
 * Loads community news from a server URL and credentials kept in the "spUserSettings" preferences.
 * Views are looked up lazily, so getters work only after setContentView.
 */
public final class CommunityNewsActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public CommunityNewsAdapter newsAdapter;

    public String serverUrl;

    public String uniqueKey;

    public String userId;

    /**
     * The view model is resolved through NewsViewModelProvider on first read, in onCreate.
     */
    public final Lazy viewModel$delegate = DependencyLocator.lazy(new NewsViewModelProvider(this));

    public final LazyValue toolbar$delegate;

    public final LazyValue toolbarTitle$delegate;

    public final LazyValue backButton$delegate;

    public final LazyValue progressBar$delegate;

    public final LazyValue overlayLayout$delegate;

    public final LazyValue emptyView$delegate;

    public final LazyValue newsList$delegate;

    /**
     * Each lookup runs findViewById on first read, which must come after setContentView.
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

    public CommunityNewsActivity() {
        this.toolbar$delegate = new LazyValue<>(new ToolbarLookup());
        this.toolbarTitle$delegate = new LazyValue<>(new TitleLookup());
        this.backButton$delegate = new LazyValue<>(new BackButtonLookup());
        this.progressBar$delegate = new LazyValue<>(new ProgressBarLookup());
        this.overlayLayout$delegate = new LazyValue<>(new OverlayLookup());
        this.emptyView$delegate = new LazyValue<>(new EmptyViewLookup());
        this.newsList$delegate = new LazyValue<>(new NewsListLookup());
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

    public final TextView getTitleView() {
        return (TextView) this.toolbarTitle$delegate.getValue();
    }

    /**
     * Hides the list, spinner and loading overlay (8 is View.GONE) and shows the no-content text
     * (0 is View.VISIBLE).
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
        // Must precede every lazy view getter below.
        setContentView(R.layout.activity_community_news_kotlin);
        Typeface a10 = FontLoader.getFont(this, R.font.poppins);
        getTitleView().setTypeface(a10);
        getTitleView().setText("Community News");
        TextView titleView = getTitleView();
        titleView.setTextColor(ResourceHelper.ColorCompat.getColor(this, R.color.default_text_color));
        setSupportActionBar((MaterialToolbar) this.toolbar$delegate.getValue());
        // Mode 0 is MODE_PRIVATE. A missing key yields "". With an empty Serverurl, the request
        // URL below is just "/cssmainapi-core/api/CssEcomBanner/GetBanner_V3" with no host.
        String string = getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        // Each value is normalised to "" so that the fields are never null past this point.
        this.serverUrl = string == null ? "" : string;
        String string2 = getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.uniqueKey = string2 == null ? "" : string2;
        String string3 = getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        this.userId = string3 != null ? string3 : "";
        ImageButton imageButton = (ImageButton) this.backButton$delegate.getValue();
        // The back button defers to onBackPressed, so any back handling in BaseActivity also
        // applies here.
        ClickBinder.setOnClick(imageButton, new BackClickListener());
        String key = this.uniqueKey;
        // Cannot throw here, because the fallbacks above replace null with an empty string. An
        // empty key is still sent as is.
        Objects.requireNonNull(key);
        String id = this.userId;
        Objects.requireNonNull(id);
        // The key comes first and the user id second, the order this constructor takes them.
        NewsBulletinRequest newsBulletinRequest = new NewsBulletinRequest(key, id);
        ((NewsBulletinViewModel) this.viewModel$delegate.getValue()).newsBulletin(this.serverUrl + "/cssmainapi-core/api/CssEcomBanner/GetBanner_V3", newsBulletinRequest);
        ((NewsBulletinViewModel) this.viewModel$delegate.getValue()).newsBulletinLiveData.d(this, new ViewStateObserver(this, 14));
    }
}
