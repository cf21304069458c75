/*
 * Shows one bank-in slip. onCreate inflates the layout, reads the server, database, server URL and
 * department code from the spUserSettings preferences, and takes the item and task ids from the
 * launching intent. It then asks the view model to fetch the slip from a fixed API path under the
 * server URL. The result comes back through the view model's bankInSlipLiveData, which onResume
 * observes with a ViewStateObserver bound to this activity. Views are found lazily through holder
 * fields, several of them shared under a second name, and showContent swaps the loading overlay
 * for the image container.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.BankInSlipViewByIDRequest;
import com.lordetor.klik.data.model.ConnectionBIS;

import extensions.ClickBinder;

import kotlin.Lazy;
import kotlin.UnsafeLazyImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.plot.AppSession;

import app.viewmodel.BankInSlipViewModel;

import scheduling.jobs.ViewStateObserver;

/**
 * Activity for viewing a Bank-in Slip by its ID
 */
public final class BankInSlipViewByIDNewActivity extends AppCompatActivity {

    /**
     * Both constants are 0, and DEFAULT_STATE is defined as DEFAULT_FLAG, so changing DEFAULT_FLAG
     * changes DEFAULT_STATE too.
     */
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_STATE = DEFAULT_FLAG;

    /**
     * Connection settings copied from preferences in onCreate. Each is set to an empty string in
     * place of null, so the URL concatenation in onCreate never produces the text "null".
     */
    public String server;
    public String databaseName;
    public String serverUrl;
    public String deptCode;

    /** The names of up to four slip files, set as the slip arrives. */
    public String firstFileName;
    public String secondFileName;
    public String thirdFileName;
    public String fourthFileName;

    public String spareText1;
    public String spareText2;
    public String spareText3;
    public String spareText4;

