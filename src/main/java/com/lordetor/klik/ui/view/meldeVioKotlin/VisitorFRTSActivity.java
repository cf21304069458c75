/*
 * Screen where an approver reviews a visitor request and approves or rejects it. onCreate takes
 * the approval code and notification id from the intent, marks the notification read through
 * MessageViewModel, and loads the approval details through VisitorViewModel. Both results come
 * back through LiveData observers bound to this activity. Actions from the list adapter come back
 * through onApprovalAction, which posts to the same VisitorViewModel, so details and action
 * results share one visitorResult stream. The back key is blocked; the close button is the exit.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import adapters.VisitorApprovalAdapter;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.VisitorAgreeToVisitRequest;
import com.lordetor.klik.data.model.VisitorApprovalDetailRequest;

import app.io.util.IoUtils;

import app.klik.callbacks.DispatchCallback;


import kotlin.Lazy;
import kotlin.LazyKt;

import listeners.AppSettingsClickListener;

import scheduling.jobs.ViewStateObserver;

import app.handlers.ResultObserver;

import app.plot.AppSession;

import app.viewmodel.MessageViewModel;
import app.viewmodel.PostVisitorApprovalDetailJob;
import app.viewmodel.VisitorAgreeToVisitCoroutine;
import app.viewmodel.VisitorViewModel;

/**
 * Implementing ApprovalActionListener lets the approval list adapter send approve and reject
 * choices back to this activity.
 */
public final class VisitorFRTSActivity extends BaseActivity implements VisitorApprovalAdapter.ApprovalActionListener {
    public static final int DEFAULT_FLAG = 0;

    public VisitorApprovalAdapter adapter;
    public String approvalCode;
    /** Handles the approve or reject answer; one instance, however many actions are taken. */
    private final DispatchCallback actionObserver = new DispatchCallback(this, 26);

    public String cssUniqueKey;
    /**
     * View Lazies resolve on first read, so they are valid only after setContentView in onCreate.
     */
    public final Lazy ibClose$delegate = LazyKt.lazy(() -> (ImageButton) findViewById(R.id.ibClose));

