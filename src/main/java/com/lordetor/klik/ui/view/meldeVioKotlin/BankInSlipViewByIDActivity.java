package com.lordetor.klik.ui.view.meldeVioKotlin;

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

import e.e_2;

import extensions.ClickBinder;

import adapters.UploadedFilesAdapter;

import app.klik.callbacks.DispatchCallback;

import app.viewmodel.BankInSlipViewModel;

import na.h_2;
import na.k_2;

import wa.l;

import xa.i_2;

import z.f_2;

/**
 * Shows a single bank-in slip, fetched by item and task id with connection settings saved in user
 * preferences.
 */
public final class BankInSlipViewByIDActivity extends e_2  {

    public String server ;
    public String databaseName;
    public String serverUrl ;
    public String deptCode ;
    public static final int defaultFlags = 0;

    /**
     * The BankInSlipViewModel comes through ApiViewModelInitializer with this activity as owner.
     */
    public final na.d_2 viewModel = DependencyLocator.lazy(new ApiViewModelInitializer(this));
    public final h_2 toolbar = new h_2<>(new BankInSlipToolbarGetter());
    public final h_2 toolbarTitle = new h_2<>(new BankInSlipToolbarTitleGetter());
    public final h_2 icBack = new h_2<>(new BankInSlipBackButtonGetter());
    public final h_2 tvStatus = new h_2<>(new BankInSlipStatusGetter());
    public final h_2 tvRefNumber = new h_2<>(new BankInSlipRefNumberGetter());
    public final h_2 tvDateSubmission = new h_2<>(new BankInSlipDateGetter());
    public final h_2 tvBankName = new h_2<>(new BankInSlipBankNameGetter());
    public final h_2 tvBankedInAmount = new h_2<>(new BankInSlipAmountGetter());
    public final h_2 tvRemark = new h_2<>(new BankInSlipRemarkGetter());
    public final h_2 tvUnitNumber = new h_2<>(new BankInSlipUnitNumberGetter());
    public final h_2 rvUploadedImage = new h_2<>(new BankInSlipUploadedImageGetter());
    public final h_2 pbLoading = new h_2<>(new BankInSlipProgressBarGetter());
    public final h_2 overlayLoading = new h_2<>(new BankInSlipOverlayGetter());

    public UploadedFilesAdapter presenter;

    public final TextView getTvStatus(){
        return (TextView) this.tvStatus.getValue();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_bank_in_slip_view_by_id);

        Typeface typeface = f_2.a(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);
        getToolbarTitle().setText("Bank-in Slip");
        getToolbarTitle().setTextColor(y.a_2.d_2.a(this, R.color.default_text_color));
        P((MaterialToolbar)toolbar.getValue());


        // Mode 0 is MODE_PRIVATE. A missing key falls back to an empty string, and the null checks
        // make sure no field is ever left null.
        SharedPreferences sharedPreferences = this.getSharedPreferences("spUserSettings", 0);
        String prefValue = sharedPreferences.getString("Server", "");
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



        // String.valueOf turns a missing extra into the text "null", not null, so the request
        // always gets a string.
        String itemId = String.valueOf(getIntent().getStringExtra("itemid"));
        String taskId = String.valueOf(getIntent().getStringExtra("taskid"));



        q5.f_2.h(this.deptCode);
        q5.f_2.h(this.server);
        q5.f_2.h(this.databaseName);
        q5.f_2.h(this.serverUrl);

        // The two blank arguments are sent as empty strings. The server, database and URL all come
        // from the preferences read above.
        ConnectionBIS connection = new ConnectionBIS(this.server,this.databaseName, "",  "",  this.serverUrl);

        // Argument order is item id, task id, department code, then connection.
        BankInSlipViewByIDRequest request = new BankInSlipViewByIDRequest(itemId,taskId,this.deptCode,connection);


        ((BankInSlipViewModel)this.viewModel.getValue()).bankInSlipViewById(this.serverUrl + "/CSSMAINAPI-CORE/api/BankinSlip/BankInSlipViewByID_v3", request);



