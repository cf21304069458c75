package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.LogoutClickListener;
import app.home.ProfileFragment;
import app.home.SplashExitListener;
import app.home.UpdateAppDialogListener;
import adapters.HistoryAdapter;
import adapters.MonthAdapter;
import app.repo.RepoResult;
import app.ui.callbacks.BankInSlipHistoryFragment;
import app.ui.callbacks.StatementFragment;
import app.util.Resource;
import app.util.Status;
import adapters.PurposeAdapter;
import adapters.RecentVisitorAdapter;
import adapters.VisitorActiveAdapter;
import app.ui.callbacks.VisitorActiveFragment;
import app.ui.callbacks.VisitorRecentFragment;
import com.lordetor.klik.data.model.VisitorInvitationPassAddResponse;
import com.lordetor.klik.data.model.VisitorPersonInviteResponse;
import com.lordetor.klik.data.model.VisitorReInviteVisitorResponse;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorDetailsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorNewRegisterActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorReinviteActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.callbacks.CommunityNewsProgressCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lordetor.klik.data.model.NewsBulletinByIDResponse;
import com.lordetor.klik.ui.view.meldeVioKotlin.CommunityNewsDetailsActivity;

import com.lordetor.klik.data.model.BankInSlipViewResponse;
import com.lordetor.klik.data.model.History;
import com.lordetor.klik.data.model.StatementResponse;
import com.lordetor.klik.data.model.UserProfileResponse;
import com.lordetor.klik.ui.view.FeedbackActivity;

import extensions.ClickBinder;

import java.util.List;

import com.google.firebase.auth.FirebaseAuth;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.CheckTACVerifyResponse;
import com.lordetor.klik.ui.view.SplashActivity;
import adapters.PropertyAdapter2;
import adapters.PropertyProjectListAdapter;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import com.lordetor.klik.data.model.AddNewProjectResponse;
import com.lordetor.klik.data.model.GetCompanyInfoResponse;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSAddPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSProjectListActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyLoginActivity;
import app.plot.AppSession;

/**
 * One observer for the Resource states the screens' view models publish (target, kind), like
 * ViewStateObserver and DispatchCallback: the kind picks the branch, and target is cast to the
 * screen that branch serves.
 */
