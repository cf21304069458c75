/*
 * Lists the user's transaction history. onCreate inflates the layout, titles the toolbar
 * "Transaction History" and reads the server URL, unique key and user id from the "spUserSettings"
 * preferences. It builds a StatementHistoryRequest from the fixed value "12" and a connection made
 * of the key and user id. A StatementHistoryListCoroutine launched in the StatementViewModel's
 * scope posts it to the TransactionHistoryV2 path, and a DispatchCallback observes the view
 * model's statements. showContent hides the overlay and progress bar and shows the list.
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

import app.klik.callbacks.DispatchCallback;
import app.viewmodel.StatementHistoryListCoroutine;
import app.viewmodel.StatementViewModel;

import adapters.StatementHistoryAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.data.model.ConnectionStatementHistory;
import com.lordetor.klik.data.model.StatementHistoryRequest;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.io.util.IoUtils;

import extensions.ClickBinder;

import injection.KoinResolver;

public final class StatementHistoryActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;
    /**
     * Read twice in onCreate, once to launch the request and once to observe. A kotlin.Lazy yields
     * the same value on both reads.
     */
    public final Lazy viewModel = DependencyLocator.resolve(new ViewModelInitializer(this));

    public String serverUrl;
    public String uniqueKey;
    public String userId;
    public StatementHistoryAdapter historyLoader;

    /**
     * Each Function0 runs findViewById on the first read of its holder, so these holders are read
     * only after setContentView in onCreate.
     */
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

    public final Lazy historyList = DependencyLocator.lazy(new Function0() {
        public final Object invoke() {
            return (RecyclerView) findViewById(com.lordetor.klik.android.R.id.rvStatementHistory);
        }
    });


    // The progress holder under the name the history observer reads.
    public final Lazy loadingBar = loadingProgress;

    public final RecyclerView getHistoryList() {
        return (RecyclerView) historyList.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) toolbarTitle.getValue();
    }

    /**
     * Touches only the list and the two loading views. The toolbar and back button keep their
     * onCreate state.
     */
    public final void showContent() {
        getHistoryList().setVisibility(View.VISIBLE);
        ((ConstraintLayout) loadingOverlay.getValue()).setVisibility(View.GONE);
        ((ProgressBar) loadingProgress.getValue()).setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the first holder read, which is getToolbarTitle two lines down.
        setContentView(com.lordetor.klik.android.R.layout.activity_statement_history);
        Typeface poppinsFont = ResourcesCompat.getFont(this, com.lordetor.klik.android.R.font.poppins);
        getToolbarTitle().setTypeface(poppinsFont);
        getToolbarTitle().setText("Transaction History");
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, com.lordetor.klik.android.R.color.default_text_color));
        setSupportActionBar((MaterialToolbar) toolbar.getValue());
        String string = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("Serverurl", "");
        // Turns a null into "" so the fields are never null. A missing server URL then leaves the
        // bare path below.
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
        ConnectionStatementHistory request = new ConnectionStatementHistory(uniqueKey, userId);
        // The "12" is passed as it stands. Nothing from the intent goes into this request, so this
        // screen needs no extras.
        StatementHistoryRequest historyRequest = new StatementHistoryRequest("12", request);
        StatementViewModel viewModel = (StatementViewModel) this.viewModel.getValue();
        // The path is lowercase here, so an empty serverUrl gives
        // "/cssmainapi-core/api/AccountStatement/TransactionHistoryV2".
        String url = serverUrl + "/cssmainapi-core/api/AccountStatement/TransactionHistoryV2";
        // Runs the request in the view model's coroutine scope
        IoUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new StatementHistoryListCoroutine(viewModel, url, historyRequest).invoke(continuation));
        ((StatementViewModel) this.viewModel.getValue()).statements.observe(this, new DispatchCallback(this, 24));
    }

    /**
     * Supplies StatementViewModel through Koin, with this activity as store owner. The casts in
     * onCreate rely on that class.
     */
    private static final class ViewModelInitializer extends Lambda implements Function0 {
        final ViewModelStoreOwner owner;

        public ViewModelInitializer(ViewModelStoreOwner owner) {
            super(0);
            this.owner = owner;
        }

        public final Object invoke() {
            return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(StatementViewModel.class), null, null);
        }
    }

}
