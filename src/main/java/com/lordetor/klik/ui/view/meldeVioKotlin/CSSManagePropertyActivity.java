/*
 * Fetches the property list and keeps the FCM token record current. onCreate inflates the layout,
 * marks the screen as opened in AppSession, requests the list through fetchProperties and observes
 * the property view model's results with a ResultObserver. fetchProperties rereads CssUniquekey
 * and PhoneID before each request. It runs from onCreate, from a swipe refresh, and from onResume
 * when AppSession.refreshStatus is "Refresh". Each onResume also sends an UpdateFCMTokenRequest
 * and observes the FCM view model's state, and choosing a property asks the property view model to
 * update the default property.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.UpdateFCMTokenRequest;

import adapters.PropertyAdapter2;

import app.klik.callbacks.DispatchCallback;

import extensions.ClickBinder;

import kotlin.Lazy;
import kotlin.UnsafeLazyImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import listeners.ClickDispatcher;
import base.BaseActivity;

import app.handlers.ResultObserver;

import app.plot.AppSession;

import app.viewmodel.UpdateFcmTokenViewModel;
import app.viewmodel.UserInfo3ViewModel;

/**
 * Registers itself as both the adapter's property click callback and the swipe-refresh listener;
 * onPropertySelected and onRefresh are those entry points.
 */