public final class ResultObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 9:
                onFeedbackResult((FeedbackActivity) target, (Resource) obj);
                return;
            case 12:
                onProfileResult((ProfileFragment) target, (Resource) obj);
                return;
            case 13:
                onSplashResult((SplashActivity) target, (Resource) obj);
                return;
            case 14:
                onTacResult((Activity) target, (Resource) obj);
                return;
            case 15:
                onBankInSlipHistory((BankInSlipHistoryFragment) target, (Resource) obj);
                return;
            case 18:
                onManageProperty((CSSManagePropertyActivity) target, (Resource) obj);
                return;
            case 19:
                onProjectList((CSSProjectListActivity) target, (Resource) obj);
                return;
            case 20:
                onNewsDetails((CommunityNewsDetailsActivity) target, (Resource) obj);
                return;
            case 22:
                onCompanyInfo((PropertyLoginActivity) target, (Resource) obj);
                return;
            case 23:
                onStatement((StatementFragment) target, (Resource) obj);
                return;
            case 24:
                onActiveVisitors((VisitorActiveFragment) target, (Resource) obj);
                return;
            case 25:
                // The approval's notification marked read: nothing on the screen changes.
                return;
            case 26:
                onNewVisitor((VisitorNewRegisterActivity) target, (Resource) obj);
                return;
            case 27:
                onRecentVisitors((VisitorRecentFragment) target, (Resource) obj);
                return;
            case 28:
                onReinvite((VisitorReinviteActivity) target, (Resource) obj);
                return;
            case 29:
                onAddProperty((CSSAddPropertyActivity) target, (Resource) obj);
                return;
            default:
                throw new IllegalArgumentException("no ResultObserver kind " + kind);
        }
    }

    /**
     * The user's properties: loading shows the spinner (or the pull-to-refresh circle); the list, or the
     * no-property text when there is none. A default change answers with its dialog, whose close reloads
     * the list so the check moves. An error toasts its message.
     */
    private static void onManageProperty(final CSSManagePropertyActivity activity, Resource resource) {
        if (resource.status == Status.LOADING) {
            if (!activity.getSrlContainer().isRefreshing()) activity.getPbLoading().setVisibility(View.VISIBLE);
            return;
        }
        activity.getSrlContainer().setRefreshing(false);
        activity.getPbLoading().setVisibility(View.GONE);
        if (resource.status == Status.ERROR) {
            Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
            return;
        }
        RepoResult.GetUserInfo3Result result = (RepoResult.GetUserInfo3Result) resource.data;
        if (result == null) {
            return;
        }
        if (result.userInfos != null) {
            boolean none = result.userInfos.isEmpty();
            activity.getRvProperty().setVisibility(none ? View.GONE : View.VISIBLE);
            activity.getTvNoProperty().setVisibility(none ? View.VISIBLE : View.GONE);
            activity.propertyAdapter = new PropertyAdapter2(activity, result.userInfos, activity);
            activity.getRvProperty().setAdapter(activity.propertyAdapter);
            activity.getRvProperty().setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        }
        if (result.userDefaultProperties != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.change_default_property_dialog, null);
            final Dialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ((TextView) view.findViewById(R.id.tvStatusHeader)).setText(result.userDefaultProperties.getStatusheader());
            ((TextView) view.findViewById(R.id.tvStatusMessage)).setText(result.userDefaultProperties.getStatusmessage());
            ((ImageView) view.findViewById(R.id.ivStatusHeader)).setVisibility("1".equals(result.userDefaultProperties.getStatuscode()) ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tvClose).setOnClickListener(v -> {
                dialog.dismiss();
                activity.fetchProperties();
            });
            dialog.show();
        }
    }

    /** The projects to link: loading shows the overlay; the list, filtered by the search field; an error toasts. */
    private static void onProjectList(CSSProjectListActivity activity, Resource resource) {
        boolean loading = resource.status == Status.LOADING;
        activity.getOverlayLayout().setVisibility(loading ? View.VISIBLE : View.GONE);
        activity.getProgressBar().setVisibility(loading ? View.VISIBLE : View.GONE);
        activity.getSearchField().setEnabled(!loading);
        if (resource.status == Status.ERROR) {
            Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
            return;
        }
        RepoResult.GetUserInfo3Result result = (RepoResult.GetUserInfo3Result) resource.data;
        if (result == null || result.projects == null) {
            return;
        }
        activity.searchAdapter = new PropertyProjectListAdapter(activity, result.projects, result.projects);
        activity.getPropertyList().setAdapter(activity.searchAdapter);
        activity.getPropertyList().setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    }

    /**
     * The company's card on the property login: each field of the first company shown when it has a value (the
     * telephone falls back to the second number); no company hides the card. The card's answer takes the loading
     * overlay down; loading, errors and the login's own answer are DispatchCallback kind 22's.
     */
    private static void onCompanyInfo(PropertyLoginActivity activity, Resource resource) {
        RepoResult.GetUserInfo3Result result = resource.status == Status.SUCCESS ? (RepoResult.GetUserInfo3Result) resource.data : null;
        if (result == null || result.companyInfos == null) {
            return;
        }
        activity.hideLoading();
        if (result.companyInfos.isEmpty()) {
            activity.hideCompanyInfo();
            return;
        }
        GetCompanyInfoResponse company = result.companyInfos.get(0);
        String tel = company.getCompanytelno1() == null || company.getCompanytelno1().isEmpty() ? company.getCompanytelno2() : company.getCompanytelno1();
        showField(activity, R.id.tvCompanyName, company.getCompanyname());
        showField(activity, R.id.tvCompanyAddress, company.getCompanyaddress());
        showField(activity, R.id.tvCompanyTelNo1, tel);
        showField(activity, R.id.tvCompanyEmail, company.getCompanyemail());
        showField(activity, R.id.tvCompanyRemarks, company.getCompanyremarks());
    }

    /**
     * The add-property screen's answer to its Add (as its twin's, PropertyLoginActivity's, DispatchCallback kind 22):
     * loading covers the form; a linked property keeps the answer's key as the session's CssUniquekey and returns to
     * the manage list with its refresh flag set, closing this screen; a linked or refused property shows the answer's
     * description, an error its message. The company card is ViewStateObserver kind 13's.
     */
    private static void onAddProperty(CSSAddPropertyActivity activity, Resource resource) {
        if (resource.status == Status.LOADING) {
            activity.getLoadingOverlay().setVisibility(View.VISIBLE);
            activity.getProgressBar().setVisibility(View.VISIBLE);
            activity.getLoginCodeInput().setEnabled(false);
            activity.getPasswordInput().setEnabled(false);
            return;
        }
        if (resource.status == Status.ERROR) {
            activity.enableForm();
            Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
            return;
        }
        RepoResult.GetUserInfo3Result result = (RepoResult.GetUserInfo3Result) resource.data;
        if (result == null || result.addNewProject == null) {
            return;
        }
        AddNewProjectResponse answer = result.addNewProject;
        if (!"1".equals(answer.getStatuscode()) && !"0".equals(answer.getStatuscode())) {
            return;
        }
        activity.enableForm();
        if ("1".equals(answer.getStatuscode())) {
            if (answer.getCssuniquekey() != null && !answer.getCssuniquekey().isEmpty()) {
                activity.getSharedPreferences("spUserSettings", 0).edit().putString("CssUniquekey", answer.getCssuniquekey()).apply();
            }
            Intent intent = new Intent(activity, CSSManagePropertyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            AppSession.refreshStatus = "Refresh";
            activity.finish();
        }
        Toast.makeText(activity, answer.getStatusdscp(), Toast.LENGTH_LONG).show();
    }

    private static void showField(Activity activity, int id, String value) {
        TextView view = activity.findViewById(id);
        view.setText(value);
        view.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Splash routing, once the version check answers: an update due shows the update dialog (update
     * opens the store page, exit closes the app); otherwise nobody signed in goes to
     * LoginScreenActivity, a signed-in user to MainActivity. A failed check shows its message. The
     * loading state shows nothing: the splash has no layout.
     */
    private static void onSplashResult(SplashActivity activity, Resource resource) {
        switch (resource.status) {
            case SUCCESS: {
                RepoResult.SplashResult result = (RepoResult.SplashResult) resource.data;
                if (result == null) {
                    return;
                }
                if (result.shouldUpdate) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Update available")
                            .setMessage("A new version of Klik is available. Please update the app to continue.")
                            .setCancelable(false)
                            .setPositiveButton("Update", new UpdateAppDialogListener(activity))
                            .setNegativeButton("Exit", new SplashExitListener(activity))
                            .show();
                    return;
                }
                // By class name: the two screens are started, not referenced.
                String next = result.shouldLogin ? "com.lordetor.klik.ui.view.LoginScreenActivity" : "com.lordetor.klik.ui.view.MainActivity";
                activity.startActivity(new Intent().setClassName(activity, next));
                activity.finish();
                return;
            }
            case ERROR:
                Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
                return;
            default:
        }
    }

    /**
     * Bank-in slip history: the slips of the history list, or the no-slip text when there is none
     * or the load failed; loading shows the spinner.
     */
    private static void onBankInSlipHistory(BankInSlipHistoryFragment fragment, Resource resource) {
        if (resource.status == Status.LOADING) {
            fragment.pbLoading.setVisibility(View.VISIBLE);
            fragment.tvNoSlip.setVisibility(View.GONE);
            fragment.rvHistory.setVisibility(View.GONE);
            return;
        }
        RepoResult.BankInSlipResult result = (RepoResult.BankInSlipResult) resource.data;
        BankInSlipViewResponse view = result == null ? null : result.bankInSlipView;
        List<History> history = view == null ? null : view.getHistory();
        if (resource.status != Status.SUCCESS || history == null || history.isEmpty()) {
            fragment.showNoSlipState();
            return;
        }
        fragment.rvHistory.setVisibility(View.VISIBLE);
        fragment.tvNoSlip.setVisibility(View.GONE);
        fragment.pbLoading.setVisibility(View.GONE);
        fragment.rvHistory.setAdapter(new HistoryAdapter(fragment.requireContext(), history));
        fragment.rvHistory.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false));
        fragment.rvHistory.setNestedScrollingEnabled(false);
    }

    /**
     * Community news details: the item's heading, date and text (the show more/less row only for a
     * text of 410 characters or more), its image under the image spinner, and the PDF button when
     * it has a link; the image and PDF taps read imageFile, heading and pdfUrl set here. A failed
     * load, or an item the server did not find, shows the message; loading shows the spinner.
     */
    private static void onNewsDetails(CommunityNewsDetailsActivity activity, Resource resource) {
        if (resource.status == Status.LOADING) {
            ((ProgressBar) activity.pbLoading.getValue()).setVisibility(View.VISIBLE);
            ((ConstraintLayout) activity.overlayLoading.getValue()).setVisibility(View.VISIBLE);
            return;
        }
        activity.hideLoading();
        RepoResult.NewsBulletinResult result = (RepoResult.NewsBulletinResult) resource.data;
        List<NewsBulletinByIDResponse> items = result == null ? null : result.newsBulletinById;
        if (resource.status == Status.ERROR || items == null || items.isEmpty()) {
            Toast.makeText(activity, resource.message == null ? "Error loading data. Please try again later." : resource.message, Toast.LENGTH_LONG).show();
            return;
        }
        NewsBulletinByIDResponse news = items.get(0);
        if (!news.getErrormessage().isEmpty()) {
            Toast.makeText(activity, news.getErrormessage(), Toast.LENGTH_LONG).show();
            return;
        }
        activity.heading = news.getHeading();
        activity.pdfUrl = news.getReflink();
        activity.imageFile = news.getImagelink();
        ((TextView) activity.tvHeading.getValue()).setText(news.getHeading());
        ((TextView) activity.tvDatePost.getValue()).setText(news.getDatepost());
        activity.getTvContent().setText(news.getContent());
        ((ConstraintLayout) activity.clShowMoreLess.getValue()).setVisibility(activity.getTvContent().length() < 410 ? View.GONE : View.VISIBLE);
        if (news.getImagelink().isEmpty()) {
            activity.getIvCommunityNews().setVisibility(View.GONE);
            ((ProgressBar) activity.imageProgress.getValue()).setVisibility(View.GONE);
        } else {
            activity.getIvCommunityNews().setVisibility(View.VISIBLE);
            Glide.with(activity).load(news.getImagelink()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new CommunityNewsProgressCallback(activity)).into(activity.getIvCommunityNews());
        }
        activity.getBtnPdf().setVisibility(news.getReflink().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Account statement: one row per month with its items; a failed load shows its message.
     */
    private static void onStatement(StatementFragment fragment, Resource resource) {
        if (resource.status == Status.LOADING) {
            fragment.pbLoading.setVisibility(View.VISIBLE);
            return;
        }
        fragment.pbLoading.setVisibility(View.GONE);
        if (resource.status == Status.ERROR) {
            Toast.makeText(fragment.requireContext(), resource.message, Toast.LENGTH_SHORT).show();
            return;
        }
        RepoResult.StatementResult result = (RepoResult.StatementResult) resource.data;
        StatementResponse statement = result == null ? null : result.statement;
        if (statement == null) {
            return;
        }
        fragment.rvStatement.setAdapter(new MonthAdapter(fragment.requireContext(), statement.getMonths()));
        fragment.rvStatement.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false));
        fragment.showStatementList();
    }

    /**
     * Feedback sent: a stored feedback shows the confirmation; a failed send shows its message. The
     * loading state shows nothing: the screen has no spinner.
     */
    private static void onFeedbackResult(FeedbackActivity activity, Resource resource) {
        switch (resource.status) {
            case SUCCESS: {
                RepoResult.FeedbackResult result = (RepoResult.FeedbackResult) resource.data;
                if (result == null || result.feedback == null) {
                    return;
                }
                Toast.makeText(activity, "Thank you, your feedback has been sent.", Toast.LENGTH_LONG).show();
                return;
            }
            case ERROR:
                Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
                return;
            default:
        }
    }

    /**
     * The profile tab's user: the name shows, and the login/logout button logs out
     * (LogoutClickListener). A failed load shows its message.
     */
    private static void onProfileResult(ProfileFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCESS: {
                RepoResult.ProfileResult result = (RepoResult.ProfileResult) resource.data;
                UserProfileResponse profile = result == null ? null : result.userProfile;
                if (profile == null) {
                    return;
                }
                fragment.usernameText.setText(profile.getName());
                fragment.loginLogoutButton.setText("Logout");
                ClickBinder.setOnClick(fragment.loginLogoutButton, new LogoutClickListener(fragment));
                return;
            }
            case ERROR:
                Toast.makeText(fragment.requireContext(), resource.message, Toast.LENGTH_LONG).show();
                return;
            default:
        }
    }

    /**
     * VerifyPhoneActivity's code check (the OTP resend reports through the same state and is left
     * alone here): a checked code stores the user's key as the session the dashboard reads
     * (CssUniquekey), signs in with it and opens MainActivity in a new task; a wrong code shows the
     * server's description. The loading state shows the screen's spinner.
     */
    private static void onTacResult(Activity activity, Resource resource) {
        View spinner = activity.findViewById(R.id.pbLoading);
        switch (resource.status) {
            case SUCCESS: {
                spinner.setVisibility(View.GONE);
                RepoResult.LoginVerificationResult result = (RepoResult.LoginVerificationResult) resource.data;
                if (result == null || result.tacVerify == null) {
                    return;
                }
                CheckTACVerifyResponse tac = result.tacVerify;
                if (!"1".equals(tac.getErrorcode())) {
                    Toast.makeText(activity, tac.getErrordscp(), Toast.LENGTH_LONG).show();
                    return;
                }
                activity.getSharedPreferences("spUserSettings", 0).edit().putString("CssUniquekey", tac.getUniquekey()).apply();
                FirebaseAuth.getInstance().signInWithCustomToken(tac.getUniquekey());
                Intent intent = new Intent().setClassName(activity, "com.lordetor.klik.ui.view.MainActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                return;
            }
            case ERROR:
                spinner.setVisibility(View.GONE);
                Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
                return;
            default:
                spinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Active visitors tab: the pass type of the reply is kept for the details screen, and the
     * active visitors are listed (the empty text when there are none).
     */
    private static void onActiveVisitors(VisitorActiveFragment fragment, Resource resource) {
        VisitorPersonInviteResponse invite = visitors(fragment, fragment.pbLoading, resource);
        if (invite == null) {
            return;
        }
        fragment.accesspasstype = invite.getAccesspasstype();
        if (invite.getActivevisitor() == null || invite.getActivevisitor().isEmpty()) {
            fragment.rvVisitor.setVisibility(View.GONE);
            fragment.tvNoVisitor.setVisibility(View.VISIBLE);
            return;
        }
        fragment.rvVisitor.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        fragment.rvVisitor.setAdapter(new VisitorActiveAdapter(fragment.requireContext(), invite.getActivevisitor(), fragment));
        fragment.showVisitorList();
    }

    /**
     * Recent visitors tab: as the active tab, with the recent visitors; the pass type decides what a
     * tap on a row does.
     */
    private static void onRecentVisitors(VisitorRecentFragment fragment, Resource resource) {
        // The re-invite reply comes through the same LiveData; DispatchCallback kind 27 takes it.
        VisitorPersonInviteResponse invite = visitors(fragment, fragment.progressBar, resource);
        if (invite == null) {
            return;
        }
        fragment.accessPassType = invite.getAccesspasstype();
        if (invite.getRecentvisitor() == null || invite.getRecentvisitor().isEmpty()) {
            fragment.visitorList.setVisibility(View.GONE);
            fragment.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        fragment.visitorList.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        fragment.visitorList.setAdapter(new RecentVisitorAdapter(fragment.requireContext(), invite.getRecentvisitor(), fragment));
        fragment.showVisitorList();
    }

    /**
     * A visitors tab's reply: the loading bar shown while it loads, then hidden; an error or a refused
     * reply shown as a toast. Returns the invitations of a successful reply, else null.
     */
    private static VisitorPersonInviteResponse visitors(androidx.fragment.app.Fragment fragment, View loading, Resource resource) {
        if (resource.status == Status.LOADING) {
            loading.setVisibility(View.VISIBLE);
            return null;
        }
        loading.setVisibility(View.GONE);
        if (resource.status == Status.ERROR) {
            Toast.makeText(fragment.requireContext(), resource.message, Toast.LENGTH_LONG).show();
            return null;
        }
        RepoResult.VisitorResult result = (RepoResult.VisitorResult) resource.data;
        if (result == null || result.personInvite == null) {
            return null;
        }
        VisitorPersonInviteResponse invite = result.personInvite;
        if (!"1".equals(invite.getCode())) {
            Toast.makeText(fragment.requireContext(), invite.getErrordscp(), Toast.LENGTH_LONG).show();
            return null;
        }
        return invite;
    }

    /**
     * New visitor: the purpose list fills the purpose dropdown; the pass made opens its details
     * (with its QR code) in place of this screen.
     */
    private static void onNewVisitor(VisitorNewRegisterActivity activity, Resource resource) {
        if (resource.status == Status.LOADING) {
            activity.getLoadingOverlay().setVisibility(View.VISIBLE);
            activity.getLoadingIndicator().setVisibility(View.VISIBLE);
            return;
        }
        activity.hideLoading();
        if (resource.status == Status.ERROR) {
            Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
            return;
        }
        RepoResult.VisitorResult result = (RepoResult.VisitorResult) resource.data;
        if (result == null) {
            return;
        }
        if (result.purposeDdl != null && "1".equals(result.purposeDdl.getCode()) && activity.purposeAdapter == null) {
            activity.purposeAdapter = new PurposeAdapter(activity, result.purposeDdl.getLists(), activity);
            activity.getPurposeDropdown().setAdapter(activity.purposeAdapter);
        }
        if (result.invitationPassAdd != null) {
            openPass(activity, result.invitationPassAdd);
        }
    }

    /**
     * Re-invite: the earlier invitation fills the visitor's fields; the new pass opens its details
     * in place of this screen.
     */
    private static void onReinvite(VisitorReinviteActivity activity, Resource resource) {
        if (resource.status == Status.LOADING) {
            ((View) activity.loadingOverlay.getValue()).setVisibility(View.VISIBLE);
            ((View) activity.loadingProgressBar.getValue()).setVisibility(View.VISIBLE);
            return;
        }
        activity.hideLoading();
        if (resource.status == Status.ERROR) {
            Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
            return;
        }
        RepoResult.VisitorResult result = (RepoResult.VisitorResult) resource.data;
        if (result == null) {
            return;
        }
        if (result.reInviteVisitor != null) {
            VisitorReInviteVisitorResponse invitation = result.reInviteVisitor;
            if (!"1".equals(invitation.getCode())) {
                Toast.makeText(activity, invitation.getErrordscp(), Toast.LENGTH_LONG).show();
                return;
            }
            activity.visitorName = invitation.getVisitorname();
            activity.vehicleNo = invitation.getVehicleno();
            activity.phoneNumber = invitation.getPhoneno();
            activity.purpose = invitation.getPurpose();
            ((TextView) activity.visitorNameView.getValue()).setText(activity.visitorName);
            ((TextView) activity.vehicleNoView.getValue()).setText(activity.vehicleNo);
            ((TextView) activity.phoneNumberView.getValue()).setText(activity.phoneNumber);
            ((TextView) activity.purposeView.getValue()).setText(activity.purpose);
        }
        if (result.invitationPassAdd != null) {
            openPass(activity, result.invitationPassAdd);
        }
    }

    /** A pass just made: its details screen with the QR code, or the reply's error. */
    private static void openPass(Activity activity, VisitorInvitationPassAddResponse pass) {
        if (!"1".equals(pass.getCode())) {
            Toast.makeText(activity, pass.getErrordscp(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(activity, VisitorDetailsActivity.class);
        intent.putExtra("itemid", pass.getItemid());
        intent.putExtra("qrcode", pass.getQrcode());
        activity.startActivity(intent);
        activity.finish();
    }
}
