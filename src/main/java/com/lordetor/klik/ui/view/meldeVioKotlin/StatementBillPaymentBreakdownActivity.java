/*
 * Shows the online bill payment breakdown for one item. onCreate inflates the layout, styles and
 * installs the toolbar, and reads the server URL, unique key and user id from the "spUserSettings"
 * preferences. It wraps the key, the user id and the intent's "glcode" extra into a request. It
 * then launches a coroutine in the StatementViewModel's scope that sends the request to the
 * OnlinePaymentZoomListV2 path, and registers a ViewStateObserver on the view model's statements.
 * Views come from Lazy holders on first read, and hideLoading swaps the loading overlay for the
 * list, header and divider.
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
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.StatementBillPaymentBreakdownCoroutineKt;
import app.io.util.IoUtils;
import app.viewmodel.StatementViewModel;

import adapters.PaymentBreakdownAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.data.model.ConnectionBillPaymentBreakdown;
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownRequest;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import scheduling.jobs.ViewStateObserver;

import extensions.ClickBinder;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModelKt;
import injection.KoinResolver;

public final class StatementBillPaymentBreakdownActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;
    /**
     * Read twice in onCreate, once to launch the request and once to observe statements. A
     * kotlin.Lazy yields the same value on each read, so the observer watches the view model that
     * runs the request.
     */
    public final Lazy viewModel = DependencyLocator.resolve(new ViewModelInitializer(this));

    public PaymentBreakdownAdapter paymentBreakdownAdapter;
    /**
     * Session values filled in onCreate from "spUserSettings". Each is the empty string, never
     * null, when the preference is missing.
     */
    public String serverUrl;
    public String uniqueKey;
    public String userId;


    /**
     * Each view holder runs findViewById only on its first getValue and keeps that result. No
     * holder may be read before setContentView in onCreate, or it would not find the layout's
     * view.
     */
    public final Lazy toolbar = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (MaterialToolbar) findViewById(com.lordetor.klik.android.R.id.toolbar);
        }
    });

    public final Lazy toolbarTitle = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (TextView) findViewById(com.lordetor.klik.android.R.id.toolbarTitle);
        }
    });

    public final Lazy backButton = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (ImageButton) findViewById(com.lordetor.klik.android.R.id.icBack);
        }
    });

    public final Lazy description1Text = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (TextView) findViewById(com.lordetor.klik.android.R.id.tvDetails);
        }
    });

    public final Lazy description3Text = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (TextView) findViewById(com.lordetor.klik.android.R.id.tvAmount);
        }
    });

    public final Lazy description4Text = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (TextView) findViewById(com.lordetor.klik.android.R.id.tvBalance);
        }
    });

    public final Lazy paymentDetailsList = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (RecyclerView) findViewById(com.lordetor.klik.android.R.id.rvBillPaymentBreakdown);
        }
    });

    public final Lazy contentLayout = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (ConstraintLayout) findViewById(com.lordetor.klik.android.R.id.containerHeader);
        }
    });

    public final Lazy dividerView = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return findViewById(com.lordetor.klik.android.R.id.line);
        }
    });

    public final Lazy loadingLayout = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (ConstraintLayout) findViewById(com.lordetor.klik.android.R.id.overlayLoading);
        }
    });

    public final Lazy loadingProgress = LazyKt.lazy(new Function0() {
        public final Object invoke() {
            return (ProgressBar) findViewById(com.lordetor.klik.android.R.id.pbLoading);
        }
    });


    public final RecyclerView getPaymentDetailsList() {
        return (RecyclerView) paymentDetailsList.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) toolbarTitle.getValue();
    }

    /** The toolbar title shows the item's full GL code name. */
    public final TextView getGlCodeText() {
        return getToolbarTitle();
    }

    /**
     * Reveals the content: the list, header container and divider go VISIBLE, while the overlay
     * and its progress bar go GONE. The toolbar keeps what onCreate set. Every holder it reads
     * needs the layout to be set first.
     */
    public final void hideLoading() {
        getPaymentDetailsList().setVisibility(View.VISIBLE);
        ((ConstraintLayout) contentLayout.getValue()).setVisibility(View.VISIBLE);
        ((View) dividerView.getValue()).setVisibility(View.VISIBLE);
        ((ConstraintLayout) loadingLayout.getValue()).setVisibility(View.GONE);
        ((ProgressBar) loadingProgress.getValue()).setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view holder is read, because the holders look up ids in this layout.
        setContentView(com.lordetor.klik.android.R.layout.activity_statement_bill_payment_breakdown);
        Typeface poppinsFont = ResourcesCompat.getFont(this, com.lordetor.klik.android.R.font.poppins);
        // Only the font and color of the title are set here, and no title text, unlike the other
        // two screens.
        getToolbarTitle().setTypeface(poppinsFont);
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, com.lordetor.klik.android.R.color.default_text_color));
        setSupportActionBar((MaterialToolbar) toolbar.getValue());
        String string = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("Serverurl", "");
        // getString returns the "" default when the key is absent, and this check also turns a
        // stored null into "". The field is never null, so the URL below never starts with "null".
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
        ConnectionBillPaymentBreakdown request = new ConnectionBillPaymentBreakdown(uniqueKey, userId);
        // requireNonNull throws NullPointerException when the intent lacks a "glcode" string
        // extra. onCreate then ends before any request is launched or observer is registered.
        StatementBillPaymentBreakdownRequest paymentBreakdownRequest = new StatementBillPaymentBreakdownRequest(Objects.requireNonNull(getIntent().getStringExtra("glcode")), request);
        StatementViewModel viewModel = (StatementViewModel) this.viewModel.getValue();
        // Plain concatenation: an empty serverUrl leaves just
        // "/CSSMAINAPI-CORE/api/AccountStatement/OnlinePaymentZoomListV2", and a serverUrl ending
        // in "/" gives a doubled slash.
        String url = serverUrl + "/CSSMAINAPI-CORE/api/AccountStatement/OnlinePaymentZoomListV2";
        // Runs the request in the view model's coroutine scope
        IoUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> StatementBillPaymentBreakdownCoroutineKt.StatementBillPaymentBreakdownCoroutine(viewModel, url, paymentBreakdownRequest, continuation));
        ((StatementViewModel) this.viewModel.getValue()).statements.observe(this, new ViewStateObserver(this, 20));
    }

    /**
     * Initializer handed to DependencyLocator.resolve. It holds the activity as owner and asks
     * Koin for a StatementViewModel, and the casts of viewModel.getValue() in onCreate depend
     * on that class.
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
