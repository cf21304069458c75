/*
 * Screen that shows one visitor invitation and, depending on intent extras, its QR code. onCreate
 * reads the server address and credentials from the "spUserSettings" preferences. It then starts a
 * subscriber-name lookup and posts an invitation-details request. Each view model's LiveData is
 * observed with observers that receive this activity, so results arrive after onCreate returns.
 * Views are looked up lazily, so no getter may run before setContentView. Leaving the screen goes
 * back to VisitorActivity rather than simply popping the stack.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelKt;

import base.BaseActivity;

import extensions.ClickBinder;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ConnectionInvitationDetails;
import com.lordetor.klik.data.model.VisitorInvitationDetailsRequest;

import app.io.util.IoUtils;



import invitation.InvitationDetailsObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import scheduling.jobs.ViewStateObserver;
import observers.VisitorQrObserver;


import app.plot.AppSession;

import app.viewmodel.GetSubscriberNameJob;
import app.viewmodel.UserInfo3ViewModel;
import app.viewmodel.VisitorViewModel;

public final class VisitorDetailsActivity extends BaseActivity {
    /**
     * Used as the visibility value 0, which is View.VISIBLE, when the QR container and send button
     * are shown.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Each view Lazy calls findViewById on its first read and caches the result, so it must first
     * be read after setContentView in onCreate.
     */
    public final Lazy btnSendQRCode$delegate = LazyKt.lazy(() -> (Button) findViewById(R.id.btnSendQRCode));

    public final Lazy containerQRCode$delegate = LazyKt.lazy(() -> (ConstraintLayout) findViewById(R.id.containerQRCode));

    /**
     * Resolved through VisitorInvitationViewModelLazy with this activity as the owner, so the view
     * model follows this activity's ViewModelStore.
     */
    public final Lazy invitationViewModel$delegate = DependencyLocator.inject(new VisitorInvitationViewModelLazy(this));
    public final Lazy ivQRCode$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.ivQRCode));

    public String propertyUnit;

    public final Lazy icBack$delegate = LazyKt.lazy(() -> (ImageButton) findViewById(R.id.icBack));

    public final Lazy overlayLoading$delegate = LazyKt.lazy(() -> (ConstraintLayout) findViewById(R.id.overlayLoading));

    public final Lazy pbLoading$delegate = LazyKt.lazy(() -> (ProgressBar) findViewById(R.id.pbLoading));

    public final Lazy tvStatus$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvStatus));
    public final Lazy tvVehicleNo$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvVehicleNo));
    public final Lazy tvVisitorName$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvVisitorName));

    public final Lazy tvPhoneNumber$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvPhoneNumber));

    public final Lazy tvPurpose$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvPurpose));

    public final Lazy tvStartDate$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvStartDate));

    public final Lazy tvEndDate$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvEndDate));
    public final Lazy tvQRCode$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvQRCode));

    public final Lazy toolbarTitle$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.toolbarTitle));
    public final Lazy toolbar$delegate = LazyKt.lazy(() -> (MaterialToolbar) findViewById(R.id.toolbar));

    /**
     * serverUrl, cssUniqueKey, cssUserId and databaseName are filled in onCreate from preferences,
     * with null replaced by "", so later string concatenation never sees null.
     */
    public String serverUrl;

    public String cssUniqueKey;

    public String cssUserId;

    public String databaseName;

    /**
     * Resolves UserInfo3ViewModel, which supplies the subscriber name for this screen.
     */
    public final Lazy subscriberViewModel$delegate = DependencyLocator.inject(new VisitorSubscriberViewModelLazy(this));

    public final Button getBtnSendQRCode() {
        return (Button) btnSendQRCode$delegate.getValue();
    }

    public final ConstraintLayout getContainerQRCode() {
        return (ConstraintLayout) containerQRCode$delegate.getValue();
    }

    public final VisitorViewModel getInvitationViewModel() {
        return (VisitorViewModel) invitationViewModel$delegate.getValue();
    }

    public final ConstraintLayout getOverlayLoading() {
        return (ConstraintLayout) overlayLoading$delegate.getValue();
    }

    public final ProgressBar getPbLoading() {
        return (ProgressBar) pbLoading$delegate.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) toolbarTitle$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String string;
        super.onCreate(savedInstanceState);
        // Must come before any lazy view getter, because findViewById on an empty activity would
        // cache null.
        setContentView(R.layout.activity_visitor_details);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);
        getToolbarTitle().setText("My Visitor");
        TextView textView = getToolbarTitle();
        textView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        setSupportActionBar((MaterialToolbar) toolbar$delegate.getValue());
        // Each setting defaults to "" and a null result is also mapped to "". A missing
        // "Serverurl" therefore makes every request path start directly with "/cssmainapi-core".
        String string2 = getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        this.serverUrl = string2 == null ? "" : string2;
        String string3 = getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.cssUniqueKey = string3 == null ? "" : string3;
        String string4 = getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        this.cssUserId = string4 == null ? "" : string4;
        String string5 = getSharedPreferences("spUserSettings", 0).getString("Databasename", "");
        this.databaseName = string5 == null ? "" : string5;
        getSharedPreferences("spUserSettings", 0).getString("PropertyUnit", "");
        // Whether this extra is null or empty picks which of the two request branches below runs.
        String strRecentactive = getIntent().getStringExtra("recentactive");
        // The back button goes through the onBackPressed override, so it also reopens
        // VisitorActivity.
        ClickBinder.bindClick((ImageButton) icBack$delegate.getValue(), view -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        UserInfo3ViewModel subscriberViewModel = (UserInfo3ViewModel) subscriberViewModel$delegate.getValue();
        String subscriberUrl = this.serverUrl + "/cssmainapi-core/api/CssProject/GetSubscriberName?";
        String databaseName = this.databaseName;
        if (databaseName != null) {
            // Runs in the subscriber view model's viewModelScope, so the job is cancelled when
            // that view model is cleared, not when this activity is recreated.
            IoUtils.launch(ViewModelKt.getViewModelScope(subscriberViewModel), new GetSubscriberNameJob(subscriberViewModel, subscriberUrl, databaseName, null));
        }
        ((UserInfo3ViewModel) subscriberViewModel$delegate.getValue()).results.observe(this, new ViewStateObserver(this, 24));
        // The recent-active branch. The QR container and send button are shown only when both
        // "recentactive" and "accesspasstype" equal "1". For example, "1" and "2" hides both with
        // 8, which is View.GONE.
        if (strRecentactive != null && strRecentactive.length() != 0) {
            String strRecentactive2 = getIntent().getStringExtra("recentactive");
            String strAccessPassType = getIntent().getStringExtra("accesspasstype");
            if (AppSession.areEqual(strRecentactive2, "1") && AppSession.areEqual(strAccessPassType, "1")) {
                getContainerQRCode().setVisibility(DEFAULT_FLAG);
                getBtnSendQRCode().setVisibility(DEFAULT_FLAG);
                // string carries the pass type to InvitationDetailsObserver after the branch; it
                // is assigned the same value in both arms.
                string = strAccessPassType;
            } else {
                getContainerQRCode().setVisibility(8);
                getBtnSendQRCode().setVisibility(8);
                string = strAccessPassType;
            }
            String strItemId = getIntent().getStringExtra("itemid");
            AppSession.checkNotNull(strItemId);
            AppSession.checkNotNull(strRecentactive2);
            String str = this.cssUniqueKey;
            AppSession.checkNotNull(str);
            String str2 = this.cssUserId;
            AppSession.checkNotNull(str2);
            // The request bundles the item id, the recent-active value and the unique key / user
            // id pair. All three strings were passed through checkNotNull first.
            VisitorInvitationDetailsRequest request = new VisitorInvitationDetailsRequest(strItemId, strRecentactive2, new ConnectionInvitationDetails(str, str2));
            getInvitationViewModel().postVisitorInvitationDetails(this.serverUrl + "/cssmainapi-core/api/InvitationPass/InvitationDetails", request);
            // Observed with this activity as the lifecycle owner, so results are delivered only
            // while the screen is active and stop when it is destroyed.
            getInvitationViewModel().visitorResult.observe(this, new InvitationDetailsObserver(this, strRecentactive2, string, 4));
            // Returning here keeps the fallback request below from also being sent and from
            // registering a second observer.
            return;
        }
        // Fallback when "recentactive" is absent or empty. It sends "" in its place and gives the
        // observer the "qrcode" extra instead of the pass type. QR visibility is left as the
        // layout declares it.
        String strItemId = getIntent().getStringExtra("itemid");
        String strQrCode = getIntent().getStringExtra("qrcode");
        AppSession.checkNotNull(strItemId);
        String str = this.cssUniqueKey;
        AppSession.checkNotNull(str);
        String str2 = this.cssUserId;
        AppSession.checkNotNull(str2);
        VisitorInvitationDetailsRequest request2 = new VisitorInvitationDetailsRequest(strItemId, "", new ConnectionInvitationDetails(str, str2));
        getInvitationViewModel().postVisitorInvitationDetails(this.serverUrl + "/cssmainapi-core/api/InvitationPass/InvitationDetails", request2);
        getInvitationViewModel().visitorResult.observe(this, new VisitorQrObserver(this, strQrCode));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), VisitorActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(603979776);
        startActivity(intent);
    }

    /**
     * Hides the overlay and the spinner together with View.GONE; nothing in this class shows them
     * again.
     */
    public final void hideLoading() {
        getOverlayLoading().setVisibility(8);
        getPbLoading().setVisibility(8);
    }
}
