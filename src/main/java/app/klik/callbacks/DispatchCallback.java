/*
 * Routes LiveData updates and one activity result to the screen objects they belong to. Each
 * instance pairs a target screen object with an integer kind. onChanged switches on kind, casts
 * target and the incoming Resource to the types that case expects, and then updates that screen's
 * views, toasts, adapters or navigation from the Resource status and data. Most cases follow one
 * pattern: status code 2 shows loading views, 1 hides them and shows resource.message, and 0 reads
 * the typed result in resource.data and checks a string status code such as "1". onActivityResult
 * ignores kind and always treats target as a BankInSlipSubmitActivity, so a kind or target of the
 * wrong type fails with ClassCastException at the first cast.
 */
package app.klik.callbacks;

import androidx.core.content.ContextCompat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.AddNewProjectResponse;
import com.lordetor.klik.data.model.BankInSlipViewResponse;
import com.lordetor.klik.data.model.DeleteUserProperty2Repsonse;
import com.lordetor.klik.data.model.GetCSPhoneNumberResponse;
import com.lordetor.klik.data.model.InProgress;
import com.lordetor.klik.data.model.Lists;
import com.lordetor.klik.data.model.ManagementBulletin;
import com.lordetor.klik.data.model.MonthsHistory;
import com.lordetor.klik.data.model.NewsBulletinResponse;
import com.lordetor.klik.data.model.PromoListResponse;
import com.lordetor.klik.data.model.StatementHistoryResponse;
import com.lordetor.klik.data.model.UpdateFCMTokenResponse;
import com.lordetor.klik.data.model.UpdateUserLoginResponse;
import com.lordetor.klik.data.model.UserProfileResponse;
import com.lordetor.klik.data.model.UserProfileUpdateResponse;
import com.lordetor.klik.data.model.VisitorAgreeToVisitResponse;
import com.lordetor.klik.data.model.VisitorReInviteVisitorResponse;
import com.lordetor.klik.ui.view.BillPaymentActivity;
import com.lordetor.klik.ui.view.FeedbackActivity;
import com.lordetor.klik.ui.view.PromoListActivity;
import com.lordetor.klik.ui.view.UserSettingsActivity;
import com.lordetor.klik.ui.view.WebviewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipSubmitActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipViewByIDActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSManagePropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSUpdateUserPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.ManagementBulletinActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyLoginActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementHistoryActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementPaymentResponseActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorFRTSActivity;



import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import adapters.BulletinAdapter;
import adapters.InProgressAdapter;
import adapters.PromoListAdapter;
import adapters.StatementHistoryAdapter;
import adapters.UploadedFilesAdapter;

import extensions.ClickBinder;

import app.ui.callbacks.BankInSlipStatusFragment;
import app.ui.callbacks.MessageFragment;
import app.ui.callbacks.SosDialogClickListener;
import app.ui.callbacks.SosDialogFragment;
import app.ui.callbacks.VisitorRecentFragment;

import app.home.HomeFragment;
import app.home.PromoWebviewOpener;
import app.home.WhatsAppClickListener;

import listeners.DialogClickListener;


import app.payment.PaymentResultReceiver;



import app.repo.RepoResult;

import app.util.Resource;

import app.plot.AppSession;

import status.ResourceStatus;
import kotlin.text.StringsKt;

/**
 * Shared callback implementation; {@code kind} selects which handler runs.
 */