    /**
     * Wraps BankInSlipViewModelLazy, which resolves the view model for this activity. onCreate and
     * onResume both read it through getValue and cast the result to BankInSlipViewModel.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new BankInSlipViewModelLazy(this));

    /**
     * Each holder runs findViewById on its first getValue and keeps the result. None may be read
     * before setContentView in onCreate, because an early read would store null and keep returning
     * it. UnsafeLazyImpl has no locking, so reads belong on the main thread.
     */
    public final UnsafeLazyImpl toolbar$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (MaterialToolbar) BankInSlipViewByIDNewActivity.this.findViewById(R.id.toolbar); } });
    public final UnsafeLazyImpl toolbarTitle$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.toolbarTitle); } });
    public final UnsafeLazyImpl icBack$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ImageButton) BankInSlipViewByIDNewActivity.this.findViewById(R.id.icBack); } });
    public final UnsafeLazyImpl tvStatus$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.tvStatus); } });
    public final UnsafeLazyImpl tvRefNumber$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.tvRefNumber); } });
    public final UnsafeLazyImpl tvDateSubmission$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.tvDateSubmission); } });
    public final UnsafeLazyImpl tvBankName$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.tvBankName); } });
    public final UnsafeLazyImpl tvBankedInAmount$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.tvBankedInAmount); } });
    public final UnsafeLazyImpl tvRemark$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.tvRemark); } });
    public final UnsafeLazyImpl tvUnitNumber$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.tvUnitNumber); } });
    public final UnsafeLazyImpl containerUploadedImage$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ConstraintLayout) BankInSlipViewByIDNewActivity.this.findViewById(R.id.containerUploadedImage); } });
    public final UnsafeLazyImpl containerImage1$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ConstraintLayout) BankInSlipViewByIDNewActivity.this.findViewById(R.id.containerImage1); } });
    public final UnsafeLazyImpl ivImage1$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ImageView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.ivImage1); } });
    public final UnsafeLazyImpl containerImage2$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ConstraintLayout) BankInSlipViewByIDNewActivity.this.findViewById(R.id.containerImage2); } });
    public final UnsafeLazyImpl ivImage2$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ImageView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.ivImage2); } });
    public final UnsafeLazyImpl containerImage3$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ConstraintLayout) BankInSlipViewByIDNewActivity.this.findViewById(R.id.containerImage3); } });
    public final UnsafeLazyImpl ivImage3$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ImageView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.ivImage3); } });
    public final UnsafeLazyImpl containerImage4$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ConstraintLayout) BankInSlipViewByIDNewActivity.this.findViewById(R.id.containerImage4); } });
    public final UnsafeLazyImpl ivImage4$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ImageView) BankInSlipViewByIDNewActivity.this.findViewById(R.id.ivImage4); } });
    public final UnsafeLazyImpl pbLoading$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ProgressBar) BankInSlipViewByIDNewActivity.this.findViewById(R.id.pbLoading); } });
    public final UnsafeLazyImpl pbLoadingImage1$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ProgressBar) BankInSlipViewByIDNewActivity.this.findViewById(R.id.pbLoadingImage1); } });
    public final UnsafeLazyImpl pbLoadingImage2$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ProgressBar) BankInSlipViewByIDNewActivity.this.findViewById(R.id.pbLoadingImage2); } });
    public final UnsafeLazyImpl pbLoadingImage3$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ProgressBar) BankInSlipViewByIDNewActivity.this.findViewById(R.id.pbLoadingImage3); } });
    public final UnsafeLazyImpl pbLoadingImage4$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ProgressBar) BankInSlipViewByIDNewActivity.this.findViewById(R.id.pbLoadingImage4); } });
    public final UnsafeLazyImpl overlayLoading$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ConstraintLayout) BankInSlipViewByIDNewActivity.this.findViewById(R.id.overlayLoading); } });

    // The same holders under the names the slip observer and the image callbacks read.
    public final UnsafeLazyImpl refNoText = tvRefNumber$delegate;
    public final UnsafeLazyImpl dateEntryText = tvDateSubmission$delegate;
    public final UnsafeLazyImpl bankInfoText = tvBankName$delegate;
    public final UnsafeLazyImpl amountText = tvBankedInAmount$delegate;
    public final UnsafeLazyImpl remarksText = tvRemark$delegate;
    public final UnsafeLazyImpl lotNoText = tvUnitNumber$delegate;
    /**
     * contentLayout is the image container that showContent makes visible, and loadingLayout and
     * loadingProgress are the overlay and bar it hides; each is the same holder object as its
     * tv/container/pb counterpart.
     */
    public final UnsafeLazyImpl contentLayout = containerUploadedImage$delegate;
    public final UnsafeLazyImpl firstFileLayout = containerImage1$delegate;
    public final UnsafeLazyImpl secondFileLayout = containerImage2$delegate;
    public final UnsafeLazyImpl thirdFileLayout = containerImage3$delegate;
    public final UnsafeLazyImpl fourthFileLayout = containerImage4$delegate;
    public final UnsafeLazyImpl loadingProgress = pbLoading$delegate;
    public final UnsafeLazyImpl firstFileProgress = pbLoadingImage1$delegate;
    public final UnsafeLazyImpl secondFileProgress = pbLoadingImage2$delegate;
    public final UnsafeLazyImpl thirdFileProgress = pbLoadingImage3$delegate;
    public final UnsafeLazyImpl fourthFileProgress = pbLoadingImage4$delegate;
    /**
     * firstFileProgress and slip1Progress are both pbLoadingImage1, and the second image's names
     * share pbLoadingImage2. slip4Progress and slip5Progress point to the third and fourth image
     * bars, so a view resolved under one name is already resolved under the other.
     */
    public final UnsafeLazyImpl slip1Progress = pbLoadingImage1$delegate;
    public final UnsafeLazyImpl slip2Progress = pbLoadingImage2$delegate;
    public final UnsafeLazyImpl slip4Progress = pbLoadingImage3$delegate;
    public final UnsafeLazyImpl slip5Progress = pbLoadingImage4$delegate;
    public final UnsafeLazyImpl loadingLayout = overlayLoading$delegate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any view holder is read, starting with the toolbar title just below.
        setContentView(R.layout.activity_bank_in_slip_view_by_id_new);

        Typeface poppinsFont = ResourcesCompat.getFont(this, R.font.poppins);

        getToolbarTitle().setTypeface(poppinsFont);
        getToolbarTitle().setText("Bank-in Slip");
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, R.color.default_text_color));

        MaterialToolbar toolbar = (MaterialToolbar) toolbar$delegate.getValue();
        setSupportActionBar(toolbar);

        // getString returns the default "" only when the key is absent, but a stored null can
        // still come back, so each value is replaced by "" when null.
        SharedPreferences sharedPrefsUserSettings = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        String serverTx = sharedPrefsUserSettings.getString("Server", "");
        server = serverTx != null ? serverTx : "";

        // The same preferences file is reopened for each key; getSharedPreferences returns one
        // cached instance per name within a process, so these lookups all read one store.
        String dbTx = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("Databasename", "");
        databaseName = dbTx != null ? dbTx : "";

        String serverUrlTx = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("Serverurl", "");
        serverUrl = serverUrlTx != null ? serverUrlTx : "";

        String deptCodeTx = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("Deptcode", "");
        deptCode = deptCodeTx != null ? deptCodeTx : "";

        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        // A launch without itemid therefore still builds a request, carrying "null" as the id.
        String itemId = String.valueOf(getIntent().getStringExtra("itemid"));
        String taskId = String.valueOf(getIntent().getStringExtra("taskid"));

        // Each field is copied into a local and passed to AppSession.checkNotNull before it goes
        // into the request; after the normalisation above, none of them is null here.
        String deptCodeValue = this.deptCode;
        AppSession.checkNotNull(deptCodeValue);
        String serverValue = this.server;
        AppSession.checkNotNull(serverValue);
        String databaseNameValue = this.databaseName;
        AppSession.checkNotNull(databaseNameValue);
        String serverUrlValue = this.serverUrl;
        AppSession.checkNotNull(serverUrlValue);

        // Takes the server and database name, two empty strings and the server URL, in that order.
        // The request below nests it beside the two intent ids and the department code.
        ConnectionBIS connection = new ConnectionBIS(
                serverValue,
                databaseNameValue,
                "",
                "",
                serverUrlValue
        );

        BankInSlipViewByIDRequest request = new BankInSlipViewByIDRequest(
                itemId,
                taskId,
                deptCodeValue,
                connection
        );

        BankInSlipViewModel viewModel = (BankInSlipViewModel) this.viewModel.getValue();
        // The endpoint is the stored server URL with a fixed path appended, so an empty Serverurl
        // leaves only the path, starting at /CSSMAINAPI-CORE. The fetch runs once per onCreate, so
        // a recreated activity sends it again.
        viewModel.bankInSlipViewById(this.serverUrl + "/CSSMAINAPI-CORE/api/BankinSlip/BankInSlipViewByID_v3", request);

        ImageButton icBack = (ImageButton) this.icBack$delegate.getValue();
        // Back taps go to onBackPressed, matching the system back action.
        ClickBinder.setOnClick(icBack, new Function1() { @Override public final Object invoke(Object it) { BankInSlipViewByIDNewActivity.this.onBackPressed(); return Unit.INSTANCE; } });

    }

    @Override
    public final void onResume() {
        super.onResume();

        BankInSlipViewModel viewModel = (BankInSlipViewModel) this.viewModel.getValue();
        // Removing this activity's observers first keeps a single observer registered however
        // often onResume runs; without it each resume would add one more and the state would be
        // handled repeatedly. A newly attached observer gets the latest value the LiveData holds,
        // so a slip that arrived before this resume is still shown.
        viewModel.bankInSlipLiveData.removeObservers(this);
        viewModel.bankInSlipLiveData.observe(this, new ViewStateObserver(this, 12));
    }

    public final TextView getToolbarTitle() { return (TextView) toolbarTitle$delegate.getValue(); };
    public final TextView getTvStatus() { return (TextView) tvStatus$delegate.getValue(); };
    public final ImageView getIvImage1() { return (ImageView) ivImage1$delegate.getValue(); };
    public final ImageView getIvImage2() { return (ImageView) ivImage2$delegate.getValue(); };
    public final ImageView getIvImage3() { return (ImageView) ivImage3$delegate.getValue(); };
    public final ImageView getIvImage4() { return (ImageView) ivImage4$delegate.getValue(); };
    /**
     * The get*File* accessors are second names for the status text and the four image views,
     * resolved through the same holders.
     */
    public final TextView getStatusText() { return getTvStatus(); }
    public final ImageView getFirstFileImage() { return getIvImage1(); }
    public final ImageView getSecondFileImage() { return getIvImage2(); }
    public final ImageView getThirdFileImage() { return getIvImage3(); }
    public final ImageView getFourthFileImage() { return getIvImage4(); }

    /**
     * Hides the loading indicators and shows the uploaded image container
     */
    public final void showContent() {
        ((ConstraintLayout) overlayLoading$delegate.getValue()).setVisibility(View.GONE);
        ((ProgressBar) pbLoading$delegate.getValue()).setVisibility(View.GONE);
        ((ConstraintLayout) containerUploadedImage$delegate.getValue()).setVisibility(View.VISIBLE);
    }

    /**
     * Has the same effect as showContent: hiding the loading state and showing the image container
     * are one step.
     */
    public final void hideLoading() {
        showContent();
    }
}
