/*
 * Lists the promotions behind a featured promo URL passed in the intent, with a swipe-to-refresh
 * container and an optional title from "INTENT_FEATURED_TITLE". Views are found lazily after
 * setContentView, and the view model comes from PromoViewModelInitializer. onCreate registers the
 * activity as the refresh listener and calls onRefresh once, so the first load and every swipe
 * take the same path. Each refresh reads the URL again and launches getFeaturedPromoListJob in the
 * view model's scope, while changes to the view model's state go to a DispatchCallback observer.
 */
package com.lordetor.klik.ui.view;

import app.plot.AppSession;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;

import base.BaseActivity;

import extensions.ClickBinder;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;


import app.io.util.IoUtils;

import app.viewmodel.PromoListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.klik.callbacks.DispatchCallback;
import androidx.lifecycle.ViewModelKt;
import app.viewmodel.GetFeaturedPromoListJobKt;

/**
 * Acts as its own OnRefreshListener, so a swipe on the container calls onRefresh below.
 */
public final class PromoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_FLAG = DEFAULT_STATE;
    public final Lazy backButton;
    public final Lazy refreshLayout;
    public final Lazy titleView;
    public final Lazy promoList;
    public final Lazy availablePromosLabel;
    /** The same label, under the name the list observer (DispatchCallback kind 10) reads. */
    public final Lazy resultCountView;
    public final Lazy viewModel = DependencyLocator.lazy(new PromoViewModelInitializer(this));

    /**
     * Only builds the view Lazies; no lookup happens until onCreate reads them after
     * setContentView.
     */
    public PromoListActivity() {
        // The allocated map is discarded.
        new LinkedHashMap<>();

        final class BackButtonFinder extends Lambda implements Function0 {

            BackButtonFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (ImageButton) PromoListActivity.this.findViewById(R.id.icBack);
            }
        }

        final class RefreshLayoutFinder extends Lambda implements Function0 {

            RefreshLayoutFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (SwipeRefreshLayout) PromoListActivity.this.findViewById(R.id.srlcontainer);
            }
        }

        final class TitleViewFinder extends Lambda implements Function0 {

            TitleViewFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (TextView) PromoListActivity.this.findViewById(R.id.tvTitle);
            }
        }

        final class PromoListFinder extends Lambda implements Function0 {

            PromoListFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (RecyclerView) PromoListActivity.this.findViewById(R.id.rvPromoList);
            }
        }

        final class AvailablePromosLabelFinder extends Lambda implements Function0 {

            AvailablePromosLabelFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (TextView) PromoListActivity.this.findViewById(R.id.tvAvailablePromos);
            }
        }

        BackButtonFinder backButtonFinder = new BackButtonFinder();
        backButton = LazyKt.lazy(backButtonFinder);
        RefreshLayoutFinder refreshLayoutFinder = new RefreshLayoutFinder();
        refreshLayout = LazyKt.lazy(refreshLayoutFinder);
        TitleViewFinder titleViewFinder = new TitleViewFinder();
        titleView = LazyKt.lazy(titleViewFinder);
        PromoListFinder promoListFinder = new PromoListFinder();
        promoList = LazyKt.lazy(promoListFinder);
        AvailablePromosLabelFinder availablePromosLabelFinder = new AvailablePromosLabelFinder();
        availablePromosLabel = LazyKt.lazy(availablePromosLabelFinder);
        // Assigns the same Lazy object, so both names resolve tvAvailablePromos with one lookup
        // and return the same view.
        resultCountView = availablePromosLabel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promo_list);

        String title = getIntent().getStringExtra("INTENT_FEATURED_TITLE");
        // A missing title leaves the layout's own text in place.
        if (title != null) {
            TextView tvTitle = ((TextView) titleView.getValue());
            tvTitle.setText(title);
        }

        ImageButton backView = (ImageButton) backButton.getValue();
        AppSession.checkExpressionValue(backView, "icBack");

        final class BackClickListener extends Lambda implements Function1 {

            BackClickListener() {

                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                AppSession.checkParameter((View) obj, "it");

                onBackPressed();

                return Unit.INSTANCE;
            }
        }

        ClickBinder.bind(backView, new BackClickListener());

        // The listener is set before the first onRefresh, so later swipes follow the same path as
        // the first load.
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setOnRefreshListener(this);

        // Calls onRefresh directly for the first load, before the user has swiped.
        onRefresh();

        ((PromoListViewModel) viewModel.getValue()).state.observe(this, new DispatchCallback(this, 10));
    }

    // Loads the promotions from the featured promo URL, if one was passed in.
    @Override
    public final void onRefresh() {
        // The URL is read from the intent on every refresh rather than stored, so each swipe
        // reloads the same source.
        PromoListViewModel viewModel = (PromoListViewModel) this.viewModel.getValue();
        String featuredUrl = getIntent().getStringExtra("INTENT_FEATURED_PROMO_URL");

        // Throws NullPointerException if the Lazy yielded null, before the URL is checked.
        Objects.requireNonNull(viewModel);
        // A null or empty URL starts no job, and only the refreshing state is cleared.
        boolean isNull = true;
        if (featuredUrl != null) {

            if (featuredUrl.length() == 0) {
                isNull = true;
            } else {

                isNull = false;
            }
        }

        if (!isNull) {

            // The job runs in viewModelScope, so it is cancelled when the view model is cleared
            // and is not tied to this activity instance.
            IoUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, c) -> GetFeaturedPromoListJobKt.getFeaturedPromoListJob(viewModel, featuredUrl, c));
        } else {
            getRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Returns the cached SwipeRefreshLayout, so it is only usable after setContentView.
     */
    public final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) refreshLayout.getValue();
    }
}
