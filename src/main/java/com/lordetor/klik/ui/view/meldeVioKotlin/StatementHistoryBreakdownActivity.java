/*
 * Shows the bill breakdown for one month. onCreate inflates the layout, titles the toolbar "Bills
 * Breakdown", and reads the server URL, unique key and user id from the "spUserSettings"
 * preferences. It pairs the intent's "monthname" extra with a connection of key and user id. A
 * StatementHistoryBreakdownListCoroutine launched in the StatementViewModel's scope posts this to
 * the TransactionHistoryZoom path, and a ViewStateObserver watches the view model's statements.
 * Alias getters expose the same views and showBreakdownList under other names, so the list, empty
 * text and loading views are shared.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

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
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.StatementHistoryBreakdownListCoroutine;
import app.viewmodel.StatementViewModel;

import adapters.DateListAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.data.model.ConnectionHistoryBreakdown;
import com.lordetor.klik.data.model.StatementHistoryBreakdownRequest;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import scheduling.jobs.ViewStateObserver;

import app.io.util.IoUtils;

import extensions.ClickBinder;

import injection.KoinResolver;

public final class StatementHistoryBreakdownActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;
    /**
     * Read twice in onCreate. A kotlin.Lazy yields the same view model on both reads, so the
     * observer sees the request's result.
     */
    public final Lazy viewModel = DependencyLocator.resolve(new ViewModelInitializer(this));

    public String serverUrl;
    public String uniqueKey;
    public String userId;

    public DateListAdapter dateListAdapter;

    public final Lazy toolbar = DependencyLocator.lazy(new Function0() {
        public final Object invoke() {
            return (MaterialToolbar) findViewById(com.lordetor.klik.android.R.id.toolbar);
        }
    });

    public final Lazy toolbarTitle = DependencyLocator.lazy(new Function0() {
        public final Object invoke() {
            return (TextView) findViewById(com.lordetor.klik.android.R.id.toolbarTitle);
        }
    });

    public final Lazy backButton = DependencyLocator.lazy(new Function0() {
        public final Object invoke() {
            return (ImageButton) findViewById(com.lordetor.klik.android.R.id.icBack);
        }
    });

    /**
     * Each holder runs findViewById on its first read. It can only be read after setContentView in
     * onCreate.
     */
    public final Lazy loadingOverlay = DependencyLocator.lazy(new Function0() {
        public final Object invoke() {
            return (ConstraintLayout) findViewById(com.lordetor.klik.android.R.id.overlayLoading);
        }
    });

    public final Lazy loadingProgress = DependencyLocator.lazy(new Function0() {
        public final Object invoke() {
            return (ProgressBar) findViewById(com.lordetor.klik.android.R.id.pbLoading);
        }
    });

    public final Lazy breakdownList = DependencyLocator.lazy(new Function0() {
        public final Object invoke() {
            return (RecyclerView) findViewById(com.lordetor.klik.android.R.id.rvStatementHistoryBreakdown);
        }
    });

    /**
     * A single TextView, also handed out by getErrorText, so an empty result and an error message
     * would share it.
     */
    public final Lazy emptyText = DependencyLocator.lazy(new Function0() {
        public final Object invoke() {
            return (TextView) findViewById(com.lordetor.klik.android.R.id.tvNoTranscation);
        }
    });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any holder read; getToolbarTitle two lines down is the first.
        setContentView(com.lordetor.klik.android.R.layout.activity_statement_history_breakdown);
        Typeface poppinsFont = ResourcesCompat.getFont(this, com.lordetor.klik.android.R.font.poppins);
        getToolbarTitle().setTypeface(poppinsFont);
        getToolbarTitle().setText("Bills Breakdown");
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, com.lordetor.klik.android.R.color.default_text_color));
        setSupportActionBar((MaterialToolbar) toolbar.getValue());
        String string = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("Serverurl", "");
        // Turns a null into "" so serverUrl, uniqueKey and userId are never null.
        if (string == null) {
            string = "";
        }
        serverUrl = string;
        String string2 = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("CssUniquekey", "");
        if (string2 == null) {
            string2 = "";
        }
        uniqueKey = string2;
        String string3 = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("Cssuserid", "");
        if (string3 == null) {
            string3 = "";
        }
        userId = string3;
        ImageButton value = (ImageButton) backButton.getValue();

        ClickBinder.bind(value, new Function1() {
            public Object invoke(Object it) {
                onBackPressed();
                return Unit.INSTANCE;
            }
        });
        ConnectionHistoryBreakdown request = new ConnectionHistoryBreakdown(uniqueKey, userId);
        // requireNonNull throws NullPointerException when the intent has no "monthname" string
        // extra. This happens before the request is launched or the observer is registered.
        StatementHistoryBreakdownRequest breakdownRequest = new StatementHistoryBreakdownRequest(Objects.requireNonNull(getIntent().getStringExtra("monthname")), request);
        StatementViewModel viewModel = (StatementViewModel) this.viewModel.getValue();
        // An empty serverUrl leaves just
        // "/cssmainapi-core/api/AccountStatement/TransactionHistoryZoom".
        String url = serverUrl + "/cssmainapi-core/api/AccountStatement/TransactionHistoryZoom";
        // Runs the request in the view model's coroutine scope
        IoUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new StatementHistoryBreakdownListCoroutine(viewModel, url, breakdownRequest).invoke(continuation));
        ((StatementViewModel) this.viewModel.getValue()).statements.observe(this, new ViewStateObserver(this, 21));
    }

    public final ConstraintLayout getLoadingOverlay() {
        return (ConstraintLayout) loadingOverlay.getValue();
    }

    public final ProgressBar getLoadingProgress() {
        return (ProgressBar) loadingProgress.getValue();
    }

    public final RecyclerView getBreakdownList() {
        return (RecyclerView) breakdownList.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) toolbarTitle.getValue();
    }

    public final TextView getEmptyText() {
        return (TextView) emptyText.getValue();
    }

    /**
     * Shows the list and hides the empty text along with both loading views. Empty text shown
     * earlier is hidden again here.
     */
    public final void showBreakdownList() {
        getBreakdownList().setVisibility(View.VISIBLE);
        getEmptyText().setVisibility(View.GONE);
        getLoadingOverlay().setVisibility(View.GONE);
        getLoadingProgress().setVisibility(View.GONE);
    }

    // The same members under the names the breakdown observer calls.
    public final ProgressBar getLoadingSpinner() {
        return getLoadingProgress();
    }

    public final RecyclerView getDateList() {
        return getBreakdownList();
    }

    public final TextView getErrorText() {
        return getEmptyText();
    }

    /**
     * Goes through showBreakdownList, so unlike the payment breakdown screen's hideLoading it also
     * hides the empty text.
     */
    public final void hideLoading() {
        showBreakdownList();
    }

    /**
     * Supplies StatementViewModel through Koin, with this activity as store owner. The casts in
     * onCreate depend on that class.
     */
    private static final class ViewModelInitializer extends Lambda implements Function0 {
        final ViewModelStoreOwner owner;

        public ViewModelInitializer(ViewModelStoreOwner owner) {
            // Arity 0 for Lambda, matching Function0's no-argument invoke.
            super(0);
            this.owner = owner;
        }

        public final Object invoke() {
            return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(StatementViewModel.class), null, null);
        }
    }

}
