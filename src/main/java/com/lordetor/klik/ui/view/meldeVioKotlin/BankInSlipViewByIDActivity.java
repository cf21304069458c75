/*
 * Shows the details of one bank-in slip. onCreate styles the toolbar and reads the server,
 * database name, server URL and department code from the spUserSettings preferences. It builds a
 * BankInSlipViewByIDRequest from the intent's item and task ids and asks BankInSlipViewModel to
 * fetch it from an endpoint under the server URL. onResume registers a DispatchCallback of kind 14
 * on bankInSlipLiveData, and the loaded result is handled there. hideLoading swaps the loading
 * overlay and spinner for the uploaded-image list.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.BankInSlipViewByIDRequest;
import com.lordetor.klik.data.model.ConnectionBIS;

import androidx.appcompat.app.AppCompatActivity;

import extensions.ClickBinder;

import adapters.UploadedFilesAdapter;

import app.klik.callbacks.DispatchCallback;

import app.viewmodel.BankInSlipViewModel;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;


public final class BankInSlipViewByIDActivity extends AppCompatActivity  {

    /**
     * Connection settings copied from spUserSettings in onCreate. Each one falls back to an empty
     * string, so none of them is null after onCreate.
     */
    public String server ;
    public String databaseName;
    public String serverUrl ;
    public String deptCode ;
    public static final int defaultFlags = 0;

    public final Lazy viewModel = DependencyLocator.lazy(new ApiViewModelInitializer(this));
    public final Lazy toolbar = DependencyLocator.lazy(new BankInSlipToolbarGetter());
    public final Lazy toolbarTitle = DependencyLocator.lazy(new BankInSlipToolbarTitleGetter());
    public final Lazy icBack = DependencyLocator.lazy(new BankInSlipBackButtonGetter());
    public final Lazy tvStatus = DependencyLocator.lazy(new BankInSlipStatusGetter());
    public final Lazy tvRefNo = DependencyLocator.lazy(new BankInSlipRefNumberGetter());
    public final Lazy tvDateSubmission = DependencyLocator.lazy(new BankInSlipDateGetter());
    public final Lazy tvBankName = DependencyLocator.lazy(new BankInSlipBankNameGetter());
    public final Lazy tvBankedInAmount = DependencyLocator.lazy(new BankInSlipAmountGetter());
    public final Lazy tvRemark = DependencyLocator.lazy(new BankInSlipRemarkGetter());
    public final Lazy tvUnitNumber = DependencyLocator.lazy(new BankInSlipUnitNumberGetter());
    public final Lazy rvUploadedImage = DependencyLocator.lazy(new BankInSlipUploadedImageGetter());
    public final Lazy pbLoading = DependencyLocator.lazy(new BankInSlipProgressBarGetter());
    public final Lazy overlayLoading = DependencyLocator.lazy(new BankInSlipOverlayGetter());

    public UploadedFilesAdapter presenter;

    /**
     * A public accessor for the status TextView; the first call triggers its findViewById lookup.
     */
    public final TextView getTvStatus(){
        return (TextView) this.tvStatus.getValue();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // setContentView has to come before every lazy view read below, because each getter calls
        // findViewById on this layout.
        setContentView(R.layout.activity_bank_in_slip_view_by_id);

        Typeface typeface = ResourcesCompat.getFont(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);
        getToolbarTitle().setText("Bank-in Slip");
        // The title, font and colour are set in code, so changing them in the layout has no
        // effect.
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        setSupportActionBar((MaterialToolbar)toolbar.getValue());


        // Mode 0 is MODE_PRIVATE, and all four reads use the same preferences file.
        SharedPreferences sharedPreferences = this.getSharedPreferences("spUserSettings", 0);
        String prefValue = sharedPreferences.getString("Server", "");
        // A missing key returns the empty default, and the ternary also turns a null result into
        // an empty string.
        this.server = prefValue != null ? prefValue : "";
        SharedPreferences sharedPreferences1 = this.getSharedPreferences("spUserSettings", 0);
        prefValue = sharedPreferences1.getString("Databasename", "");
        this.databaseName = prefValue != null ? prefValue : "";
        SharedPreferences sharedPreferences2 = this.getSharedPreferences("spUserSettings", 0);
        prefValue = sharedPreferences2.getString("Serverurl", "");
        this.serverUrl = prefValue != null ? prefValue : "";
        SharedPreferences sharedPreferences3 = this.getSharedPreferences("spUserSettings", 0);
        prefValue = sharedPreferences3.getString("Deptcode", "");
        this.deptCode = prefValue != null ? prefValue : "";



        // getStringExtra returns null for an absent extra, and String.valueOf turns that into the
        // text "null". The request is therefore always built with non-null id strings.
        String itemId = String.valueOf(getIntent().getStringExtra("itemid"));
        String taskId = String.valueOf(getIntent().getStringExtra("taskid"));



        // None of these checks can fail, because each field was just given a non-null value above.
        Intrinsics.checkNotNull(this.deptCode);
        Intrinsics.checkNotNull(this.server);
        Intrinsics.checkNotNull(this.databaseName);
        Intrinsics.checkNotNull(this.serverUrl);

        // The two middle arguments are empty strings. serverUrl goes into the connection here and
        // is also used as the endpoint prefix below.
        ConnectionBIS connection = new ConnectionBIS(this.server,this.databaseName, "",  "",  this.serverUrl);

        // deptCode goes into the request alongside the item id, the task id and the connection.
        BankInSlipViewByIDRequest request = new BankInSlipViewByIDRequest(itemId,taskId,this.deptCode,connection);


        ((BankInSlipViewModel)this.viewModel.getValue()).bankInSlipViewById(this.serverUrl + "/CSSMAINAPI-CORE/api/BankinSlip/BankInSlipViewByID_v3", request);



        // The fetch is already started by now. Its result arrives through the observer added in
        // onResume, which runs after onCreate.
        ImageButton icBack = (ImageButton) this.icBack.getValue();
        Intrinsics.checkNotNullExpressionValue(icBack, "icBack");
        // Bound after the fetch starts, so back works while the slip is still loading.
        ClickBinder.setOnClick(icBack, new BankInSlipBackClickListener());

    }

    /**
     * The observer is registered in onResume, replacing the earlier one each time the screen comes
     * back to the foreground.
     */
    @Override
    public final void onResume() {
        // When the newly added observer becomes active, LiveData hands it the current value, so a
        // slip that has already loaded is dispatched again on every resume.
        super.onResume();

        ((BankInSlipViewModel)this.viewModel.getValue()).bankInSlipLiveData.removeObservers(this);
        ((BankInSlipViewModel)this.viewModel.getValue()).bankInSlipLiveData.observe(this, new DispatchCallback(this, 14));
    }






    /**
     * Each getter below is a Lambda of arity 0 whose invoke finds one view by id and casts it. A
     * different view type in the layout throws ClassCastException on first read.
     */
    final class BankInSlipToolbarGetter extends Lambda implements Function0 {

        public BankInSlipToolbarGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (MaterialToolbar)BankInSlipViewByIDActivity.this.findViewById(R.id.toolbar);
        }
    }

    final class BankInSlipToolbarTitleGetter extends Lambda implements Function0 {

        public BankInSlipToolbarTitleGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.toolbarTitle);
        }
    }

    final class BankInSlipBackButtonGetter extends Lambda implements Function0 {

        public BankInSlipBackButtonGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ImageButton)BankInSlipViewByIDActivity.this.findViewById(R.id.icBack);
        }
    }

    final class BankInSlipStatusGetter extends Lambda implements Function0 {

        public BankInSlipStatusGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvStatus);
        }
    }

    final class BankInSlipRefNumberGetter extends Lambda implements Function0 {

        public BankInSlipRefNumberGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvRefNumber);
        }
    }

    final class BankInSlipDateGetter extends Lambda implements Function0 {

        public BankInSlipDateGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvDateSubmission);
        }
    }

    final class BankInSlipBankNameGetter extends Lambda implements Function0 {

        public BankInSlipBankNameGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvBankName);
        }
    }

    final class BankInSlipAmountGetter extends Lambda implements Function0 {

        public BankInSlipAmountGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvBankedInAmount);
        }
    }

    final class BankInSlipRemarkGetter extends Lambda implements Function0 {

        public BankInSlipRemarkGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvRemark);
        }
    }

    final class BankInSlipUnitNumberGetter extends Lambda implements Function0 {

        public BankInSlipUnitNumberGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvUnitNumber);
        }
    }

    final class BankInSlipUploadedImageGetter extends Lambda implements Function0 {

        public BankInSlipUploadedImageGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (RecyclerView)BankInSlipViewByIDActivity.this.findViewById(R.id.rvUploadedImage);
        }
    }

    final class BankInSlipProgressBarGetter extends Lambda implements Function0 {

        public BankInSlipProgressBarGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ProgressBar)BankInSlipViewByIDActivity.this.findViewById(R.id.pbLoading);
        }
    }

    final class BankInSlipOverlayGetter extends Lambda implements Function0 {

        public BankInSlipOverlayGetter() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return (ConstraintLayout)BankInSlipViewByIDActivity.this.findViewById(R.id.overlayLoading);
        }
    }


    public final RecyclerView getRvUploadedImage(){
        return (RecyclerView) this.rvUploadedImage.getValue();
    }

    public final TextView getToolbarTitle(){
        return (TextView) this.toolbarTitle.getValue();
    }

    /**
     * GONE hides the overlay and the progress bar without keeping their layout space, and the
     * uploaded-image list is shown in their place. Calling this again changes nothing.
     */
    public final void hideLoading(){
        ((ConstraintLayout)this.overlayLoading.getValue()).setVisibility(View.GONE);
        ((ProgressBar)this.pbLoading.getValue()).setVisibility(View.GONE);
        this.getRvUploadedImage().setVisibility(View.VISIBLE);
    }


    /**
     * Back button handler: it checks that the clicked view is non-null, then uses the default back
     * handling, which finishes this activity.
     */
    final class BankInSlipBackClickListener extends Lambda implements Function1 {

        public BankInSlipBackClickListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
            View view = (View)object;
            Intrinsics.checkNotNullParameter(view, "it");
            BankInSlipViewByIDActivity.this.onBackPressed();
            return Unit.INSTANCE;
        }
    }

}