public final class CSSManagePropertyActivity extends BaseActivity implements PropertyAdapter2.PropertyClickCallback, SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_FLAG = 0;

    public String spareText1;
    public String spareText2;
    public String spareText3;

    /**
     * propertyViewModel backs the list fetch, its results and the default-property update, and
     * fcmViewModel backs the token update and its state.
     */
    public final Lazy propertyViewModel = DependencyLocator.lazy(new PropertyViewModelLazy(this));
    public final Lazy fcmViewModel = DependencyLocator.lazy(new FcmViewModelLazy(this));

    /**
     * Both keys are reloaded from preferences before each use, so values changed elsewhere are
     * picked up on the next fetch or resume. A null value is stored as "".
     */
    public String cssUniqueKey;
    public String phoneId;
    public PropertyAdapter2 propertyAdapter;

    public final UnsafeLazyImpl toolbar$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (MaterialToolbar) CSSManagePropertyActivity.this.findViewById(R.id.toolbar); } });
    public final UnsafeLazyImpl toolbarTitle$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) CSSManagePropertyActivity.this.findViewById(R.id.toolbarTitle); } });
    public final UnsafeLazyImpl icBack$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ImageButton) CSSManagePropertyActivity.this.findViewById(R.id.icBack); } });
    public final UnsafeLazyImpl rvProperty$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (RecyclerView) CSSManagePropertyActivity.this.findViewById(R.id.rvProperty); } });
    public final UnsafeLazyImpl tvNoProperty$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (TextView) CSSManagePropertyActivity.this.findViewById(R.id.tvNoProperty); } });
    public final UnsafeLazyImpl btnAddProperty$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (Button) CSSManagePropertyActivity.this.findViewById(R.id.btnAddProperty); } });
    public final UnsafeLazyImpl pbLoading$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (ProgressBar) CSSManagePropertyActivity.this.findViewById(R.id.pbLoading); } });
    public final UnsafeLazyImpl srlContainer$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return (SwipeRefreshLayout) CSSManagePropertyActivity.this.findViewById(R.id.srlContainer); } });
    public final UnsafeLazyImpl line$delegate = new UnsafeLazyImpl(new Function0() { @Override public final Object invoke() { return CSSManagePropertyActivity.this.findViewById(R.id.line); } });

    // Reloads the stored keys and requests the property list
    public final void fetchProperties() {
        // CssUniquekey comes from spUserSettings, while PhoneID comes from a second file,
        // KEY_KLIK_SHARED_PREF. A missing key in either is sent as an empty string.
        String cssUniqKeyTx = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("CssUniquekey", "");
        cssUniqueKey = cssUniqKeyTx != null ? cssUniqKeyTx : "";
        String phoneIdTx = getSharedPreferences("KEY_KLIK_SHARED_PREF", MODE_PRIVATE).getString("PhoneID", "");
        phoneId = phoneIdTx != null ? phoneIdTx : "";
        getPropertyViewModel().getUserInfo3List(cssUniqueKey, phoneId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_css_manage_property);

        Typeface poppinsFont = ResourcesCompat.getFont(this, R.font.poppins);

        getToolbarTitle().setTypeface(poppinsFont);
        getToolbarTitle().setText("Property");
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, R.color.default_text_color));

        MaterialToolbar toolbar = (MaterialToolbar) toolbar$delegate.getValue();
        setSupportActionBar(toolbar);

        // Resetting refreshStatus here makes the first onResume, which follows onCreate, skip a
        // second fetch, since onCreate fetches once itself below.
        AppSession.managePropertyOpened = true;
        AppSession.refreshStatus = "Dont Refresh";

        String mobile = getSharedPreferences("KEY_KLIK_SHARED_PREF", MODE_PRIVATE).getString("KEY_PHONE_NO_SHARED_PREF", "");
        String cssUniqKeyTx = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("CssUniquekey", "");
        cssUniqueKey = cssUniqKeyTx != null ? cssUniqKeyTx : "";

        fetchProperties();

        getSrlContainer().setOnRefreshListener(this);

        ImageButton icBack = (ImageButton) this.icBack$delegate.getValue();
        icBack.setOnClickListener(new ClickDispatcher(this, 4));

        Button btnAddProperty = (Button) this.btnAddProperty$delegate.getValue();
        // Opens CSSProjectListActivity with no extras. This list is refetched on return only if
        // refreshStatus reads "Refresh" by then.
        ClickBinder.setOnClick(btnAddProperty, new Function1() { @Override public final Object invoke(Object it) { Intent intent = new Intent(CSSManagePropertyActivity.this, CSSProjectListActivity.class); CSSManagePropertyActivity.this.startActivity(intent); return Unit.INSTANCE; } });

        UserInfo3ViewModel viewModel = getPropertyViewModel();
        // Registered once, with this activity as lifecycle owner, so a result that arrives while
        // the activity is stopped is delivered when it becomes active again.
        viewModel.results.observe(this, new ResultObserver(this, 18));

    }

    @Override
    public final void onResume() {
        super.onResume();

        String mobileTx = getSharedPreferences("KEY_KLIK_SHARED_PREF", MODE_PRIVATE).getString("PhoneID", "");
        phoneId = mobileTx != null ? mobileTx : "";

        String cssUniquekeyTx = getSharedPreferences("spUserSettings", MODE_PRIVATE).getString("CssUniquekey", "");
        cssUniqueKey = cssUniquekeyTx != null ? cssUniquekeyTx : "";

        String deviceIdTx = getSharedPreferences("KEY_KLIK_SHARED_PREF", MODE_PRIVATE).getString("PhoneID", "");
        phoneId = deviceIdTx != null ? deviceIdTx : "";

        String cssUniqueKeyValue = cssUniqueKey;
        AppSession.checkNotNull(cssUniqueKeyValue);
        String phoneIdValue = phoneId;
        AppSession.checkNotNull(phoneIdValue);
        // The token request is sent on every resume, including the first after onCreate, with the
        // stored key, the device id and the fixed label "GMS".
        UpdateFCMTokenRequest request = new UpdateFCMTokenRequest(
                cssUniqueKeyValue,
                phoneIdValue,
                "GMS"
        );

        UpdateFcmTokenViewModel viewModel = (UpdateFcmTokenViewModel) fcmViewModel.getValue();
        viewModel.updateFcmToken(request);

        UpdateFcmTokenViewModel viewModel2 = (UpdateFcmTokenViewModel) fcmViewModel.getValue();
        // A new DispatchCallback is added to state on each resume, unlike the results observer,
        // which onCreate registers once.
        viewModel2.state.observe(this, new DispatchCallback(this, 15));

        // Refetches only when refreshStatus equals "Refresh". Resetting it afterwards stops the
        // next resume from fetching again unless it is set to "Refresh" once more.
        if (AppSession.areEqual(AppSession.refreshStatus, "Refresh")) {
            fetchProperties();
            AppSession.refreshStatus = "Dont Refresh";
        }
    }

    public final TextView getToolbarTitle() { return (TextView) toolbarTitle$delegate.getValue(); };
    public final TextView getTvNoProperty() { return (TextView) tvNoProperty$delegate.getValue(); };
    public final RecyclerView getRvProperty() { return (RecyclerView) rvProperty$delegate.getValue(); };
    public final View getLine() { return (View) line$delegate.getValue(); };
    public final ProgressBar getPbLoading() { return (ProgressBar) pbLoading$delegate.getValue(); };
    public final SwipeRefreshLayout getSrlContainer() { return (SwipeRefreshLayout) srlContainer$delegate.getValue(); };
    public final UserInfo3ViewModel getPropertyViewModel() { return (UserInfo3ViewModel) propertyViewModel.getValue(); };


    @Override
    public final void onPropertySelected(Intent selectedProperty) {
        // A missing cssuserid extra becomes the text "null". The update pairs it with the
        // cssUniqueKey loaded by the latest fetch or resume.
        String cssUserId = String.valueOf(selectedProperty.getStringExtra("cssuserid"));
        UserInfo3ViewModel viewModel = getPropertyViewModel();
        viewModel.updateUserDefaultProperty3(cssUniqueKey, cssUserId);
    }

    @Override
    public final void onRefresh() {
        fetchProperties();
    }
}