    public final Lazy approvalDetailsList$delegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rvApprovalDetails));

    /**
     * Two separate view models are used. The invitation one loads details and sends actions; the
     * notification one marks the message read.
     */
    public final Lazy invitationViewModel$delegate = DependencyLocator.inject(new FrtsInvitationViewModelLazy(this));

    public final Lazy notificationViewModel$delegate = DependencyLocator.inject(new FrtsApprovalViewModelLazy(this));

    public final Lazy overlayLoading$delegate = LazyKt.lazy(() -> (ConstraintLayout) findViewById(R.id.overlayLoading));

    public final Lazy pbLoading$delegate = LazyKt.lazy(() -> (ProgressBar) findViewById(R.id.pbLoading));
    public final Lazy toolbarTitle$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.toolbarTitle));

    /** The overlay and spinner under the names the approval observer reads. */
    public final Lazy loadingLayout = overlayLoading$delegate;
    public final Lazy loadingProgress = pbLoading$delegate;

    public String notificationId;

    /**
     * Set in onCreate to the "accesspasstype" extra, or "2" when that extra is missing or empty.
     */
    public String accessPassType;

    public String serverUrl;

    public final RecyclerView getApprovalDetailsList() {
        return (RecyclerView) approvalDetailsList$delegate.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) toolbarTitle$delegate.getValue();
    }

    /** The approval's module name is shown as the screen title. */
    public final TextView getModuleText() {
        return getToolbarTitle();
    }

    public final VisitorViewModel getInvitationViewModel() {
        return (VisitorViewModel) invitationViewModel$delegate.getValue();
    }

    /**
     * Shows the list and hides the loading overlay and spinner (8 is View.GONE) in one step, so
     * list and loading state never show together.
     */
    public final void showDetails() {
        getApprovalDetailsList().setVisibility(DEFAULT_FLAG);
        ((ConstraintLayout) overlayLoading$delegate.getValue()).setVisibility(8);
        ((ProgressBar) pbLoading$delegate.getValue()).setVisibility(8);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String notificationId;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_frtsactivity);
        String uniqueKey = getSharedPreferences("spUserSettings", DEFAULT_FLAG).getString("CssUniquekey", "");
        this.cssUniqueKey = uniqueKey == null ? "" : uniqueKey;
        String url = getSharedPreferences("spUserSettings", DEFAULT_FLAG).getString("Serverurl", "");
        this.serverUrl = url == null ? "" : url;
        BaseBundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras. The fallback getStringExtra
        // calls then also give null, so both fields can end up null.
        if (extras != null) {
            this.approvalCode = extras.getString("approvalcode");
            notificationId = extras.getString("notificationid");
        } else {
            this.approvalCode = getIntent().getStringExtra("approvalcode");
            notificationId = getIntent().getStringExtra("notificationid");
        }
        this.notificationId = notificationId;
        ((MessageViewModel) notificationViewModel$delegate.getValue()).getMessageReadByIdList(this.serverUrl + "/cssmainapi-core/api/eComNotification/UpdateNotificationByID", this.notificationId);
        ((MessageViewModel) notificationViewModel$delegate.getValue()).messageLiveData.observe(this, new ResultObserver(this, 25));
        // Example: an extra of "1" keeps "1", while a missing or "" extra becomes "2". The field
        // is therefore non-null before checkNotNull.
        this.accessPassType = (AppSession.areEqual(getIntent().getStringExtra("accesspasstype"), "") || getIntent().getStringExtra("accesspasstype") == null) ? "2" : getIntent().getStringExtra("accesspasstype");
        String str = this.cssUniqueKey;
        AppSession.checkNotNull(str);
        String str2 = this.accessPassType;
        AppSession.checkNotNull(str2);
        String str3 = this.approvalCode;
        AppSession.checkNotNull(str3);
        VisitorApprovalDetailRequest request = new VisitorApprovalDetailRequest(str, str2, str3);
        VisitorViewModel invitationViewModel = getInvitationViewModel();
        String approvalDetailUrl = this.serverUrl + "/CSSMAINAPI-CORE/api/InvitationPass/GetVisitorApprovalDetail";
        // Runs in the invitation view model's viewModelScope, so rotating this activity does not
        // cancel the detail load.
        IoUtils.launch(ViewModelKt.getViewModelScope(invitationViewModel), new PostVisitorApprovalDetailJob(invitationViewModel, approvalDetailUrl, request, null));
        // This is the details observer. onApprovalAction later adds the action observer to the
        // same LiveData, so both see each new value.
        getInvitationViewModel().visitorResult.observe(this, new ViewStateObserver(this, 25));
        ((ImageButton) ibClose$delegate.getValue()).setOnClickListener(new AppSettingsClickListener(this, 8));
    }

    // The back key is swallowed on this screen.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        // Returning false without calling super means the base class never tracks the key and
        // onBackPressed never runs. Every other key still reaches super.
        return false;
    }

    @Override
    public final void onApprovalAction(String strAccessPassType, String strApprovalcode, String strApprovalCssuserid, String strRemarks) {
        String str = this.cssUniqueKey;
        AppSession.checkNotNull(str);
        VisitorAgreeToVisitRequest request = new VisitorAgreeToVisitRequest(str, strAccessPassType, strApprovalcode, strRemarks);
        VisitorViewModel invitationViewModel = getInvitationViewModel();
        String strAppend = this.serverUrl + "/CSSMAINAPI-CORE/api/InvitationPass/VisitorAgreeToVisit";
        IoUtils.launch(ViewModelKt.getViewModelScope(invitationViewModel), new VisitorAgreeToVisitCoroutine(invitationViewModel, strAppend, request, null));
        // Observing the same instance again does nothing, so repeated actions keep one action
        // observer beside the details observer, which shows the spinner while the action runs.
        getInvitationViewModel().visitorResult.observe(this, this.actionObserver);
    }
}