public final class DispatchCallback implements androidx.lifecycle.Observer<Object>,
        androidx.activity.result.ActivityResultCallback {

    /**
     * Selects the handler in onChanged. Kinds 7 to 12 and 14 to 26 have their own cases. Any other
     * value, 13 included, reaches the default branch, which expects a VisitorRecentFragment.
     * onActivityResult never reads this field.
     */
    public final int kind;

    /**
     * The screen object that the selected handler casts and updates. Its concrete class must match
     * kind; for example, kind 7 needs a BillPaymentActivity and kind 12 a
     * BankInSlipStatusFragment. It is held as Object, so a mismatch only shows up when a callback
     * fires, as a ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair as given and validates nothing, so a wrong pairing of object and kind is
     * accepted here and only fails later, at dispatch.
     */
    public DispatchCallback(final Object object, final int kind) {
        this.kind = kind;
        this.target = object;
    }

    // Merged methods of Firebase and Android libraries' internals (the data-transport runtime's
    // HTTP backend, a Tasks continuation of Firebase's registration, Crashlytics' analytics
    // connector), kept verbatim in
    // build/pending/app/klik/callbacks/DispatchCallback.library-parts, out of the build: those internals are served
    // by no registry here.

    @Override
    public final void onActivityResult(final Object result) {
        // Handles a Boolean activity result whatever the kind is. Any instance registered as an
        // ActivityResultCallback must therefore hold a BankInSlipSubmitActivity. A false result
        // does nothing.
        final BankInSlipSubmitActivity bankInSlipSubmitActivity = (BankInSlipSubmitActivity) target;
        final Boolean success = (Boolean) result;
        final int defaultFlag = BankInSlipSubmitActivity.DEFAULT_FLAG;
        AppSession.checkNotNullParameter(bankInSlipSubmitActivity, "this$0");
        AppSession.checkNotNullExpressionValue(success, "success");
        // The Boolean is unboxed at this test, so a null result that got this far would throw
        // NullPointerException. On true, compressImage runs on the file at selectedFilePath and
        // has returned before addAttachment is called.
        if (success) {
            bankInSlipSubmitActivity.compressImage(bankInSlipSubmitActivity.selectedFilePath);
            bankInSlipSubmitActivity.addAttachment();
        }
    }

    /**
     * Receives each value emitted by an observed LiveData. The value must be a Resource whose data
     * field holds the RepoResult subtype that the chosen case casts to. Every handler first maps
     * resource.status to an int with ResourceStatus.codeOf and ignores any code it has no branch
     * for.
     */
    @Override
    public final void onChanged(final Object value) {
        switch (kind) {
            // Bill payment. A success with a usable redirect URL opens WebviewActivity on that URL
            // with an empty title. A null result or a null URL does nothing, and this case has no
            // loading branch.
            case 7: {
                final BillPaymentActivity billPaymentActivity = (BillPaymentActivity) target;
                final Resource resource = (Resource) value;
                final int defaultFlag = BillPaymentActivity.STABLE;
                AppSession.checkNotNullParameter(billPaymentActivity, "this$0");
                switch (ResourceStatus.codeOf(resource.status)) {
                    case 0: {
                        final RepoResult.BillPaymentResult billPaymentResult = (RepoResult.BillPaymentResult) resource.data;
                        if (billPaymentResult != null) {
                            final String redirectUrl = billPaymentResult.billPaymentRedirectUrl;
                            // The two tests are joined by "or", so the page opens whenever the URL
                            // is non-null and non-empty. A normal URL passes the first test. A URL
                            // made of three spaces also passes, because it is non-empty even
                            // though it is blank.
                            if (!(redirectUrl == null || redirectUrl.length() == 0)
                                    || !(redirectUrl == null || StringsKt.isBlank(redirectUrl))) {
                                final Intent intent = new Intent(billPaymentActivity, WebviewActivity.class);
                                intent.putExtra("INTENT_WEBVIEW_URL", redirectUrl);
                                intent.putExtra("INTENT_WEBVIEW_TITLE", "");
                                billPaymentActivity.startActivity(intent);
                            }
                        }
                        break;
                    }
                    case 1: {
                        // String.valueOf turns a null message into the text "null" instead of
                        // passing null to the toast. The duration 1 is the long toast length.
                        Toast.makeText(billPaymentActivity, String.valueOf(resource.message), 1).show();
                        break;
                    }
                }
                break;
            }
            // Feedback screen. On success it decides whether the WhatsApp button appears. Errors
            // toast the message. Loading is ignored.
            case 8: {
                final FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                final Resource resource2 = (Resource) value;
                final int defaultIndex = FeedbackActivity.DEFAULT_INDEX;
                AppSession.checkNotNullParameter(feedbackActivity, "this$0");
                switch (ResourceStatus.codeOf(resource2.status)) {
                    case 0: {
                        final RepoResult.ProfileResult profileResult = (RepoResult.ProfileResult) resource2.data;
                        if (profileResult == null) {
                            break;
                        }
                        final GetCSPhoneNumberResponse csPhoneNumber = profileResult.csPhoneNumber;
                        if (csPhoneNumber != null) {
                            // getText() is called without a null check here. In setVisibility, 0
                            // is VISIBLE and 8 is GONE. A non-empty text shows the button and
                            // binds a WhatsAppClickListener that carries that text. An empty text
                            // hides the button. A null csPhoneNumber leaves the button as it
                            // already was.
                            if (csPhoneNumber.getText().length() > 0) {
                                feedbackActivity.getWhatsappButton().setVisibility(0);
                                final String text = profileResult.csPhoneNumber.getText();
                                final ImageButton whatsappButton = feedbackActivity.getWhatsappButton();
                                AppSession.checkNotNullExpressionValue(whatsappButton, "ibWhatsapp");
                                ClickBinder.bind(whatsappButton, new WhatsAppClickListener(text, feedbackActivity));
                            } else {
                                feedbackActivity.getWhatsappButton().setVisibility(8);
                            }
                        }
                        break;
                    }
                    case 1: {
                        Toast.makeText(feedbackActivity, String.valueOf(resource2.message), 1).show();
                        break;
                    }
                }
                break;
            }
            // Home fragment, handling the result of the FCM token update.
            case 9: {
                final HomeFragment homeFragment = (HomeFragment) target;
                final Resource resource3 = (Resource) value;
                final int noFlag = HomeFragment.$stable;
                AppSession.checkNotNullParameter(homeFragment, "this$0");
                switch (ResourceStatus.codeOf(resource3.status)) {
                    case 0: {
                        final RepoResult.UpdateFCMTokenResult updateFCMTokenResult = (RepoResult.UpdateFCMTokenResult) resource3.data;
                        if (updateFCMTokenResult == null) {
                            break;
                        }
                        final UpdateFCMTokenResponse fcmToken = updateFCMTokenResult.fcmToken;
                        if (fcmToken == null) {
                            break;
                        }
                        // Only response code "99" produces any UI: a dialog built from
                        // update_fcm_token_error_dialog whose title shows the response text. Every
                        // other code passes through without visible effect.
                        if (AppSession.isSame(fcmToken.getCode(), "99")) {
                            final View dialogView = LayoutInflater.from(homeFragment.requireContext()).inflate(R.layout.update_fcm_token_error_dialog, null);
                            final Context context2 = homeFragment.requireContext();
                            final Dialog create = new AlertDialog.Builder(context2).setView(dialogView).create();
                            // The window is read after create() and before show(), and
                            // checkNotNull guards it. A ColorDrawable with color 0 is fully
                            // transparent, so the dialog frame behind the inflated layout does not
                            // show.
                            final Window window = create.getWindow();
                            AppSession.checkNotNull(window);
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            final TextView textView = (TextView) dialogView.findViewById(R.id.tvTitle);
                            final TextView textView2 = (TextView) dialogView.findViewById(R.id.tvMessage);
                            final Button button = (Button) dialogView.findViewById(R.id.btnClose);
                            // The message view is hidden, so the whole response text appears in
                            // the title view.
                            textView2.setVisibility(8);
                            textView.setText(updateFCMTokenResult.fcmToken.getText());
                            // The close button gets a DialogClickListener built from the fragment,
                            // the dialog and the code 3. What a click does is decided by that
                            // class.
                            button.setOnClickListener(new DialogClickListener(homeFragment, create, 3));
                            create.show();
                            // The cancel flags are set after show() and still apply to the live
                            // dialog. From then on, back presses and touches outside the dialog do
                            // not dismiss it.
                            create.setCancelable(false);
                            create.setCanceledOnTouchOutside(false);
                        }
                        break;
                    }
                    case 1: {
                        // Unlike most handlers here, the error message goes to the toast as it is,
                        // without String.valueOf.
                        Toast.makeText(homeFragment.requireContext(), resource3.message, 1).show();
                        break;
                    }
                }
                break;
            }
            // Promo list. All three states drive the swipe-refresh spinner: loading starts it,
            // while success and error stop it.
            case 10: {
                final PromoListActivity promoListActivity = (PromoListActivity) target;
                final Resource resource4 = (Resource) value;
                final int defaultFlag2 = PromoListActivity.DEFAULT_FLAG;
                AppSession.checkNotNullParameter(promoListActivity, "this$0");
                switch (ResourceStatus.codeOf(resource4.status)) {
                    case 0: {
                        final RepoResult.PromoListResult promoListResult = (RepoResult.PromoListResult) resource4.data;
                        if (promoListResult != null) {
                            // The spinner stops before the list check. A null or empty promo list
                            // therefore still stops it but leaves the count label and the list as
                            // they were.
                            promoListActivity.getRefreshLayout().setRefreshing(false);
                            final List<PromoListResponse> promoList = promoListResult.promoList;
                            if (promoList != null && !promoList.isEmpty()) {
                                // Example: a list of 3 promos makes the label read "3 available".
                                // The layout manager is vertical (orientation 1) and not reversed.
                                // The adapter receives the activity, the list and a
                                // PromoWebviewOpener built on the activity.
                                final int size = promoListResult.promoList.size();
                                ((TextView) promoListActivity.resultCountView.getValue()).setVisibility(0);
                                ((TextView) promoListActivity.resultCountView.getValue()).setText(size + " available");
                                ((RecyclerView) promoListActivity.promoList.getValue()).setLayoutManager(new LinearLayoutManager(((RecyclerView) promoListActivity.promoList.getValue()).getContext(), 1, false));
                                final RecyclerView promoRecycler = (RecyclerView) promoListActivity.promoList.getValue();
                                final List<PromoListResponse> promos = promoListResult.promoList;
                                final PromoWebviewOpener promoWebviewOpener = new PromoWebviewOpener(promoListActivity);
                                promoRecycler.setAdapter(new PromoListAdapter(promoListActivity, promos, promoWebviewOpener));
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Loading only starts the refresh indicator. The existing list stays
                        // visible underneath.
                        promoListActivity.getRefreshLayout().setRefreshing(true);
                        break;
                    }
                    case 1: {
                        promoListActivity.getRefreshLayout().setRefreshing(false);
                        Toast.makeText(promoListActivity, String.valueOf(resource4.message), 1).show();
                        break;
                    }
                }
                break;
            }
            // User settings. Success and error both set message and leave the if, so they share
            // the toast at the end. Loading and unknown codes break early with no toast.
            case 11: {
                final UserSettingsActivity userSettingsActivity = (UserSettingsActivity) target;
                final Resource resource5 = (Resource) value;
                final int defaultValue = UserSettingsActivity.DEFAULT_VALUE;
                AppSession.checkNotNullParameter(userSettingsActivity, "this$0");
                final int level = ResourceStatus.codeOf(resource5.status);
                final String message;
                if (level != 0) {
                    if (level != 1) {
                        if (level != 2) {
                            break;
                        }
                        // Loading shows the overlay and the progress bar. The other branches hide
                        // them through hideLoading.
                        userSettingsActivity.getLoadingOverlay().setVisibility(0);
                        userSettingsActivity.getProgressBar().setVisibility(0);
                        break;
                    }
                    userSettingsActivity.hideLoading();
                    message = String.valueOf(resource5.message);
                } else {
                    // hideLoading runs before the data check. A null result still clears the
                    // loading views but produces no toast.
                    userSettingsActivity.hideLoading();
                    final RepoResult.UserSettingsResult userSettingsResult = (RepoResult.UserSettingsResult) resource5.data;
                    if (userSettingsResult == null) {
                        break;
                    }
                    final UserProfileResponse userProfile = userSettingsResult.userProfile;
                    if (userProfile != null) {
                        final String phoneNumber = userProfile.getPhoneNumber();
                        // The phone field keeps its current text when the profile phone is null or
                        // empty. Name and email are overwritten on every profile, whatever their
                        // values.
                        if (!(phoneNumber == null || phoneNumber.length() == 0)) {
                            userSettingsActivity.getPhoneText().setText(phoneNumber);
                        }
                        final String name = userProfile.getName();
                        userSettingsActivity.getNameField().setText(name);
                        final String email = userProfile.getEmail();
                        userSettingsActivity.getEmailView().setText(email);
                    }
                    // A result can carry a profile, an update response or both. Without an update
                    // response the handler ends here with no toast. With one, it toasts statusdscp
                    // whatever the status code is.
                    final UserProfileUpdateResponse userProfileUpdate = userSettingsResult.userProfileUpdate;
                    if (userProfileUpdate == null) {
                        break;
                    }
                    AppSession.isSame(userProfileUpdate.getStatuscode(), "1");
                    message = userProfileUpdate.getStatusdscp();
                }
                Toast.makeText(userSettingsActivity, message, 1).show();
                break;
            }
            // Bank-in slip status list, with three visual states: loading, a filled list, or the
            // no-slip state.
            case 12: {
                final BankInSlipStatusFragment bankInSlipStatusFragment = (BankInSlipStatusFragment) target;
                final Resource resource6 = (Resource) value;
                final int initialPosition = BankInSlipStatusFragment.INITIAL_POSITION;
                AppSession.checkNotNullParameter(bankInSlipStatusFragment, "this$0");
                switch (ResourceStatus.codeOf(resource6.status)) {
                    case 0: {
                        final RepoResult.BankInSlipResult bankInSlipResult = (RepoResult.BankInSlipResult) resource6.data;
                        // A null result or a null view response breaks without touching any view,
                        // so whatever state was showing stays.
                        if (bankInSlipResult == null) {
                            break;
                        }
                        final BankInSlipViewResponse bankInSlipView = bankInSlipResult.bankInSlipView;
                        if (bankInSlipView == null) {
                            break;
                        }
                        final List<InProgress> inprogress = bankInSlipView.getInprogress();
                        // Both a null list and an empty list show the no-slip state, the same
                        // outcome as an error.
                        if (inprogress == null || inprogress.isEmpty()) {
                            bankInSlipStatusFragment.showNoSlipState();
                            break;
                        }
                        // Each view field is checked before use. A null field leads to
                        // throwUninitializedPropertyAccessException with the view's name. The
                        // throw null after it raises NullPointerException if that call ever
                        // returns, so execution never continues with a null view.
                        final View rvStatus = bankInSlipStatusFragment.rvStatus;
                        if (rvStatus == null) {
                            AppSession.throwUninitializedPropertyAccessException("rvStatus");
                            throw null;
                        }
                        rvStatus.setVisibility(0);
                        final View tvNoSlip = bankInSlipStatusFragment.tvNoSlip;
                        if (tvNoSlip == null) {
                            AppSession.throwUninitializedPropertyAccessException("tvNoSlip");
                            throw null;
                        }
                        tvNoSlip.setVisibility(8);
                        final View pbLoading = bankInSlipStatusFragment.pbLoading;
                        if (pbLoading == null) {
                            AppSession.throwUninitializedPropertyAccessException("pbLoading");
                            throw null;
                        }
                        pbLoading.setVisibility(8);
                        final Context context = bankInSlipStatusFragment.requireContext();
                        // The list for the adapter is read again through the same getter that was
                        // checked as non-empty above.
                        final List<InProgress> inProgressList = bankInSlipResult.bankInSlipView.getInprogress();
                        final InProgressAdapter inProgressAdapter = new InProgressAdapter(context, inProgressList);
                        final RecyclerView rvStatus2 = bankInSlipStatusFragment.rvStatus;
                        if (rvStatus2 == null) {
                            AppSession.throwUninitializedPropertyAccessException("rvStatus");
                            throw null;
                        }
                        rvStatus2.setAdapter(inProgressAdapter);
                        final RecyclerView rvStatus3 = bankInSlipStatusFragment.rvStatus;
                        if (rvStatus3 == null) {
                            AppSession.throwUninitializedPropertyAccessException("rvStatus");
                            throw null;
                        }
                        // A new adapter and a new vertical, non-reversed layout manager are
                        // installed on every success, so a repeated success replaces both. Nested
                        // scrolling is turned off each time as well.
                        rvStatus3.setLayoutManager(new LinearLayoutManager(bankInSlipStatusFragment.requireContext(), RecyclerView.VERTICAL, false));
                        final RecyclerView rvStatus4 = bankInSlipStatusFragment.rvStatus;
                        if (rvStatus4 == null) {
                            AppSession.throwUninitializedPropertyAccessException("rvStatus");
                            throw null;
                        }
                        rvStatus4.setNestedScrollingEnabled(false);
                        break;
                    }
                    // Loading shows only the progress bar and hides both the list and the no-slip
                    // label.
                    case 2: {
                        final View pbLoading2 = bankInSlipStatusFragment.pbLoading;
                        if (pbLoading2 == null) {
                            AppSession.throwUninitializedPropertyAccessException("pbLoading");
                            throw null;
                        }
                        pbLoading2.setVisibility(0);
                        final View tvNoSlip2 = bankInSlipStatusFragment.tvNoSlip;
                        if (tvNoSlip2 == null) {
                            AppSession.throwUninitializedPropertyAccessException("tvNoSlip");
                            throw null;
                        }
                        tvNoSlip2.setVisibility(8);
                        final View rvStatus5 = bankInSlipStatusFragment.rvStatus;
                        if (rvStatus5 == null) {
                            AppSession.throwUninitializedPropertyAccessException("rvStatus");
                            throw null;
                        }
                        rvStatus5.setVisibility(8);
                        break;
                    }
                    case 1: {
                        bankInSlipStatusFragment.showNoSlipState();
                        break;
                    }
                }
                break;
            }
            // Single bank-in slip detail. Loading shows the progress bar and the overlay and hides
            // the uploaded-image list. An error (code 1) skips both branches and reaches the final
            // hideLoading without a toast.
            case 14: {
                final BankInSlipViewByIDActivity bankInSlipViewByIDActivity = (BankInSlipViewByIDActivity) target;
                final Resource resource7 = (Resource) value;
                final int defaultFlags = BankInSlipViewByIDActivity.defaultFlags;
                AppSession.checkNotNullParameter(bankInSlipViewByIDActivity, "this$0");
                final int statusCode = ResourceStatus.codeOf(resource7.status);
                if (statusCode != 0) {
                    if (statusCode != 1) {
                        if (statusCode != 2) {
                            break;
                        }
                        ((ProgressBar) bankInSlipViewByIDActivity.pbLoading.getValue()).setVisibility(0);
                        ((ConstraintLayout) bankInSlipViewByIDActivity.overlayLoading.getValue()).setVisibility(0);
                        bankInSlipViewByIDActivity.getRvUploadedImage().setVisibility(8);
                        break;
                    }
                } else {
                    final RepoResult.BankInSlipResult bankInSlipResult2 = (RepoResult.BankInSlipResult) resource7.data;
                    // A null result or a null detail breaks before hideLoading is called. Loading
                    // views shown by an earlier status therefore stay visible.
                    if (bankInSlipResult2 == null || bankInSlipResult2.bankInSlipViewById == null) {
                        break;
                    }
                    bankInSlipViewByIDActivity.hideLoading();
                    final TextView statusView;
                    final int textColor;
                    // An empty color code selects the default grey. Any other value goes to
                    // Color.parseColor, which accepts forms such as "#FF0000" or "#80FF0000" and
                    // throws IllegalArgumentException for unparseable text such as "red1".
                    if (!AppSession.isSame(bankInSlipResult2.bankInSlipViewById.getStatuscolorcode(), "")) {
                        statusView = bankInSlipViewByIDActivity.getTvStatus();
                        textColor = Color.parseColor(bankInSlipResult2.bankInSlipViewById.getStatuscolorcode());
                    } else {
                        statusView = bankInSlipViewByIDActivity.getTvStatus();
                        textColor = ContextCompat.getColor(bankInSlipViewByIDActivity, R.color.default_text_grey);
                    }
                    statusView.setTextColor(textColor);
                    final Drawable background;
                    final int backgroundColor;
                    // The background follows the same rule: an empty code means default white, and
                    // any other value is parsed. The chosen color tints the status view's existing
                    // background drawable instead of replacing it.
                    if (!AppSession.isSame(bankInSlipResult2.bankInSlipViewById.getStatusbackgroundcolorcode(), "")) {
                        background = bankInSlipViewByIDActivity.getTvStatus().getBackground();
                        backgroundColor = Color.parseColor(bankInSlipResult2.bankInSlipViewById.getStatusbackgroundcolorcode());
                    } else {
                        background = bankInSlipViewByIDActivity.getTvStatus().getBackground();
                        backgroundColor = ContextCompat.getColor(bankInSlipViewByIDActivity, R.color.default_white);
                    }
                    background.setTint(backgroundColor);
                    bankInSlipViewByIDActivity.getTvStatus().setText(bankInSlipResult2.bankInSlipViewById.getStatusDscp());
                    ((TextView) bankInSlipViewByIDActivity.tvRefNo.getValue()).setText(bankInSlipResult2.bankInSlipViewById.getRefno());
                    ((TextView) bankInSlipViewByIDActivity.tvDateSubmission.getValue()).setText(bankInSlipResult2.bankInSlipViewById.getDateentry());
                    ((TextView) bankInSlipViewByIDActivity.tvBankName.getValue()).setText(bankInSlipResult2.bankInSlipViewById.getBankinfo());
                    ((TextView) bankInSlipViewByIDActivity.tvBankedInAmount.getValue()).setText(bankInSlipResult2.bankInSlipViewById.getAmount());
                    ((TextView) bankInSlipViewByIDActivity.tvRemark.getValue()).setText(bankInSlipResult2.bankInSlipViewById.getRemarks());
                    ((TextView) bankInSlipViewByIDActivity.tvUnitNumber.getValue()).setText(bankInSlipResult2.bankInSlipViewById.getLotno());
                    // When there are uploaded files, the adapter is kept in presenter and shown in
                    // a horizontal, non-reversed list with nested scrolling off, and the case ends
                    // there. With no files, control falls to the hideLoading below, so it runs a
                    // second time.
                    if (!bankInSlipResult2.bankInSlipViewById.getLists().isEmpty()) {
                        final List<Lists> lists = bankInSlipResult2.bankInSlipViewById.getLists();
                        bankInSlipViewByIDActivity.presenter = new UploadedFilesAdapter(bankInSlipViewByIDActivity, lists);
                        bankInSlipViewByIDActivity.getRvUploadedImage().setAdapter(bankInSlipViewByIDActivity.presenter);
                        bankInSlipViewByIDActivity.getRvUploadedImage().setLayoutManager(new LinearLayoutManager(bankInSlipViewByIDActivity, RecyclerView.HORIZONTAL, false));
                        bankInSlipViewByIDActivity.getRvUploadedImage().setNestedScrollingEnabled(false);
                        break;
                    }
                }
                // Reached by the error status and by a success that has no uploaded files.
                bankInSlipViewByIDActivity.hideLoading();
                break;
            }
            // Manage-property screen. A success only compares the token code with "1" and "0" and
            // changes nothing on screen. An error toasts the message as it is. Loading is not
            // handled.
            case 15: {
                final CSSManagePropertyActivity cssManagePropertyActivity = (CSSManagePropertyActivity) target;
                final Resource resource8 = (Resource) value;
                final int defaultFlag3 = CSSManagePropertyActivity.DEFAULT_FLAG;
                AppSession.checkNotNullParameter(cssManagePropertyActivity, "this$0");
                switch (ResourceStatus.codeOf(resource8.status)) {
                    case 0: {
                        final RepoResult.UpdateFCMTokenResult updateFCMTokenResult2 = (RepoResult.UpdateFCMTokenResult) resource8.data;
                        if (updateFCMTokenResult2 == null) {
                            break;
                        }
                        final UpdateFCMTokenResponse fcmToken2 = updateFCMTokenResult2.fcmToken;
                        if (fcmToken2 == null) {
                            break;
                        }
                        final String code = fcmToken2.getCode();
                        if (!AppSession.isSame(code, "1")) {
                            AppSession.isSame(code, "0");
                        }
                        break;
                    }
                    case 1: {
                        Toast.makeText(cssManagePropertyActivity, resource8.message, 1).show();
                        break;
                    }
                }
                break;
            }
            // Update-user-property screen. The error path and the delete-response path share the
            // final toast. Loading shows the overlay and the progress bar, which stay until an
            // error or a recognized status hides them.
            case 16: {
                final CSSUpdateUserPropertyActivity cssUpdateUserPropertyActivity = (CSSUpdateUserPropertyActivity) target;
                final Resource resource9 = (Resource) value;
                final int defaultFlags2 = CSSUpdateUserPropertyActivity.defaultFlags;
                AppSession.checkNotNullParameter(cssUpdateUserPropertyActivity, "this$0");
                final int codeOf = ResourceStatus.codeOf(resource9.status);
                final String message;
                if (codeOf != 0) {
                    if (codeOf != 1) {
                        if (codeOf != 2) {
                            break;
                        }
                        ((ConstraintLayout) cssUpdateUserPropertyActivity.loadingOverlay.getValue()).setVisibility(0);
                        ((ProgressBar) cssUpdateUserPropertyActivity.loadingProgressBar.getValue()).setVisibility(0);
                        break;
                    }
                    cssUpdateUserPropertyActivity.hideLoadingOverlay();
                    message = resource9.message;
                } else {
                    // On success the overlay is not hidden up front. Only the update-login codes
                    // "1" and "0" hide it. Other codes, or a result carrying only a delete
                    // response, leave it showing.
                    final RepoResult.GetUserInfo3Result getUserInfo3Result = (RepoResult.GetUserInfo3Result) resource9.data;
                    if (getUserInfo3Result == null) {
                        break;
                    }
                    final UpdateUserLoginResponse updateUserLogin = getUserInfo3Result.updateUserLogin;
                    if (updateUserLogin != null) {
                        final String statuscode = updateUserLogin.getStatuscode();
                        // When both sub-responses are present, two toasts follow each other: first
                        // the login description, then the delete description at the end.
                        if (AppSession.isSame(statuscode, "1") || AppSession.isSame(statuscode, "0")) {
                            cssUpdateUserPropertyActivity.hideLoadingOverlay();
                            Toast.makeText(cssUpdateUserPropertyActivity, getUserInfo3Result.updateUserLogin.getStatusdscp(), 1).show();
                        }
                    }
                    final DeleteUserProperty2Repsonse deleteUserProperties = getUserInfo3Result.deleteUserProperties;
                    // Without a delete response the handler ends after the optional login toast.
                    if (deleteUserProperties == null) {
                        break;
                    }
                    if (AppSession.isSame(deleteUserProperties.getStatuscode(), "1")) {
                        // Status "1" returns to the manage-property screen with the flags below
                        // and sets AppSession.refreshStatus to "Refresh". The description is
                        // toasted for every status.
                        final Intent intent = new Intent(cssUpdateUserPropertyActivity, CSSManagePropertyActivity.class);
                        // The same flag value is used by kind 22 when it opens PropertyActivity.
                        intent.setFlags(603979776);
                        cssUpdateUserPropertyActivity.startActivity(intent);
                        AppSession.refreshStatus = "Refresh";
                    }
                    message = getUserInfo3Result.deleteUserProperties.getStatusdscp();
                }
                Toast.makeText(cssUpdateUserPropertyActivity, message, 1).show();
                break;
            }
            // Management bulletin list. Status "1" with bulletins shows the list. Status "1" with
            // none only calls hideLoading, with no toast. Any other status calls hideLoading and
            // toasts errormessage.
            case 17: {
                final ManagementBulletinActivity managementBulletinActivity = (ManagementBulletinActivity) target;
                final Resource resource10 = (Resource) value;
                final int defaultCode = ManagementBulletinActivity.DEFAULT_CODE;
                AppSession.checkNotNullParameter(managementBulletinActivity, "this$0");
                final int level2 = ResourceStatus.codeOf(resource10.status);
                final String message;
                if (level2 != 0) {
                    if (level2 != 1) {
                        if (level2 != 2) {
                            break;
                        }
                        // Loading hides both the no-content label and the list. What that label
                        // shows after an empty "1" response is up to hideLoading.
                        managementBulletinActivity.getProgressBar().setVisibility(0);
                        managementBulletinActivity.getOverlayLoading().setVisibility(0);
                        managementBulletinActivity.getNoContentText().setVisibility(8);
                        managementBulletinActivity.getRecyclerView().setVisibility(8);
                        break;
                    }
                    managementBulletinActivity.hideLoading();
                    message = resource10.message;
                } else {
                    final RepoResult.NewsBulletinResult newsBulletinResult = (RepoResult.NewsBulletinResult) resource10.data;
                    if (newsBulletinResult == null) {
                        break;
                    }
                    final NewsBulletinResponse newsBulletin = newsBulletinResult.newsBulletin;
                    if (newsBulletin == null) {
                        break;
                    }
                    if (AppSession.isSame(newsBulletin.getStatus(), "1")) {
                        if (!newsBulletinResult.newsBulletin.getManagementbulletin().isEmpty()) {
                            managementBulletinActivity.getRecyclerView().setVisibility(0);
                            managementBulletinActivity.getNoContentText().setVisibility(8);
                            managementBulletinActivity.getProgressBar().setVisibility(8);
                            managementBulletinActivity.getOverlayLoading().setVisibility(8);
                            final List<ManagementBulletin> managementbulletin = newsBulletinResult.newsBulletin.getManagementbulletin();
                            // The adapter is kept in the activity's adapter field and shown in a
                            // vertical, non-reversed list with nested scrolling off.
                            managementBulletinActivity.adapter = new BulletinAdapter(managementBulletinActivity, managementbulletin);
                            managementBulletinActivity.getRecyclerView().setAdapter(managementBulletinActivity.adapter);
                            managementBulletinActivity.getRecyclerView().setLayoutManager(new LinearLayoutManager(managementBulletinActivity.getRecyclerView().getContext(), 1, false));
                            managementBulletinActivity.getRecyclerView().setNestedScrollingEnabled(false);
                            break;
                        }
                        managementBulletinActivity.hideLoading();
                        break;
                    }
                    managementBulletinActivity.hideLoading();
                    message = newsBulletinResult.newsBulletin.getErrormessage();
                }
                Toast.makeText(managementBulletinActivity, message, 1).show();
                break;
            }
            // Message list screen. A success counts only when readAllNotifications is present. It
            // shows the list, hides the spinner and then calls loadMessages.
            case 18: {
                final MessageActivity messageActivity = (MessageActivity) target;
                final Resource resource11 = (Resource) value;
                final int defaultFlag4 = MessageActivity.DEFAULT_FLAG;
                AppSession.checkNotNullParameter(messageActivity, "this$0");
                switch (ResourceStatus.codeOf(resource11.status)) {
                    case 0: {
                        final RepoResult.MessageResult messageResult = (RepoResult.MessageResult) resource11.data;
                        if (messageResult == null || messageResult.readAllNotifications == null) {
                            break;
                        }
                        final View recyclerView = messageActivity.recyclerView;
                        if (recyclerView == null) {
                            // The names passed here are the view labels rvMessage and pbLoading,
                            // not the Java field names.
                            AppSession.throwUninitializedPropertyAccessException("rvMessage");
                            throw null;
                        }
                        recyclerView.setVisibility(0);
                        final View progressBar = messageActivity.progressBar;
                        if (progressBar == null) {
                            AppSession.throwUninitializedPropertyAccessException("pbLoading");
                            throw null;
                        }
                        progressBar.setVisibility(8);
                        messageActivity.loadMessages();
                        break;
                    }
                    // Loading swaps the list for the spinner. Error and success swap them back.
                    case 2: {
                        final View progressBar2 = messageActivity.progressBar;
                        if (progressBar2 == null) {
                            AppSession.throwUninitializedPropertyAccessException("pbLoading");
                            throw null;
                        }
                        progressBar2.setVisibility(0);
                        final View recyclerView2 = messageActivity.recyclerView;
                        if (recyclerView2 == null) {
                            AppSession.throwUninitializedPropertyAccessException("rvMessage");
                            throw null;
                        }
                        recyclerView2.setVisibility(8);
                        break;
                    }
                    case 1: {
                        // On error the list is shown again and the spinner hidden before the
                        // message is toasted.
                        final View recyclerView3 = messageActivity.recyclerView;
                        if (recyclerView3 == null) {
                            AppSession.throwUninitializedPropertyAccessException("rvMessage");
                            throw null;
                        }
                        recyclerView3.setVisibility(0);
                        final View progressBar3 = messageActivity.progressBar;
                        if (progressBar3 == null) {
                            AppSession.throwUninitializedPropertyAccessException("pbLoading");
                            throw null;
                        }
                        progressBar3.setVisibility(8);
                        Toast.makeText(messageActivity, resource11.message, 1).show();
                        break;
                    }
                }
                break;
            }
            // Message details. Only errors are handled, by toasting the message. Success and
            // loading are ignored.
            case 19: {
                final MessageDetailsActivity messageDetailsActivity = (MessageDetailsActivity) target;
                final Resource resource12 = (Resource) value;
                final int zeroValue = MessageDetailsActivity.ZERO_VALUE;
                AppSession.checkNotNullParameter(messageDetailsActivity, "this$0");
                if (ResourceStatus.codeOf(resource12.status) == 1) {
                    Toast.makeText(messageDetailsActivity, resource12.message, 1).show();
                }
                break;
            }
            // Message fragment. A success counts only when readNotification is present, and
            // showMessageList is called before reloadMessages. An error also calls
            // showMessageList, so the list is restored before the toast.
            case 20: {
                final MessageFragment messageFragment = (MessageFragment) target;
                final Resource resource13 = (Resource) value;
                final int defaultCode2 = MessageFragment.DEFAULT_CODE;
                AppSession.checkNotNullParameter(messageFragment, "this$0");
                switch (ResourceStatus.codeOf(resource13.status)) {
                    case 0: {
                        final RepoResult.MessageResult messageResult2 = (RepoResult.MessageResult) resource13.data;
                        if (messageResult2 == null || messageResult2.readNotification == null) {
                            break;
                        }
                        messageFragment.showMessageList();
                        messageFragment.reloadMessages();
                        break;
                    }
                    case 2: {
                        // Loading shows the overlay and the spinner and hides the message list.
                        final View overlayLoading = messageFragment.overlayLoading;
                        if (overlayLoading == null) {
                            AppSession.throwUninitializedPropertyAccessException("overlayLoading");
                            throw null;
                        }
                        overlayLoading.setVisibility(0);
                        final View progressBar4 = messageFragment.pbLoading;
                        if (progressBar4 == null) {
                            AppSession.throwUninitializedPropertyAccessException("pbLoading");
                            throw null;
                        }
                        progressBar4.setVisibility(0);
                        final View messageList = messageFragment.rvMessage;
                        if (messageList == null) {
                            AppSession.throwUninitializedPropertyAccessException("rvMessage");
                            throw null;
                        }
                        messageList.setVisibility(8);
                        break;
                    }
                    case 1: {
                        messageFragment.showMessageList();
                        Toast.makeText(messageFragment.requireContext(), resource13.message, 1).show();
                        break;
                    }
                }
                break;
            }
            // Property screen, with the same handling as kind 15: a success only compares the
            // token code, and an error toasts the message.
            case 21: {
                final PropertyActivity propertyActivity = (PropertyActivity) target;
                final Resource resource14 = (Resource) value;
                final int zeroValue2 = PropertyActivity.ZERO_VALUE;
                AppSession.checkNotNullParameter(propertyActivity, "this$0");
                switch (ResourceStatus.codeOf(resource14.status)) {
                    case 0: {
                        final RepoResult.UpdateFCMTokenResult updateFCMTokenResult3 = (RepoResult.UpdateFCMTokenResult) resource14.data;
                        if (updateFCMTokenResult3 == null) {
                            break;
                        }
                        final UpdateFCMTokenResponse fcmToken3 = updateFCMTokenResult3.fcmToken;
                        if (fcmToken3 == null) {
                            break;
                        }
                        final String code = fcmToken3.getCode();
                        if (!AppSession.isSame(code, "1")) {
                            AppSession.isSame(code, "0");
                        }
                        break;
                    }
                    case 1: {
                        Toast.makeText(propertyActivity, resource14.message, 1).show();
                        break;
                    }
                }
                break;
            }
            // Property login. Loading shows the overlay and the bar and disables the login-code
            // and password inputs. Errors and the recognized codes "1" and "0" call hideLoading.
            case 22: {
                final PropertyLoginActivity propertyLoginActivity = (PropertyLoginActivity) target;
                final Resource resource15 = (Resource) value;
                final int defaultValue2 = PropertyLoginActivity.defaultValue;
                AppSession.checkNotNullParameter(propertyLoginActivity, "this$0");
                final int level3 = ResourceStatus.codeOf(resource15.status);
                final String message;
                if (level3 != 0) {
                    if (level3 != 1) {
                        if (level3 != 2) {
                            break;
                        }
                        propertyLoginActivity.getLoadingOverlay().setVisibility(0);
                        propertyLoginActivity.getLoadingBar().setVisibility(0);
                        propertyLoginActivity.getLoginCodeInput().setEnabled(false);
                        propertyLoginActivity.getPasswordInput().setEnabled(false);
                        break;
                    }
                    propertyLoginActivity.hideLoading();
                    message = resource15.message;
                } else {
                    final RepoResult.GetUserInfo3Result getUserInfo3Result2 = (RepoResult.GetUserInfo3Result) resource15.data;
                    if (getUserInfo3Result2 == null) {
                        break;
                    }
                    final AddNewProjectResponse addNewProject = getUserInfo3Result2.addNewProject;
                    if (addNewProject == null) {
                        break;
                    }
                    final String statuscode = addNewProject.getStatuscode();
                    // Code "1" hides loading, stores the key, opens PropertyActivity, sets
                    // AppSession.refreshState and then falls to the toast. Code "0" only hides
                    // loading and toasts. Any other code breaks with loading still shown and no
                    // toast.
                    if (AppSession.isSame(statuscode, "1")) {
                        propertyLoginActivity.hideLoading();
                        final String cssuniquekey = getUserInfo3Result2.addNewProject.getCssuniquekey();
                        // The key is stored only when it is non-null and non-empty. It goes into
                        // the cssUniqueKey field and into the private spUserSettings preferences
                        // under CssUniquekey. apply() updates the in-memory preferences at once
                        // and writes to disk asynchronously.
                        if (!(cssuniquekey == null || cssuniquekey.length() == 0)) {
                            final String cssuniquekey2 = getUserInfo3Result2.addNewProject.getCssuniquekey();
                            propertyLoginActivity.cssUniqueKey = cssuniquekey2;
                            AppSession.checkNotNull(cssuniquekey2);
                            final SharedPreferences.Editor edit = propertyLoginActivity.getSharedPreferences("spUserSettings", 0).edit();
                            edit.putString("CssUniquekey", cssuniquekey2);
                            edit.apply();
                        }
                        final Intent intent = new Intent(propertyLoginActivity, PropertyActivity.class);
                        intent.setFlags(603979776);
                        propertyLoginActivity.startActivity(intent);
                        // This sets refreshState, a different AppSession field from the
                        // refreshStatus that kind 16 sets.
                        AppSession.refreshState = "Refresh";
                    } else {
                        if (!AppSession.isSame(statuscode, "0")) {
                            break;
                        }
                        propertyLoginActivity.hideLoading();
                    }
                    message = getUserInfo3Result2.addNewProject.getStatusdscp();
                }
                Toast.makeText(propertyLoginActivity, message, 1).show();
                break;
            }
            // SOS dialog. Only success is handled, and only the first entry of sosAlerts is
            // inspected. Example: a list whose first entry has statuscode "1" swaps the send card
            // for the return-home card. A first entry with statuscode "0" toasts its errormessage
            // instead.
            case 23: {
                final SosDialogFragment sosDialogFragment = (SosDialogFragment) target;
                final Resource resource16 = (Resource) value;
                final int reservedCode = SosDialogFragment.RESERVED_CODE;
                AppSession.checkNotNullParameter(sosDialogFragment, "this$0");
                if (ResourceStatus.codeOf(resource16.status) != 0) {
                    break;
                }
                final RepoResult.SendSOSAlertResult sendSOSAlertResult = (RepoResult.SendSOSAlertResult) resource16.data;
                if (sendSOSAlertResult == null) {
                    break;
                }
                // A null or empty alert list ends the handler silently. This check guards the
                // get(0) calls below.
                if (sendSOSAlertResult.sosAlerts == null || sendSOSAlertResult.sosAlerts.isEmpty()) {
                    break;
                }
                if (AppSession.isSame(sendSOSAlertResult.sosAlerts.get(0).getStatuscode(), "1")) {
                    final View sendSosCard = sosDialogFragment.sendSosCard;
                    if (sendSosCard == null) {
                        AppSession.throwUninitializedPropertyAccessException("cvSendSOSAlert");
                        throw null;
                    }
                    sendSosCard.setVisibility(8);
                    final View returnHomeCard = sosDialogFragment.returnHomeCard;
                    if (returnHomeCard == null) {
                        AppSession.throwUninitializedPropertyAccessException("cvReturnHompage");
                        throw null;
                    }
                    returnHomeCard.setVisibility(0);
                    final View returnHomeButton = sosDialogFragment.returnHomeButton;
                    if (returnHomeButton == null) {
                        AppSession.throwUninitializedPropertyAccessException("btnReturnHompage");
                        throw null;
                    }
                    // The return button's listener is replaced on each successful alert. It
                    // receives the fragment and the code 1.
                    returnHomeButton.setOnClickListener(new SosDialogClickListener(sosDialogFragment, 1));
                } else {
                    Toast.makeText(sosDialogFragment.requireContext(), sendSOSAlertResult.sosAlerts.get(0).getErrormessage(), 1).show();
                }
                break;
            }
            // Statement history. Code "1" with months builds the history list and ends. Code "1"
            // without months, and every other code, fall through to showContent plus a toast of
            // errordscp.
            case 24: {
                final StatementHistoryActivity statementHistoryActivity = (StatementHistoryActivity) target;
                final Resource resource17 = (Resource) value;
                final int defaultIndex2 = StatementHistoryActivity.defaultIndex;
                AppSession.checkNotNullParameter(statementHistoryActivity, "this$0");
                switch (ResourceStatus.codeOf(resource17.status)) {
                    case 0: {
                        final RepoResult.StatementResult statementResult = (RepoResult.StatementResult) resource17.data;
                        if (statementResult == null) {
                            break;
                        }
                        final StatementHistoryResponse statementHistory = statementResult.statementHistory;
                        if (statementHistory == null) {
                            break;
                        }
                        if (AppSession.isSame(statementHistory.getCode(), "1")) {
                            final List<MonthsHistory> months = statementResult.statementHistory.getMonths();
                            if (months != null && !months.isEmpty()) {
                                statementHistoryActivity.showContent();
                                final List<MonthsHistory> monthsList = statementResult.statementHistory.getMonths();
                                // The adapter is kept in historyLoader and shown in a vertical,
                                // non-reversed list with nested scrolling off.
                                statementHistoryActivity.historyLoader = new StatementHistoryAdapter(statementHistoryActivity, monthsList);
                                statementHistoryActivity.getHistoryList().setAdapter(statementHistoryActivity.historyLoader);
                                statementHistoryActivity.getHistoryList().setLayoutManager(new LinearLayoutManager(statementHistoryActivity, RecyclerView.VERTICAL, false));
                                statementHistoryActivity.getHistoryList().setNestedScrollingEnabled(false);
                                break;
                            }
                        }
                        // Reached for a code other than "1" or for a null or empty months list. In
                        // the first case errordscp explains the failure.
                        statementHistoryActivity.showContent();
                        Toast.makeText(statementHistoryActivity, statementResult.statementHistory.getErrordscp(), 1).show();
                        break;
                    }
                    case 2: {
                        // Loading hides the list and shows the overlay and the bar. showContent
                        // reverses this on success and on error.
                        statementHistoryActivity.getHistoryList().setVisibility(8);
                        ((ConstraintLayout) statementHistoryActivity.loadingOverlay.getValue()).setVisibility(0);
                        ((ProgressBar) statementHistoryActivity.loadingBar.getValue()).setVisibility(0);
                        break;
                    }
                    // An error only restores the content view and shows no toast, unlike most
                    // error branches here.
                    case 1: {
                        statementHistoryActivity.showContent();
                        break;
                    }
                }
                break;
            }
            // Payment result. Loading shows the overlay and the spinner. An error hides the
            // payment views and toasts. A success with a paymentStatus hides them and reports
            // through a new PaymentResultReceiver. A success with null data or a null
            // paymentStatus changes nothing, so earlier loading views stay.
            case 25: {
                final StatementPaymentResponseActivity statementPaymentResponseActivity = (StatementPaymentResponseActivity) target;
                final Resource resource18 = (Resource) value;
                final String ipayTransactionRef = StatementPaymentResponseActivity.ipayTransactionRef;
                AppSession.checkNotNullParameter(statementPaymentResponseActivity, "this$0");
                final int level4 = ResourceStatus.codeOf(resource18.status);
                if (level4 != 0) {
                    if (level4 != 1) {
                        if (level4 == 2) {
                            statementPaymentResponseActivity.getOverlayLoading().setVisibility(0);
                            statementPaymentResponseActivity.getPbLoading().setVisibility(0);
                        }
                    } else {
                        statementPaymentResponseActivity.hideRazerViews();
                        Toast.makeText(statementPaymentResponseActivity, resource18.message, 1).show();
                    }
                } else {
                    final RepoResult.PaymentResult paymentResult = (RepoResult.PaymentResult) resource18.data;
                    if (paymentResult != null && paymentResult.paymentStatus != null) {
                        statementPaymentResponseActivity.hideRazerViews();
                        // A new receiver is created for each result. The reference values come
                        // from StatementPaymentResponseActivity's static fields, and the amount
                        // from this instance's totalAmount, all read at this moment.
                        final PaymentResultReceiver paymentResultReceiver = new PaymentResultReceiver();
                        paymentResult.paymentStatus.getStatuscode();
                        // Only statuscode "1" counts as success and shows the success screen. Any
                        // other code shows the failure screen, and the receiver gets
                        // ipayDescription as its last argument where the success call passes an
                        // empty string.
                        if (AppSession.isSame(paymentResult.paymentStatus.getStatuscode(), "1")) {
                            statementPaymentResponseActivity.showSuccessfulPayment();
                            paymentResultReceiver.onPaymentSucceeded(StatementPaymentResponseActivity.ipayTransactionRef, StatementPaymentResponseActivity.ipayRefNo, statementPaymentResponseActivity.totalAmount, "", "");
                        } else {
                            AppSession.isSame(paymentResult.paymentStatus.getStatuscode(), "1");
                            statementPaymentResponseActivity.showFailedPayment();
                            paymentResultReceiver.onPaymentFailed(StatementPaymentResponseActivity.ipayTransactionRef, StatementPaymentResponseActivity.ipayRefNo, statementPaymentResponseActivity.totalAmount, "", StatementPaymentResponseActivity.ipayDescription);
                        }
                    }
                }
                break;
            }
            // Visitor agree-to-visit screen. Both success and error leave the screen through
            // onBackPressed. On success, the code only decides whether a toast appears: "1" leaves
            // quietly, and any other code toasts the response text after going back. The error
            // branch toasts first and then goes back.
            case 26: {
                final VisitorFRTSActivity visitorFRTSActivity = (VisitorFRTSActivity) target;
                final Resource resource19 = (Resource) value;
                final int defaultFlag5 = VisitorFRTSActivity.DEFAULT_FLAG;
                AppSession.checkNotNullParameter(visitorFRTSActivity, "this$0");
                switch (ResourceStatus.codeOf(resource19.status)) {
                    case 0: {
                        final RepoResult.VisitorResult visitorResult = (RepoResult.VisitorResult) resource19.data;
                        if (visitorResult == null) {
                            break;
                        }
                        final VisitorAgreeToVisitResponse agreeToVisit = visitorResult.agreeToVisit;
                        if (agreeToVisit == null) {
                            break;
                        }
                        final boolean agreed = AppSession.isSame(agreeToVisit.getCode(), "1");
                        visitorFRTSActivity.onBackPressed();
                        if (!agreed) {
                            Toast.makeText(visitorFRTSActivity, visitorResult.agreeToVisit.getText(), 1).show();
                        }
                        break;
                    }
                    case 1: {
                        Toast.makeText(visitorFRTSActivity, resource19.message, 1).show();
                        visitorFRTSActivity.onBackPressed();
                        break;
                    }
                }
                break;
            }
            // Every kind without its own case lands here. Kind 13, or any value outside 7 to 26,
            // must therefore come with a VisitorRecentFragment target. Only success is handled.
            default: {
                final VisitorRecentFragment visitorRecentFragment = (VisitorRecentFragment) target;
                final Resource resource20 = (Resource) value;
                final int defaultCode3 = VisitorRecentFragment.DEFAULT_CODE;
                AppSession.checkNotNullParameter(visitorRecentFragment, "this$0");
                if (ResourceStatus.codeOf(resource20.status) != 0) {
                    break;
                }
                final RepoResult.VisitorResult visitorResult2 = (RepoResult.VisitorResult) resource20.data;
                if (visitorResult2 == null) {
                    break;
                }
                final VisitorReInviteVisitorResponse reInviteVisitor = visitorResult2.reInviteVisitor;
                if (reInviteVisitor == null) {
                    break;
                }
                // Code "1" shares the reinvitelink as plain text through a system chooser titled
                // "Share Link". Any other code toasts errordscp instead.
                if (AppSession.isSame(reInviteVisitor.getCode(), "1")) {
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", visitorResult2.reInviteVisitor.getReinvitelink());
                    visitorRecentFragment.startActivity(Intent.createChooser(intent, "Share Link"));
                    break;
                }
                Toast.makeText(visitorRecentFragment.requireContext(), visitorResult2.reInviteVisitor.getErrordscp(), 1).show();
                break;
            }
        }
    }

    // Rethrows any throwable without requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast to T is erased, so no cast check happens at run time and the original
        // throwable, checked or not, propagates unchanged. Where T is not fixed, Java infers
        // RuntimeException. Together with the RuntimeException return type, this lets a caller
        // write throw rethrow(e) and have the compiler treat that path as ending.
        throw (T) thrown;
    }

}