        ImageButton icBack = (ImageButton) this.icBack.getValue();
        q5.f_2.l(icBack, "icBack");
        ClickBinder.setOnClick(icBack, new BankInSlipBackClickListener());

    }

    /**
     * The observer is registered in onResume, so registration repeats each time the screen comes
     * back to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();

        ((BankInSlipViewModel)this.viewModel.getValue()).bankInSlipLiveData.d(this, new DispatchCallback(this, 14));
    }






    final class BankInSlipToolbarGetter extends i_2 implements wa.a_2 {

        public BankInSlipToolbarGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (MaterialToolbar)BankInSlipViewByIDActivity.this.findViewById(R.id.toolbar);
        }
    }

    final class BankInSlipToolbarTitleGetter extends i_2 implements wa.a_2 {

        public BankInSlipToolbarTitleGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.toolbarTitle);
        }
    }

    final class BankInSlipBackButtonGetter extends i_2 implements wa.a_2 {

        public BankInSlipBackButtonGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (ImageButton)BankInSlipViewByIDActivity.this.findViewById(R.id.icBack);
        }
    }

    final class BankInSlipStatusGetter extends i_2 implements wa.a_2 {

        public BankInSlipStatusGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvStatus);
        }
    }

    final class BankInSlipRefNumberGetter extends i_2 implements wa.a_2 {

        public BankInSlipRefNumberGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvRefNumber);
        }
    }

    final class BankInSlipDateGetter extends i_2 implements wa.a_2 {

        public BankInSlipDateGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvDateSubmission);
        }
    }

    final class BankInSlipBankNameGetter extends i_2 implements wa.a_2 {

        public BankInSlipBankNameGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvBankName);
        }
    }

    final class BankInSlipAmountGetter extends i_2 implements wa.a_2 {

        public BankInSlipAmountGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvBankedInAmount);
        }
    }

    final class BankInSlipRemarkGetter extends i_2 implements wa.a_2 {

        public BankInSlipRemarkGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvRemark);
        }
    }

    final class BankInSlipUnitNumberGetter extends i_2 implements wa.a_2 {

        public BankInSlipUnitNumberGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (TextView)BankInSlipViewByIDActivity.this.findViewById(R.id.tvUnitNumber);
        }
    }

    final class BankInSlipUploadedImageGetter extends i_2 implements wa.a_2 {

        public BankInSlipUploadedImageGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (RecyclerView)BankInSlipViewByIDActivity.this.findViewById(R.id.rvUploadedImage);
        }
    }

    final class BankInSlipProgressBarGetter extends i_2 implements wa.a_2 {

        public BankInSlipProgressBarGetter() {
            super(0);
        }

        @Override
        public final Object a() {
            return (ProgressBar)BankInSlipViewByIDActivity.this.findViewById(R.id.pbLoading);
        }
    }

    final class BankInSlipOverlayGetter extends i_2 implements wa.a_2 {

        public BankInSlipOverlayGetter() {
            super(0);
        }

        @Override
        public final Object a() {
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
     * Swaps the loading overlay and spinner for the uploaded image list. Both must be hidden, or
     * the overlay keeps covering the list.
     */
    public final void hideLoading(){
        ((ConstraintLayout)this.overlayLoading.getValue()).setVisibility(View.GONE);
        ((ProgressBar)this.pbLoading.getValue()).setVisibility(View.GONE);
        this.getRvUploadedImage().setVisibility(View.VISIBLE);
    }


    /**
     * Back button handler: it acts like the system back key and finishes this screen.
     */
    final class BankInSlipBackClickListener extends i_2 implements l {

        public BankInSlipBackClickListener() {
            super(1);
        }

        @Override
        public final Object k(Object object) {
            View view = (View)object;
            q5.f_2.m(view, "it");
            BankInSlipViewByIDActivity.this.onBackPressed();
            return k_2.a;
        }
    }

}
