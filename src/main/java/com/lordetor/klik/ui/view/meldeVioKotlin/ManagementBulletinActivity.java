/*
 * Fetches and shows the management bulletin list. onCreate sets the layout and toolbar and reads
 * the server URL and two user identifiers from the spUserSettings preferences. It then asks the
 * NewsBulletinViewModel for bulletins at a fixed API path with a NewsBulletinRequest and observes
 * newsBulletinLiveData with a DispatchCallback. hideLoading and showNoContent switch the loading,
 * list and empty-state views once a result is known. Views and the view model are held in Lazy
 * fields, so each is created on first read.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.NewsBulletinRequest;

import adapters.BulletinAdapter;

import app.klik.callbacks.DispatchCallback;

import extensions.ClickBinder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.viewmodel.NewsBulletinViewModel;

public final class ManagementBulletinActivity extends AppCompatActivity {

    /**
     * This lookup and backButton are declared inline as anonymous Function0 objects, unlike the
     * constructor-built ones; they still defer findViewById until first read.
     */
    public final Lazy toolbar = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (MaterialToolbar) findViewById(R.id.toolbar);
        }
    });
    /**
     * Wraps BulletinViewModelLazy, bound to this activity as its ViewModelStoreOwner; both reads
     * in onCreate go through this one Lazy.
     */
    public final Lazy viewModel = DependencyLocator.inject(new BulletinViewModelLazy(this));

    public final Lazy toolbarTitle;

    public final Lazy backButton = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (ImageButton) findViewById(R.id.icBack);
        }
    });

    public BulletinAdapter adapter;



    /**
     * Filled in onCreate from preferences, with null turned into an empty string so later
     * concatenation never inserts the text "null".
     */
    public String serverUrl;

    public String cssUniqueKey;

    public String cssUserId;

    public final Lazy progressBar;

    public final Lazy overlayLoading;

    public final Lazy noContentText;

    public final Lazy recyclerView;
    public static final int DEFAULT_CODE = 0;

    /**
     * Builds the remaining five lookups; none touches a view yet.
     */
    public ManagementBulletinActivity() {
        super();
        // Views are looked up lazily on first access.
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
        final class ProgressBarLookup extends Lambda implements Function0 {

            public ProgressBarLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (ProgressBar)findViewById(R.id.pbLoading);
            }
        }
        this.progressBar = LazyKt.lazy(new ProgressBarLookup());
        final class OverlayLoadingLookup extends Lambda implements Function0 {

            public OverlayLoadingLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (ConstraintLayout)findViewById(R.id.overlayLoading);
            }
        }
        this.overlayLoading = LazyKt.lazy(new OverlayLoadingLookup());
        final class NoContentTextLookup extends Lambda implements Function0 {

            public NoContentTextLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (TextView)findViewById(R.id.tvNoContentAvailable);
            }
        }
        this.noContentText = LazyKt.lazy(new NoContentTextLookup());
        final class RecyclerViewLookup extends Lambda implements Function0 {

            public RecyclerViewLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (RecyclerView)findViewById(R.id.rvManagementBulletin);
            }
        }
        this.recyclerView = LazyKt.lazy(new RecyclerViewLookup());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_bulletin);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);
        getToolbarTitle().setText("Management Bulletin");
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        setSupportActionBar((MaterialToolbar) this.toolbar.getValue());
        // Mode 0 is Context.MODE_PRIVATE; a missing key yields the default, and any null result is
        // replaced by an empty string.
        String url = getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        this.serverUrl = url == null ? "" : url;
        // cssUniqueKey briefly holds the raw value and is then reassigned with null mapped to an
        // empty string; cssUserId below follows the same two steps.
        String string = getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.cssUniqueKey = string;
        if (string == null) {
            string = "";
        }
        this.cssUniqueKey = string;
        String string2 = getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        this.cssUserId = string2;
        String str = string2 != null ? string2 : "";
        this.cssUserId = str;
        // Same back handling as the other screens: a click calls onBackPressed.
        ImageButton imageButton = (ImageButton) this.backButton.getValue();
        Intrinsics.checkNotNullExpressionValue(imageButton, "icBack");
        final class BackButtonClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ManagementBulletinActivity.this.onBackPressed();
                return Unit.INSTANCE;
            }

            public BackButtonClickHandler() {
                super(1);
            }
        }
        ClickBinder.bind(imageButton, new BackButtonClickHandler());
        // Both fields were just set to non-null strings, so these checks pass once the preference
        // reads above complete.
        Intrinsics.checkNotNull(this.cssUniqueKey);
        // The endpoint is serverUrl joined to a fixed path with no separator check, so a stored
        // URL ending in "/" produces a double slash. The request is sent before observing, and
        // LiveData still delivers a value set earlier to the new observer.
        Intrinsics.checkNotNull(this.cssUserId);
        ((NewsBulletinViewModel) this.viewModel.getValue()).newsBulletin(this.serverUrl + "/cssmainapi-core/api/CssEcomBanner/GetBanner_V3", new NewsBulletinRequest(this.cssUniqueKey, this.cssUserId));
        // The bulletin list is rendered once the view model publishes its result.
        ((NewsBulletinViewModel) this.viewModel.getValue()).newsBulletinLiveData.observe(this, new DispatchCallback(this, 17));
    }

    /**
     * Each getter reads its Lazy, so the first call after setContentView performs the lookup and
     * later calls reuse it.
     */
    public final ConstraintLayout getOverlayLoading() {
        return (ConstraintLayout) this.overlayLoading.getValue();
    }

    public final ProgressBar getProgressBar() {
        return (ProgressBar) this.progressBar.getValue();
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) this.toolbarTitle.getValue();
    }

    public final TextView getNoContentText() {
        return (TextView) this.noContentText.getValue();
    }

    /** Clears both loading indicators once the bulletins or an error arrive. */
    public final void hideLoading() {
        // 8 is View.GONE, so the hidden views also take no layout space.
        getProgressBar().setVisibility(8);
        getOverlayLoading().setVisibility(8);
    }

    /**
     * Switches to the empty state: hides the list, shows the no-content text and clears both
     * loading indicators itself, so callers need not also call hideLoading.
     */
    public final void showNoContent() {
        getRecyclerView().setVisibility(8);
        getNoContentText().setVisibility(0);
        getProgressBar().setVisibility(8);
        getOverlayLoading().setVisibility(8);
    }
}
