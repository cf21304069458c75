/*
 * Turns each value sent to a lifecycle Observer into view updates on one of several activities or
 * a fragment. The int kind set at construction picks a branch in onChanged. That branch casts the
 * stored target to its screen class and the emitted value to Resource. Each branch reads
 * ResourceStatus.code(resource.status): 0 reads resource.data as a repository result and fills
 * lists, texts, colors or dialogs; 1 usually shows resource.message or stops loading; 2, where
 * handled, shows loading views. An instance holds only kind and target, so every lasting change
 * lands on the target's own fields and views.
 */
package scheduling.jobs;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.BankInSlipViewResponse;
import com.lordetor.klik.data.model.CommunityNews;
import com.lordetor.klik.data.model.ContactGroup;
import com.lordetor.klik.data.model.DeleteUserProperty2Repsonse;
import com.lordetor.klik.data.model.GetCSPhoneNumberResponse;
import com.lordetor.klik.data.model.GetNotification2Response;
import com.lordetor.klik.data.model.GetProjectListResponse;
import com.lordetor.klik.data.model.GetToopProductsResponse;
import com.lordetor.klik.data.model.GetUserInfo3Response;
import com.lordetor.klik.data.model.ListDetails;
import com.lordetor.klik.data.model.MessageTag;
import com.lordetor.klik.data.model.NewsBulletinResponse;
import com.lordetor.klik.data.model.StatementResponse;
import com.lordetor.klik.ui.view.PrepaidTopupActivity;
import com.lordetor.klik.ui.view.SelectTelcoActivity;
import com.lordetor.klik.ui.view.VerifyPhoneActivity;
import com.lordetor.klik.ui.view.WebviewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.AddPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.BankInSlipViewByIDNewActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSAddPropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CommunityNewsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.EmergencyContactActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementBillPaymentActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementBillPaymentBreakdownActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementHistoryBreakdownActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorDetailsActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorFRTSActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorNewRegisterActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import adapters.ActionClickListener;
import adapters.BillPaymentAdapter;
import adapters.CommunityNewsAdapter;
import adapters.ContactGroupAdapter;
import adapters.DateListAdapter;
import adapters.MessageParentAdapter;
import adapters.PaymentBreakdownAdapter;
import adapters.PropertyAdapter;
import adapters.PropertyProjectAdapter;
import adapters.TelcoAdapter;
import adapters.VisitorApprovalAdapter;

import app.home.SelectTelcoResultHandler;
import app.home.WhatsAppClickListener2;


import app.ui.callbacks.BankInSlipClickListener;
import app.ui.callbacks.BankInSlipProgressCallbackH;
import app.ui.callbacks.BankInSlipProgressCallbackI;
import app.ui.callbacks.BankInSlipProgressCallbackJ;
import app.ui.callbacks.BankInSlipProgressCallbackK;
import app.ui.callbacks.MessageFragment;
import app.ui.callbacks.SlipViewClickListener;
import app.ui.callbacks.SlipViewFileClickListener;
import app.ui.callbacks.VisitorScrollUpChecker;

import app.repo.RepoResult;
import listeners.DialogClickListener;
import extensions.ClickBinder;
import app.util.Resource;
import status.ResourceStatus;
import kotlin.text.StringsKt;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Implements Observer without a type argument, so onChanged takes Object and each branch casts
 * both the target and the value itself. A kind paired with the wrong target type, or a value that
 * is not a Resource, fails with ClassCastException on the first lines of the branch.
 */
public final class ViewStateObserver implements Observer {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    // The object the selected callback works on.
    public final Object target;

    /**
     * Stores the pair as given. Nothing checks here that target matches kind; a mismatch only
     * shows when onChanged runs. Any kind without its own case, such as 22 or any value below 7,
     * reaches the default branch and is treated as a VisitorFRTSActivity.
     */
    public ViewStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Merged methods of Firebase and Android libraries' internals (the data-transport runtime's
    // critical section, a Tasks continuation, Firebase Messaging's topic sync, Crashlytics'
    // deferred analytics), kept verbatim in
    // build/pending/scheduling/jobs/ViewStateObserver.library-parts, out of the build: those internals are served
    // by no registry here.

    @Override
    public void onChanged(Object obj) {
        // A switch picks its branch by value, not by position, so the default branch standing
        // between 23 and 7 changes nothing. Every path in each case returns or throws, so no
        // branch runs into the next.
        switch (this.kind) {
            case 19: {
                StatementBillPaymentActivity statementBillPaymentActivity = (StatementBillPaymentActivity) this.target;
                Resource resource = (Resource) obj;
                String pendingPayResult = StatementBillPaymentActivity.pendingPayResultA;
                // Throws NullPointerException when target is null, since the cast above lets null
                // through; the same guard opens every branch.
                Intrinsics.checkNotNullParameter(statementBillPaymentActivity, "this$0");
                // Status 0 builds the bill list. Status 1 calls showBillList and toasts
                // resource.message. Status 2 hides the list behind the loading overlay and
                // progress bar. Any other code is ignored.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal == 0) {
                    RepoResult.StatementResult repoResult = (RepoResult.StatementResult) resource.data;
                    // A result with no data or no bill-payment part returns at once and leaves
                    // every view as it was.
                    if (repoResult == null || repoResult.statementBillPayment == null) {
                        return;
                    }
                    // The list is built only when the code is the string "1" and there is at least
                    // one entry. A different code or an empty list goes to showBillList and a
                    // toast of errordscp.
                    if (Intrinsics.areEqual(repoResult.statementBillPayment.getCode(), "1") && !repoResult.statementBillPayment.getListDetails().isEmpty()) {
                        int size = repoResult.statementBillPayment.getListDetails().size();
                        List<ListDetails> listDetails = repoResult.statementBillPayment.getListDetails();
                        double total = 0.0d;
                        // Every entry is preselected for payment: its amount to pay is set to its
                        // full balance, its flag to TRUE, and the balances are summed. Example:
                        // balances "12.50" and "7.30" give amounts 12.5 and 7.3 and a total of
                        // 19.8. A balance that Double.parseDouble cannot read throws
                        // NumberFormatException out of onChanged after earlier entries were
                        // already changed.
                        for (int index = 0; index < size; index++) {
                            ListDetails details = listDetails.get(index);
                            String balance = details.getBalance();
                            details.setAmountwillpay(Double.parseDouble(balance));
                            total += Double.parseDouble(balance);
                            details.setWillpay(Boolean.TRUE);
                        }
                        // The total goes into a static field on AppSession, so any code reading it
                        // sees the sum from this latest successful emission. The failure paths of
                        // this branch do not write it.
                        app.plot.AppSession.totalAmount = total;
                        TextView textView = statementBillPaymentActivity.getTvTotalAmount();
                        StringBuilder builder = new StringBuilder("RM ");
                        // Formats with two decimals, so a total of 19.8 shows as "RM 19.80".
                        // Arrays.copyOf only builds the one-element argument array.
                        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(total)}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        textView.setText(builder.append(format).toString());
                        // A total below 1.0 tints the pay button grey, and 1.0 or more tints it
                        // blue. Only the tint changes here, not whether the button is enabled.
                        // Example: all balances "0.00" give 0.0 and the grey tint.
                        if (total < 1.0d) {
                            statementBillPaymentActivity.getBtnPayBill().getBackground().setTint(ContextCompat.getColor(statementBillPaymentActivity, R.color.default_bg_profile_grey));
                        } else {
                            statementBillPaymentActivity.getBtnPayBill().getBackground().setTint(ContextCompat.getColor(statementBillPaymentActivity, R.color.default_button_blue));
                        }
                        // The list with the preselected amounts is set back on the response before
                        // the adapter reads it through getListDetails.
                        repoResult.statementBillPayment.setListDetails(listDetails);
                        // The activity is passed as the context and again as each of the four
                        // further arguments. The new adapter is kept in the activity's field as
                        // well as set on the list.
                        statementBillPaymentActivity.billPaymentAdapter = new BillPaymentAdapter(statementBillPaymentActivity, repoResult.statementBillPayment.getListDetails(), statementBillPaymentActivity, statementBillPaymentActivity, statementBillPaymentActivity, statementBillPaymentActivity);
                        statementBillPaymentActivity.getRvBillPayment().setAdapter(statementBillPaymentActivity.billPaymentAdapter);
                        // Orientation 1 is vertical and false keeps normal item order. Turning
                        // nested scrolling off keeps the list from taking part in nested scrolling
                        // with an enclosing scroll container.
                        statementBillPaymentActivity.getRvBillPayment().setLayoutManager(new LinearLayoutManager(statementBillPaymentActivity.getRvBillPayment().getContext(), 1, false));
                        statementBillPaymentActivity.getRvBillPayment().setNestedScrollingEnabled(false);
                        return;
                    }
                    statementBillPaymentActivity.showBillList();
                    Toast.makeText(statementBillPaymentActivity, repoResult.statementBillPayment.getErrordscp(), 1).show();
                    return;
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    // Visibility 8 is GONE and 0 is VISIBLE: the list leaves the layout while the
                    // overlay and progress bar show.
                    statementBillPaymentActivity.getRvBillPayment().setVisibility(8);
                    statementBillPaymentActivity.getOverlayLoading().setVisibility(0);
                    statementBillPaymentActivity.getPbLoading().setVisibility(0);
                    return;
                } else {
                    statementBillPaymentActivity.showBillList();
                    Toast.makeText(statementBillPaymentActivity, resource.message, 1).show();
                    return;
                }
            }
            case 20: {
                StatementBillPaymentBreakdownActivity statementBillPaymentBreakdownActivity = (StatementBillPaymentBreakdownActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultIndex = StatementBillPaymentBreakdownActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(statementBillPaymentBreakdownActivity, "this$0");
                // Status 0 fills the breakdown, 1 calls hideLoading and toasts resource.message,
                // and 2 swaps the content for the loading views.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal == 0) {
                    RepoResult.StatementResult repoResult = (RepoResult.StatementResult) resource.data;
                    if (repoResult == null || repoResult.statementBillPaymentBreakdown == null) {
                        return;
                    }
                    // With code "1", loading is hidden and the description and GL code texts are
                    // written before the list check. Those texts therefore stay even when the
                    // payment detail list is empty.
                    if (Intrinsics.areEqual(repoResult.statementBillPaymentBreakdown.getCode(), "1")) {
                        statementBillPaymentBreakdownActivity.hideLoading();
                        ((TextView) statementBillPaymentBreakdownActivity.description1Text.getValue()).setText(repoResult.statementBillPaymentBreakdown.getDescription1());
                        ((TextView) statementBillPaymentBreakdownActivity.description3Text.getValue()).setText(repoResult.statementBillPaymentBreakdown.getDescription3());
                        ((TextView) statementBillPaymentBreakdownActivity.description4Text.getValue()).setText(repoResult.statementBillPaymentBreakdown.getDescription4());
                        statementBillPaymentBreakdownActivity.getGlCodeText().setText(repoResult.statementBillPaymentBreakdown.getGlcodefullname());
                        // An empty detail list with code "1" does not return here. It drops to the
                        // lines after this block, which call hideLoading a second time and toast
                        // errordscp.
                        if (!repoResult.statementBillPaymentBreakdown.getListPaymentDetails().isEmpty()) {
                            // A new PaymentBreakdownAdapter replaces any earlier one on each
                            // successful emission and is kept in the activity's field.
                            statementBillPaymentBreakdownActivity.paymentBreakdownAdapter = new PaymentBreakdownAdapter(statementBillPaymentBreakdownActivity, repoResult.statementBillPaymentBreakdown.getListPaymentDetails());
                            statementBillPaymentBreakdownActivity.getPaymentDetailsList().setAdapter(statementBillPaymentBreakdownActivity.paymentBreakdownAdapter);
                            statementBillPaymentBreakdownActivity.getPaymentDetailsList().setLayoutManager(new LinearLayoutManager(statementBillPaymentBreakdownActivity.getPaymentDetailsList().getContext(), 1, false));
                            statementBillPaymentBreakdownActivity.getPaymentDetailsList().setNestedScrollingEnabled(false);
                            return;
                        }
                    }
                    // Reached for any code other than "1" and for code "1" with no payment
                    // details; both toast errordscp.
                    statementBillPaymentBreakdownActivity.hideLoading();
                    Toast.makeText(statementBillPaymentBreakdownActivity, repoResult.statementBillPaymentBreakdown.getErrordscp(), 1).show();
                    return;
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    // The list, content layout and divider go GONE, and the loading layout with
                    // its progress bar becomes VISIBLE.
                    statementBillPaymentBreakdownActivity.getPaymentDetailsList().setVisibility(8);
                    ((ConstraintLayout) statementBillPaymentBreakdownActivity.contentLayout.getValue()).setVisibility(8);
                    ((View) statementBillPaymentBreakdownActivity.dividerView.getValue()).setVisibility(8);
                    ((ConstraintLayout) statementBillPaymentBreakdownActivity.loadingLayout.getValue()).setVisibility(0);
                    ((ProgressBar) statementBillPaymentBreakdownActivity.loadingProgress.getValue()).setVisibility(0);
                    return;
                } else {
                    statementBillPaymentBreakdownActivity.hideLoading();
                    Toast.makeText(statementBillPaymentBreakdownActivity, resource.message, 1).show();
                    return;
                }
            }
            case 21: {
                StatementHistoryBreakdownActivity statementHistoryBreakdownActivity = (StatementHistoryBreakdownActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultIndex = StatementHistoryBreakdownActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(statementHistoryBreakdownActivity, "this$0");
                // Status 1 only calls hideLoading and shows no message. Status 2 hides both the
                // list and the error text while the overlay and spinner show.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal == 0) {
                    RepoResult.StatementResult repoResult = (RepoResult.StatementResult) resource.data;
                    // A null result or a missing breakdown skips this block and reaches the final
                    // return with no view change.
                    if (repoResult != null && repoResult.statementHistoryBreakdown != null) {
                        if (Intrinsics.areEqual(repoResult.statementHistoryBreakdown.getCode(), "1")) {
                            // The date list must be non-null and hold at least one entry. Null or
                            // empty, like any code other than "1", takes the error path below.
                            Collection<?> dateLists = repoResult.statementHistoryBreakdown.getDateLists();
                            if (dateLists != null && !dateLists.isEmpty()) {
                                statementHistoryBreakdownActivity.hideLoading();
                                statementHistoryBreakdownActivity.dateListAdapter = new DateListAdapter(statementHistoryBreakdownActivity, repoResult.statementHistoryBreakdown.getDateLists());
                                statementHistoryBreakdownActivity.getDateList().setAdapter(statementHistoryBreakdownActivity.dateListAdapter);
                                statementHistoryBreakdownActivity.getDateList().setLayoutManager(new LinearLayoutManager(statementHistoryBreakdownActivity, RecyclerView.VERTICAL, false));
                                statementHistoryBreakdownActivity.getDateList().setNestedScrollingEnabled(false);
                                return;
                            }
                        }
                        // On the error path the list goes GONE and the error text shows errordscp.
                        // The overlay and spinner are hidden directly here instead of through
                        // hideLoading.
                        statementHistoryBreakdownActivity.getDateList().setVisibility(8);
                        statementHistoryBreakdownActivity.getErrorText().setVisibility(0);
                        statementHistoryBreakdownActivity.getErrorText().setText(repoResult.statementHistoryBreakdown.getErrordscp());
                        statementHistoryBreakdownActivity.getLoadingOverlay().setVisibility(8);
                        statementHistoryBreakdownActivity.getLoadingSpinner().setVisibility(8);
                        return;
                    }
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    statementHistoryBreakdownActivity.getDateList().setVisibility(8);
                    statementHistoryBreakdownActivity.getErrorText().setVisibility(8);
                    statementHistoryBreakdownActivity.getLoadingOverlay().setVisibility(0);
                    statementHistoryBreakdownActivity.getLoadingSpinner().setVisibility(0);
                    return;
                } else {
                    statementHistoryBreakdownActivity.hideLoading();
                    return;
                }
                return;
            }
            case 23: {
                VisitorActivity visitorActivity = (VisitorActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultValue = VisitorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(visitorActivity, "this$0");
                // Only status 0 and 1 are handled. Status 2 changes nothing, so this screen gets
                // no loading state from this observer.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal == 0) {
                    RepoResult.VisitorResult repoResult = (RepoResult.VisitorResult) resource.data;
                    if (repoResult == null) {
                        return;
                    }
                    // The invite settings and the registration part are handled independently in
                    // one emission. A result can carry either or both, and the invite part never
                    // ends the method early.
                    if (repoResult.personInvite != null) {
                        if (Intrinsics.areEqual(repoResult.personInvite.getCode(), "1")) {
                            // The access pass type is stored on the activity only when the invite
                            // code is "1".
                            visitorActivity.accessPassType = repoResult.personInvite.getAccesspasstype();
                            visitorActivity.getRegisterButton().setText(repoResult.personInvite.getDescription1());
                            // Each color uses the received string when it is not exactly empty,
                            // and a resource color otherwise. Color.parseColor reads forms such as
                            // "#RRGGBB". A non-empty string it cannot read throws
                            // IllegalArgumentException out of onChanged after earlier views were
                            // already updated.
                            if (!Intrinsics.areEqual(repoResult.personInvite.getDescription1backgroundcolor(), "")) {
                                visitorActivity.getRegisterButton().getBackground().setTint(Color.parseColor(repoResult.personInvite.getDescription1backgroundcolor()));
                            } else {
                                visitorActivity.getRegisterButton().getBackground().setTint(ContextCompat.getColor(visitorActivity, R.color.default_button_blue));
                            }
                            if (!Intrinsics.areEqual(repoResult.personInvite.getDescription1textcolor(), "")) {
                                visitorActivity.getRegisterButton().setTextColor(Color.parseColor(repoResult.personInvite.getDescription1textcolor()));
                            } else {
                                visitorActivity.getRegisterButton().setTextColor(ContextCompat.getColor(visitorActivity, R.color.default_white));
                            }
                            visitorActivity.getInstructionText().setText(repoResult.personInvite.getDescription2());
                            if (!Intrinsics.areEqual(repoResult.personInvite.getDescription2textcolor(), "")) {
                                visitorActivity.getInstructionText().setTextColor(Color.parseColor(repoResult.personInvite.getDescription2textcolor()));
                            } else {
                                visitorActivity.getInstructionText().setTextColor(ContextCompat.getColor(visitorActivity, R.color.default_BIS_text_grey));
                            }
                        } else {
                            // A code other than "1" only toasts errordscp and leaves the button
                            // and instruction views unchanged.
                            Toast.makeText(visitorActivity, repoResult.personInvite.getErrordscp(), 1).show();
                        }
                    }
                    if (repoResult.registerInvitation == null) {
                        return;
                    }
                    // With code "1", an empty invitation link opens VisitorNewRegisterActivity
                    // directly. A non-empty link is wrapped in a text/plain ACTION_SEND intent and
                    // offered through a chooser titled "Share Link".
                    if (Intrinsics.areEqual(repoResult.registerInvitation.getCode(), "1")) {
                        Intent intent = Intrinsics.areEqual(repoResult.registerInvitation.getInvitationlink(), "") ? new Intent(visitorActivity, VisitorNewRegisterActivity.class) : Intent.createChooser(new Intent().setAction("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", repoResult.registerInvitation.getInvitationlink()), "Share Link");
                        visitorActivity.startActivity(intent);
                        return;
                    }
                    // Any other registration code shows errordscp and starts nothing.
                    Toast.makeText(visitorActivity, repoResult.registerInvitation.getErrordscp(), 1).show();
                    return;
                } else if (ordinal != 1) {
                    return;
                } else {
                    Toast.makeText(visitorActivity, resource.message, 1).show();
                    return;
                }
            }
            // Handles every kind not listed, such as 22, as a VisitorFRTSActivity. Status 0 fills
            // the approval details, 1 calls showDetails and toasts resource.message, and 2 shows
            // the loading views and hides the list.
            default: {
                VisitorFRTSActivity visitorFRTSActivity = (VisitorFRTSActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultFlag = VisitorFRTSActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(visitorFRTSActivity, "this$0");
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal == 0) {
                    RepoResult.VisitorResult repoResult = (RepoResult.VisitorResult) resource.data;
                    if (repoResult == null || repoResult.approvalDetail == null) {
                        return;
                    }
                    // showDetails runs before the code is judged, so the details area is revealed
                    // on both the success path and the errordscp toast path.
                    boolean isSuccess = Intrinsics.areEqual(repoResult.approvalDetail.getCode(), "1");
                    visitorFRTSActivity.showDetails();
                    if (isSuccess) {
                        // On success the module text gets the poppins font and the default text
                        // color, and then its content.
                        Typeface typeface = ResourcesCompat.getFont(visitorFRTSActivity, R.font.poppins);
                        visitorFRTSActivity.getModuleText().setTypeface(typeface);
                        visitorFRTSActivity.getModuleText().setText(repoResult.approvalDetail.getModule());
                        visitorFRTSActivity.getModuleText().setTextColor(ContextCompat.getColor(visitorFRTSActivity, R.color.default_text_color));
                        // A non-empty approval list gets a new VisitorApprovalAdapter with the
                        // activity as the context and as the third argument. An empty list just
                        // calls showDetails a second time.
                        if (!repoResult.approvalDetail.getApprovalinfo().isEmpty()) {
                            visitorFRTSActivity.adapter = new VisitorApprovalAdapter(visitorFRTSActivity, repoResult.approvalDetail.getApprovalinfo(), visitorFRTSActivity);
                            visitorFRTSActivity.getApprovalDetailsList().setAdapter(visitorFRTSActivity.adapter);
                            visitorFRTSActivity.getApprovalDetailsList().setLayoutManager(new LinearLayoutManager(visitorFRTSActivity.getApprovalDetailsList().getContext(), 1, false));
                            visitorFRTSActivity.getApprovalDetailsList().setNestedScrollingEnabled(false);
                            return;
                        }
                        visitorFRTSActivity.showDetails();
                        return;
                    }
                    Toast.makeText(visitorFRTSActivity, repoResult.approvalDetail.getErrordscp(), 1).show();
                    return;
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    ((ProgressBar) visitorFRTSActivity.loadingProgress.getValue()).setVisibility(0);
                    ((ConstraintLayout) visitorFRTSActivity.loadingLayout.getValue()).setVisibility(0);
                    // The list goes GONE while the loading progress and layout show.
                    visitorFRTSActivity.getApprovalDetailsList().setVisibility(8);
                    return;
                } else {
                    visitorFRTSActivity.showDetails();
                    Toast.makeText(visitorFRTSActivity, resource.message, 1).show();
                    return;
                }
            }
            case 7: {
                PrepaidTopupActivity prepaidTopupActivity = (PrepaidTopupActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultSelection = PrepaidTopupActivity.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(prepaidTopupActivity, "this$0");
                // Status 0 and 1 both hide the loading container; only 2 shows it.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal == 0) {
                    prepaidTopupActivity.getLoadingContainer().setVisibility(8);
                    RepoResult.TelcoReloadResult repoResult = (RepoResult.TelcoReloadResult) resource.data;
                    if (repoResult != null) {
                        String reloadUrl = repoResult.telcoReloadUrl;
                        // The web view opens only for a non-null, non-empty reload URL, with the
                        // title extra set to the empty string. A null result or an empty URL just
                        // leaves the loading container hidden.
                        if (!(reloadUrl == null || reloadUrl.length() == 0)) {
                            Intent intent = new Intent(prepaidTopupActivity, WebviewActivity.class);
                            intent.putExtra("INTENT_WEBVIEW_URL", repoResult.telcoReloadUrl);
                            intent.putExtra("INTENT_WEBVIEW_TITLE", "");
                            prepaidTopupActivity.startActivity(intent);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    prepaidTopupActivity.getLoadingContainer().setVisibility(0);
                    return;
                } else {
                    prepaidTopupActivity.getLoadingContainer().setVisibility(8);
                    return;
                }
            }
            case 8: {
                SelectTelcoActivity selectTelcoActivity = (SelectTelcoActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultId = SelectTelcoActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(selectTelcoActivity, "this$0");
                // Only status 0 is handled; every other status leaves the screen unchanged.
                if (ResourceStatus.code(resource.status) != 0) {
                    return;
                }
                RepoResult.SelectTelcoResult repoResult = (RepoResult.SelectTelcoResult) resource.data;
                if (repoResult != null) {
                    List<GetToopProductsResponse> list = repoResult.telcoPaymentProducts;
                    // A null product list returns before any adapter is made, so a list already on
                    // screen stays as it was.
                    if (list == null) {
                        return;
                    }
                    // Each emission replaces the adapter with a new TelcoAdapter over the list,
                    // wired to a SelectTelcoResultHandler that holds the activity. The layout
                    // manager is set again each time.
                    selectTelcoActivity.telcoAdapter = new TelcoAdapter(selectTelcoActivity, list, new SelectTelcoResultHandler(selectTelcoActivity));
                    ((RecyclerView) selectTelcoActivity.telcoList.getValue()).setAdapter(selectTelcoActivity.telcoAdapter);
                    ((RecyclerView) selectTelcoActivity.telcoList.getValue()).setLayoutManager(new LinearLayoutManager(selectTelcoActivity, 1, false));
                    return;
                }
                return;
            }
            case 9: {
                VerifyPhoneActivity verifyPhoneActivity = (VerifyPhoneActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultIndex = VerifyPhoneActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(verifyPhoneActivity, "this$0");
                int ordinal = ResourceStatus.code(resource.status);
                // Status 1 toasts String.valueOf(resource.message), which shows the text "null"
                // for a null message. Status 2 and any other code are ignored.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        return;
                    }
                    Toast.makeText(verifyPhoneActivity, String.valueOf(resource.message), 1).show();
                    return;
                }
                RepoResult.ProfileResult repoResult = (RepoResult.ProfileResult) resource.data;
                if (repoResult != null) {
                    GetCSPhoneNumberResponse getCSPhoneNumberResponse = repoResult.csPhoneNumber;
                    if (getCSPhoneNumberResponse == null) {
                        return;
                    }
                    // The WhatsApp button shows only for a non-empty phone text. An empty text
                    // sets it GONE and binds no click.
                    if (getCSPhoneNumberResponse.getText().length() > 0) {
                        verifyPhoneActivity.getWhatsappButton().setVisibility(0);
                        String text = repoResult.csPhoneNumber.getText();
                        ImageButton whatsappButton = verifyPhoneActivity.getWhatsappButton();
                        Intrinsics.checkNotNullExpressionValue(whatsappButton, "ibWhatsapp");
                        // The phone text read at this emission is handed to the listener together
                        // with the activity, so a later emission binds a new listener with its own
                        // text.
                        ClickBinder.bindClick(whatsappButton, new WhatsAppClickListener2(text, verifyPhoneActivity));
                        return;
                    }
                    verifyPhoneActivity.getWhatsappButton().setVisibility(8);
                    return;
                }
                return;
            }
            case 10: {
                AddPropertyActivity addPropertyActivity = (AddPropertyActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultFlags = AddPropertyActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(addPropertyActivity, "this$0");
                int ordinal = ResourceStatus.code(resource.status);
                // Status 0 with projects shows the list and enables the search field. Status 2
                // disables the field while loading. Status 1 hides the list and the loading views
                // but does not re-enable the field.
                if (ordinal == 0) {
                    RepoResult.GetUserInfo3Result repoResult = (RepoResult.GetUserInfo3Result) resource.data;
                    // A result without projects returns with the views as they were.
                    if (repoResult != null && repoResult.projects != null) {
                        addPropertyActivity.getRvPropertyList().setVisibility(0);
                        addPropertyActivity.getEtFindProperty().setEnabled(true);
                        addPropertyActivity.getOverlayLoading().setVisibility(8);
                        addPropertyActivity.getProgressBar().setVisibility(8);
                        List<GetProjectListResponse> projects = repoResult.projects;
                        // The same projects list is passed as both list arguments of
                        // PropertyProjectAdapter. The adapter is stored in the activity's
                        // presenter field and set on the list.
                        addPropertyActivity.presenter = new PropertyProjectAdapter(addPropertyActivity, projects, projects);
                        addPropertyActivity.getRvPropertyList().setAdapter(addPropertyActivity.presenter);
                        addPropertyActivity.getRvPropertyList().setLayoutManager(new LinearLayoutManager(addPropertyActivity.getRvPropertyList().getContext(), 1, false));
                        return;
                    }
                    return;
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    addPropertyActivity.getOverlayLoading().setVisibility(0);
                    addPropertyActivity.getProgressBar().setVisibility(0);
                    addPropertyActivity.getEtFindProperty().setEnabled(false);
                    addPropertyActivity.getRvPropertyList().setVisibility(8);
                    return;
                } else {
                    addPropertyActivity.getRvPropertyList().setVisibility(8);
                    addPropertyActivity.getOverlayLoading().setVisibility(8);
                    addPropertyActivity.getProgressBar().setVisibility(8);
                    return;
                }
            }
            case 11: {
                BankInSlipActivity bankInSlipActivity = (BankInSlipActivity) this.target;
                Resource resource = (Resource) obj;
                int initialState = BankInSlipActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(bankInSlipActivity, "this$0");
                int ordinal = ResourceStatus.code(resource.status);
                // Status 1 toasts resource.message; status 2 and any other code do nothing.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        return;
                    }
                    Toast.makeText(bankInSlipActivity, resource.message, 1).show();
                    return;
                }
                RepoResult.BankInSlipResult repoResult = (RepoResult.BankInSlipResult) resource.data;
                if (repoResult != null) {
                    BankInSlipViewResponse bankInSlipViewResponse = repoResult.bankInSlipView;
                    if (bankInSlipViewResponse == null) {
                        return;
                    }
                    // This response is judged by its errorstatus field, and "1" is the value that
                    // applies the button and description settings. Anything else toasts
                    // errormessage.
                    if (Intrinsics.areEqual(bankInSlipViewResponse.getErrorstatus(), "1")) {
                        // Button text, text color and tint come first, then the description text
                        // and color. Each color falls back to a resource color when its string is
                        // exactly empty.
                        bankInSlipActivity.getUploadButton().setText(repoResult.bankInSlipView.getDescription1());
                        if (!Intrinsics.areEqual(repoResult.bankInSlipView.getDescription1textcolor(), "")) {
                            bankInSlipActivity.getUploadButton().setTextColor(Color.parseColor(repoResult.bankInSlipView.getDescription1textcolor()));
                        } else {
                            bankInSlipActivity.getUploadButton().setTextColor(ContextCompat.getColor(bankInSlipActivity, R.color.default_white));
                        }
                        if (!Intrinsics.areEqual(repoResult.bankInSlipView.getDescription1backgroundcolor(), "")) {
                            bankInSlipActivity.getUploadButton().getBackground().setTint(Color.parseColor(repoResult.bankInSlipView.getDescription1backgroundcolor()));
                        } else {
                            bankInSlipActivity.getUploadButton().getBackground().setTint(ContextCompat.getColor(bankInSlipActivity, R.color.default_button_blue));
                        }
                        bankInSlipActivity.getDescriptionText().setText(repoResult.bankInSlipView.getDescription2());
                        if (!Intrinsics.areEqual(repoResult.bankInSlipView.getDescription2textcolor(), "")) {
                            bankInSlipActivity.getDescriptionText().setTextColor(Color.parseColor(repoResult.bankInSlipView.getDescription2textcolor()));
                            return;
                        } else {
                            bankInSlipActivity.getDescriptionText().setTextColor(ContextCompat.getColor(bankInSlipActivity, R.color.default_BIS_text_grey));
                            return;
                        }
                    }
                    Toast.makeText(bankInSlipActivity, repoResult.bankInSlipView.getErrormessage(), 1).show();
                    return;
                }
                return;
            }
            case 12: {
                BankInSlipViewByIDNewActivity bankInSlipViewByIDNewActivity = (BankInSlipViewByIDNewActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultFlag = BankInSlipViewByIDNewActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(bankInSlipViewByIDNewActivity, "this$0");
                // Status 2 shows the loading layout and hides the content. Status 1, and a success
                // whose file list is empty, both reach the hideLoading call at the end of this
                // case.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            return;
                        }
                        ((ProgressBar) bankInSlipViewByIDNewActivity.loadingProgress.getValue()).setVisibility(0);
                        ((ConstraintLayout) bankInSlipViewByIDNewActivity.loadingLayout.getValue()).setVisibility(0);
                        ((ConstraintLayout) bankInSlipViewByIDNewActivity.contentLayout.getValue()).setVisibility(8);
                        return;
                    }
                } else {
                    RepoResult.BankInSlipResult repoResult = (RepoResult.BankInSlipResult) resource.data;
                    // A null result or a missing detail returns before hideLoading, so the views
                    // stay as the previous status left them.
                    if (repoResult == null || repoResult.bankInSlipViewById == null) {
                        return;
                    }
                    bankInSlipViewByIDNewActivity.hideLoading();
                    // Status colors follow the same rule as elsewhere: a non-empty string is
                    // parsed, and an empty one uses a resource color. The background is mutated
                    // before tinting, so the tint goes to this view's own drawable and not to
                    // state shared with other views that use the same resource.
                    if (!Intrinsics.areEqual(repoResult.bankInSlipViewById.getStatuscolorcode(), "")) {
                        bankInSlipViewByIDNewActivity.getStatusText().setTextColor(Color.parseColor(repoResult.bankInSlipViewById.getStatuscolorcode()));
                    } else {
                        bankInSlipViewByIDNewActivity.getStatusText().setTextColor(ContextCompat.getColor(bankInSlipViewByIDNewActivity, R.color.default_text_grey));
                    }
                    if (!Intrinsics.areEqual(repoResult.bankInSlipViewById.getStatusbackgroundcolorcode(), "")) {
                        bankInSlipViewByIDNewActivity.getStatusText().getBackground().mutate().setTint(Color.parseColor(repoResult.bankInSlipViewById.getStatusbackgroundcolorcode()));
                    } else {
                        bankInSlipViewByIDNewActivity.getStatusText().getBackground().mutate().setTint(ContextCompat.getColor(bankInSlipViewByIDNewActivity, R.color.default_white));
                    }
                    bankInSlipViewByIDNewActivity.getStatusText().setText(repoResult.bankInSlipViewById.getStatusDscp());
                    ((TextView) bankInSlipViewByIDNewActivity.refNoText.getValue()).setText(repoResult.bankInSlipViewById.getRefno());
                    ((TextView) bankInSlipViewByIDNewActivity.dateEntryText.getValue()).setText(repoResult.bankInSlipViewById.getDateentry());
                    ((TextView) bankInSlipViewByIDNewActivity.bankInfoText.getValue()).setText(repoResult.bankInSlipViewById.getBankinfo());
                    ((TextView) bankInSlipViewByIDNewActivity.amountText.getValue()).setText(repoResult.bankInSlipViewById.getAmount());
                    ((TextView) bankInSlipViewByIDNewActivity.remarksText.getValue()).setText(repoResult.bankInSlipViewById.getRemarks());
                    ((TextView) bankInSlipViewByIDNewActivity.lotNoText.getValue()).setText(repoResult.bankInSlipViewById.getLotno());
                    if (!repoResult.bankInSlipViewById.getLists().isEmpty()) {
                        // Only the first four entries are kept, in list order, in the four file
                        // name fields; entries from index 4 on are skipped. Fields for indexes the
                        // list does not reach are not assigned here and keep their earlier value,
                        // which the slot checks below then read.
                        int size = repoResult.bankInSlipViewById.getLists().size();
                        for (int index = 0; index < size; index++) {
                            // The name is stored as received. The ".pdf" tests below lowercase it
                            // with Locale.ROOT, so they behave the same everywhere.
                            String storedName = repoResult.bankInSlipViewById.getLists().get(index).getFileName();
                            Intrinsics.checkNotNullExpressionValue(storedName, "getFileName()");
                            if (index == 0) {
                                bankInSlipViewByIDNewActivity.firstFileName = storedName;
                            } else if (index == 1) {
                                bankInSlipViewByIDNewActivity.secondFileName = storedName;
                            } else if (index == 2) {
                                bankInSlipViewByIDNewActivity.thirdFileName = storedName;
                            } else if (index == 3) {
                                bankInSlipViewByIDNewActivity.fourthFileName = storedName;
                            }
                        }
                        // All four slots run the same steps. A null name sets the slot INVISIBLE
                        // (4), which keeps its space in the layout. Otherwise the slot shows, and
                        // its name decides between the pdf icon and loading the name itself as an
                        // image.
                        if (bankInSlipViewByIDNewActivity.firstFileName != null) {
                            ((ConstraintLayout) bankInSlipViewByIDNewActivity.firstFileLayout.getValue()).setVisibility(0);
                            String fileName = bankInSlipViewByIDNewActivity.firstFileName;
                            Intrinsics.checkNotNull(fileName);
                            String lowerCaseName = fileName.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCaseName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            // This is a substring test, not a suffix test. "scan.PDF" matches
                            // after lowercasing, and so does "a.pdf.jpg". The pdf path hides the
                            // slot's progress bar at once and shows a bundled icon cached with
                            // DiskCacheStrategy.ALL.
                            if (StringsKt.contains(lowerCaseName, ".pdf", false)) {
                                ((ProgressBar) bankInSlipViewByIDNewActivity.firstFileProgress.getValue()).setVisibility(8);
                                ((RequestBuilder) Glide.with(bankInSlipViewByIDNewActivity).load(Integer.valueOf(R.drawable.pdf_icon)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(bankInSlipViewByIDNewActivity.getFirstFileImage());
                                // The listener class and the int passed with the activity differ
                                // by slot and by pdf or image path; keep each pairing as it is
                                // when changing one slot.
                                bankInSlipViewByIDNewActivity.getFirstFileImage().setOnClickListener(new BankInSlipClickListener(bankInSlipViewByIDNewActivity, 0));
                            } else {
                                // Glide.with(activity) ties the request to the activity's
                                // lifecycle, so Glide clears it when the activity is destroyed.
                                RequestManager requestManager = Glide.with(bankInSlipViewByIDNewActivity);
                                String imageName = bankInSlipViewByIDNewActivity.firstFileName;
                                Intrinsics.checkNotNull(imageName);
                                // The stored name, as received, is the load source for Glide. Image slots
                                // also get a progress callback, which the pdf path does not.
                                ((RequestBuilder) requestManager.load(imageName).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new BankInSlipProgressCallbackH(bankInSlipViewByIDNewActivity)).into(bankInSlipViewByIDNewActivity.getFirstFileImage());
                                bankInSlipViewByIDNewActivity.getFirstFileImage().setOnClickListener(new SlipViewFileClickListener(bankInSlipViewByIDNewActivity, 2));
                            }
                        } else {
                            ((ConstraintLayout) bankInSlipViewByIDNewActivity.firstFileLayout.getValue()).setVisibility(4);
                        }
                        if (bankInSlipViewByIDNewActivity.secondFileName != null) {
                            ((ConstraintLayout) bankInSlipViewByIDNewActivity.secondFileLayout.getValue()).setVisibility(0);
                            String fileName = bankInSlipViewByIDNewActivity.secondFileName;
                            Intrinsics.checkNotNull(fileName);
                            String lowerCaseName = fileName.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCaseName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            if (StringsKt.contains(lowerCaseName, ".pdf", false)) {
                                ((ProgressBar) bankInSlipViewByIDNewActivity.secondFileProgress.getValue()).setVisibility(8);
                                ((RequestBuilder) Glide.with(bankInSlipViewByIDNewActivity).load(Integer.valueOf(R.drawable.pdf_icon)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(bankInSlipViewByIDNewActivity.getSecondFileImage());
                                bankInSlipViewByIDNewActivity.getSecondFileImage().setOnClickListener(new SlipViewFileClickListener(bankInSlipViewByIDNewActivity, 1));
                            } else {
                                RequestManager requestManager = Glide.with(bankInSlipViewByIDNewActivity);
                                String imageName = bankInSlipViewByIDNewActivity.secondFileName;
                                Intrinsics.checkNotNull(imageName);
                                ((RequestBuilder) requestManager.load(imageName).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new BankInSlipProgressCallbackI(bankInSlipViewByIDNewActivity)).into(bankInSlipViewByIDNewActivity.getSecondFileImage());
                                bankInSlipViewByIDNewActivity.getSecondFileImage().setOnClickListener(new BankInSlipClickListener(bankInSlipViewByIDNewActivity, 1));
                            }
                        } else {
                            ((ConstraintLayout) bankInSlipViewByIDNewActivity.secondFileLayout.getValue()).setVisibility(4);
                        }
                        // The third slot repeats the same steps, with progress callback J on the
                        // image path.
                        if (bankInSlipViewByIDNewActivity.thirdFileName != null) {
                            ((ConstraintLayout) bankInSlipViewByIDNewActivity.thirdFileLayout.getValue()).setVisibility(0);
                            String fileName = bankInSlipViewByIDNewActivity.thirdFileName;
                            Intrinsics.checkNotNull(fileName);
                            String lowerCaseName = fileName.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCaseName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            if (StringsKt.contains(lowerCaseName, ".pdf", false)) {
                                ((ProgressBar) bankInSlipViewByIDNewActivity.thirdFileProgress.getValue()).setVisibility(8);
                                ((RequestBuilder) Glide.with(bankInSlipViewByIDNewActivity).load(Integer.valueOf(R.drawable.pdf_icon)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(bankInSlipViewByIDNewActivity.getThirdFileImage());
                                bankInSlipViewByIDNewActivity.getThirdFileImage().setOnClickListener(new SlipViewClickListener(bankInSlipViewByIDNewActivity, 0));
                            } else {
                                RequestManager requestManager = Glide.with(bankInSlipViewByIDNewActivity);
                                String imageName = bankInSlipViewByIDNewActivity.thirdFileName;
                                Intrinsics.checkNotNull(imageName);
                                ((RequestBuilder) requestManager.load(imageName).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new BankInSlipProgressCallbackJ(bankInSlipViewByIDNewActivity)).into(bankInSlipViewByIDNewActivity.getThirdFileImage());
                                bankInSlipViewByIDNewActivity.getThirdFileImage().setOnClickListener(new SlipViewFileClickListener(bankInSlipViewByIDNewActivity, 0));
                            }
                        } else {
                            ((ConstraintLayout) bankInSlipViewByIDNewActivity.thirdFileLayout.getValue()).setVisibility(4);
                        }
                        // The fourth slot repeats the same steps, with progress callback K. Both
                        // of its paths return directly, since nothing follows it.
                        if (bankInSlipViewByIDNewActivity.fourthFileName != null) {
                            ((ConstraintLayout) bankInSlipViewByIDNewActivity.fourthFileLayout.getValue()).setVisibility(0);
                            String fileName = bankInSlipViewByIDNewActivity.fourthFileName;
                            Intrinsics.checkNotNull(fileName);
                            String lowerCaseName = fileName.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCaseName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            if (StringsKt.contains(lowerCaseName, ".pdf", false)) {
                                ((ProgressBar) bankInSlipViewByIDNewActivity.fourthFileProgress.getValue()).setVisibility(8);
                                ((RequestBuilder) Glide.with(bankInSlipViewByIDNewActivity).load(Integer.valueOf(R.drawable.pdf_icon)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(bankInSlipViewByIDNewActivity.getFourthFileImage());
                                bankInSlipViewByIDNewActivity.getFourthFileImage().setOnClickListener(new BankInSlipClickListener(bankInSlipViewByIDNewActivity, 2));
                                return;
                            }
                            RequestManager requestManager = Glide.with(bankInSlipViewByIDNewActivity);
                            String imageName = bankInSlipViewByIDNewActivity.fourthFileName;
                            Intrinsics.checkNotNull(imageName);
                            ((RequestBuilder) requestManager.load(imageName).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new BankInSlipProgressCallbackK(bankInSlipViewByIDNewActivity)).into(bankInSlipViewByIDNewActivity.getFourthFileImage());
                            bankInSlipViewByIDNewActivity.getFourthFileImage().setOnClickListener(new SlipViewClickListener(bankInSlipViewByIDNewActivity, 2));
                            return;
                        }
                        ((ConstraintLayout) bankInSlipViewByIDNewActivity.fourthFileLayout.getValue()).setVisibility(4);
                        return;
                    }
                }
                bankInSlipViewByIDNewActivity.hideLoading();
                return;
            }
            case 13: {
                CSSAddPropertyActivity cSSAddPropertyActivity = (CSSAddPropertyActivity) this.target;
                Resource resource = (Resource) obj;
                int initialState = CSSAddPropertyActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(cSSAddPropertyActivity, "this$0");
                // Status 1 re-enables the form and returns. Status 2 shows the loading overlay and
                // then still reaches hideCompanyInfo at the end of the case, so company info is
                // hidden while loading.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        cSSAddPropertyActivity.enableForm();
                        return;
                    }
                    if (ordinal != 2) {
                        return;
                    }
                    cSSAddPropertyActivity.getLoadingOverlay().setVisibility(0);
                    cSSAddPropertyActivity.getProgressBar().setVisibility(0);
                } else {
                    RepoResult.GetUserInfo3Result repoResult = (RepoResult.GetUserInfo3Result) resource.data;
                    if (repoResult == null) {
                        return;
                    }
                    Collection<?> companyInfos = repoResult.companyInfos;
                    // enableForm runs for any non-null result. When the company info list is null
                    // or empty, control goes on to hideCompanyInfo.
                    boolean isEmpty = companyInfos == null || companyInfos.isEmpty();
                    cSSAddPropertyActivity.enableForm();
                    if (!isEmpty) {
                        // Only the first company entry is shown. Each field's view is made visible
                        // and filled only when the field is not exactly empty; an empty field
                        // leaves its view untouched here.
                        if (!Intrinsics.areEqual(repoResult.companyInfos.get(0).getCompanyname(), "")) {
                            cSSAddPropertyActivity.getCompanyNameView().setVisibility(0);
                            cSSAddPropertyActivity.getCompanyNameView().setText(repoResult.companyInfos.get(0).getCompanyname());
                        }
                        if (!Intrinsics.areEqual(repoResult.companyInfos.get(0).getCompanyaddress(), "")) {
                            cSSAddPropertyActivity.getCompanyAddressView().setVisibility(0);
                            cSSAddPropertyActivity.getCompanyAddressView().setText(repoResult.companyInfos.get(0).getCompanyaddress());
                        }
                        // One phone number is shown: telno1 when it is non-empty, otherwise
                        // telno2. When both are empty the phone view is not changed.
                        if (!Intrinsics.areEqual(repoResult.companyInfos.get(0).getCompanytelno1(), "")) {
                            cSSAddPropertyActivity.getCompanyTelView().setVisibility(0);
                            cSSAddPropertyActivity.getCompanyTelView().setText(repoResult.companyInfos.get(0).getCompanytelno1());
                        } else if (!Intrinsics.areEqual(repoResult.companyInfos.get(0).getCompanytelno2(), "")) {
                            cSSAddPropertyActivity.getCompanyTelView().setVisibility(0);
                            cSSAddPropertyActivity.getCompanyTelView().setText(repoResult.companyInfos.get(0).getCompanytelno2());
                        }
                        if (!Intrinsics.areEqual(repoResult.companyInfos.get(0).getCompanyemail(), "")) {
                            cSSAddPropertyActivity.getCompanyEmailView().setVisibility(0);
                            cSSAddPropertyActivity.getCompanyEmailView().setText(repoResult.companyInfos.get(0).getCompanyemail());
                        }
                        if (!Intrinsics.areEqual(repoResult.companyInfos.get(0).getCompanyremarks(), "")) {
                            cSSAddPropertyActivity.getCompanyRemarksView().setVisibility(0);
                            cSSAddPropertyActivity.getCompanyRemarksView().setText(repoResult.companyInfos.get(0).getCompanyremarks());
                        }
                        return;
                    }
                }
                cSSAddPropertyActivity.hideCompanyInfo();
                return;
            }
            case 14: {
                CommunityNewsActivity communityNewsActivity = (CommunityNewsActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultIndex = CommunityNewsActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(communityNewsActivity, "this$0");
                // Status 2 shows the loading overlay and hides the empty view and the list. Status
                // 1 shows the no-news state and toasts resource.message.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            return;
                        }
                        communityNewsActivity.getLoadingOverlay().setVisibility(0);
                        communityNewsActivity.getLoadingSpinner().setVisibility(0);
                        communityNewsActivity.getEmptyView().setVisibility(8);
                        communityNewsActivity.getNewsList().setVisibility(8);
                        return;
                    }
                    communityNewsActivity.showNoNews();
                    Toast.makeText(communityNewsActivity, resource.message, 1).show();
                    return;
                }
                RepoResult.NewsBulletinResult repoResult = (RepoResult.NewsBulletinResult) resource.data;
                if (repoResult == null) {
                    return;
                }
                NewsBulletinResponse newsBulletinResponse = repoResult.newsBulletin;
                if (newsBulletinResponse == null) {
                    return;
                }
                // This response is judged by its status field. "1" with items fills the list, and
                // "1" with no items shows the no-news state without a toast. Any other status
                // shows no-news and toasts errormessage.
                if (Intrinsics.areEqual(newsBulletinResponse.getStatus(), "1")) {
                    if (!repoResult.newsBulletin.getCommunitynews().isEmpty()) {
                        communityNewsActivity.getNewsList().setVisibility(0);
                        communityNewsActivity.getEmptyView().setVisibility(8);
                        communityNewsActivity.getLoadingOverlay().setVisibility(8);
                        communityNewsActivity.getLoadingSpinner().setVisibility(8);
                        List<CommunityNews> communitynews = repoResult.newsBulletin.getCommunitynews();
                        // A new CommunityNewsAdapter replaces any earlier one on each successful
                        // emission and is kept in the activity's field.
                        communityNewsActivity.newsAdapter = new CommunityNewsAdapter(communityNewsActivity, communitynews);
                        communityNewsActivity.getNewsList().setAdapter(communityNewsActivity.newsAdapter);
                        communityNewsActivity.getNewsList().setLayoutManager(new LinearLayoutManager(communityNewsActivity.getNewsList().getContext(), 1, false));
                        communityNewsActivity.getNewsList().setNestedScrollingEnabled(false);
                        return;
                    }
                    communityNewsActivity.showNoNews();
                    return;
                }
                communityNewsActivity.showNoNews();
                Toast.makeText(communityNewsActivity, repoResult.newsBulletin.getErrormessage(), 1).show();
                return;
            }
            case 15: {
                EmergencyContactActivity emergencyContactActivity = (EmergencyContactActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultPosition = EmergencyContactActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(emergencyContactActivity, "this$0");
                // Every handled status sets the same four views (list, overlay, progress bar and
                // no-content text) to VISIBLE or GONE. Status 1 hides all four and toasts
                // resource.message.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal == 0) {
                    RepoResult.EmergencyContactResult repoResult = (RepoResult.EmergencyContactResult) resource.data;
                    if (repoResult != null && repoResult.emergencyContact != null) {
                        Collection<? extends ContactGroup> contactGroup = repoResult.emergencyContact.getContactGroup();
                        // Null or empty contact groups show the no-content text instead of the
                        // list. A null result or a missing emergency contact part changes nothing.
                        if (!(contactGroup == null || contactGroup.isEmpty())) {
                            emergencyContactActivity.getRvEmergencyContactParent().setVisibility(0);
                            emergencyContactActivity.getOverlayLoading().setVisibility(8);
                            emergencyContactActivity.getPbLoading().setVisibility(8);
                            emergencyContactActivity.getTvNoContentAvailable().setVisibility(8);
                            List<ContactGroup> groups = repoResult.emergencyContact.getContactGroup();
                            // The activity is passed both as the context and as the adapter's
                            // third argument.
                            emergencyContactActivity.contactGroupAdapter = new ContactGroupAdapter(emergencyContactActivity, groups, emergencyContactActivity);
                            emergencyContactActivity.getRvEmergencyContactParent().setAdapter(emergencyContactActivity.contactGroupAdapter);
                            emergencyContactActivity.getRvEmergencyContactParent().setLayoutManager(new LinearLayoutManager(emergencyContactActivity.getRvEmergencyContactParent().getContext(), 1, false));
                            return;
                        }
                        emergencyContactActivity.getRvEmergencyContactParent().setVisibility(8);
                        emergencyContactActivity.getOverlayLoading().setVisibility(8);
                        emergencyContactActivity.getPbLoading().setVisibility(8);
                        emergencyContactActivity.getTvNoContentAvailable().setVisibility(0);
                        return;
                    }
                    return;
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    emergencyContactActivity.getRvEmergencyContactParent().setVisibility(8);
                    emergencyContactActivity.getOverlayLoading().setVisibility(0);
                    emergencyContactActivity.getPbLoading().setVisibility(0);
                    emergencyContactActivity.getTvNoContentAvailable().setVisibility(8);
                    return;
                } else {
                    emergencyContactActivity.getRvEmergencyContactParent().setVisibility(8);
                    emergencyContactActivity.getOverlayLoading().setVisibility(8);
                    emergencyContactActivity.getPbLoading().setVisibility(8);
                    emergencyContactActivity.getTvNoContentAvailable().setVisibility(8);
                    Toast.makeText(emergencyContactActivity, resource.message, 1).show();
                    return;
                }
            }
            case 16: {
                MessageFragment messageFragment = (MessageFragment) this.target;
                Resource resource = (Resource) obj;
                int defaultCode = MessageFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(messageFragment, "this$0");
                // srlContainer, rvMessage, pbLoading and overlayLoading are read again at each use
                // and checked for null. A null one throws an uninitialized-property exception
                // naming that field, so the fragment's views must be set up before any emission
                // arrives.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal == 0) {
                    RepoResult.MessageResult repoResult = (RepoResult.MessageResult) resource.data;
                    if (repoResult == null) {
                        return;
                    }
                    SwipeRefreshLayout swipeRefreshLayout = messageFragment.srlContainer;
                    if (swipeRefreshLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("srlContainer");
                        throw null;
                    }
                    // Any non-null result ends an active pull-to-refresh, and this happens before
                    // the notifications part is checked. The refresh spinner therefore stops even
                    // when that part is missing.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    GetNotification2Response getNotification2Response = repoResult.notifications;
                    if (getNotification2Response == null) {
                        return;
                    }
                    Collection<? extends MessageTag> messageTag = getNotification2Response.getMessageTag();
                    // Null or empty message tags only hide loading, and the list keeps whatever
                    // adapter it already had.
                    if (messageTag == null || messageTag.isEmpty()) {
                        messageFragment.hideLoading();
                        return;
                    }
                    messageFragment.hideLoading();
                    // requireContext() throws IllegalStateException when the fragment is not
                    // attached, so an emission that reaches here after detach fails. The fragment
                    // fills all three listener arguments.
                    MessageParentAdapter messageParentAdapter = new MessageParentAdapter(messageFragment.requireContext(), repoResult.notifications.getMessageTag(), messageFragment, messageFragment, messageFragment);
                    RecyclerView recyclerView = messageFragment.rvMessage;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvMessage");
                        throw null;
                    }
                    recyclerView.setAdapter(messageParentAdapter);
                    RecyclerView layoutTarget = messageFragment.rvMessage;
                    if (layoutTarget == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvMessage");
                        throw null;
                    }
                    // The returned context is not used: the call acts only as the attached check,
                    // and the layout manager takes the list's own context.
                    messageFragment.requireContext();
                    layoutTarget.setLayoutManager(new LinearLayoutManager(layoutTarget.getContext(), 1, false));
                    RecyclerView scrollTarget = messageFragment.rvMessage;
                    if (scrollTarget == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvMessage");
                        throw null;
                    }
                    scrollTarget.setNestedScrollingEnabled(false);
                    SwipeRefreshLayout refreshContainer = messageFragment.srlContainer;
                    if (refreshContainer != null) {
                        // The child scroll-up callback lets SwipeRefreshLayout ask whether the
                        // message list can still scroll up; a pull starts a refresh only when that
                        // answer is false. The callback is set again on each successful emission.
                        refreshContainer.setOnChildScrollUpCallback(new VisitorScrollUpChecker(messageFragment));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("srlContainer");
                        throw null;
                    }
                } else if (ordinal == 1) {
                    // For status 1 an active pull-to-refresh is stopped and the full-screen
                    // loading is left as it is; hideLoading runs only when no refresh is active.
                    SwipeRefreshLayout swipeRefreshLayout = messageFragment.srlContainer;
                    if (swipeRefreshLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("srlContainer");
                        throw null;
                    } else if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    } else {
                        messageFragment.hideLoading();
                        return;
                    }
                } else if (ordinal != 2) {
                    return;
                } else {
                    SwipeRefreshLayout swipeRefreshLayout = messageFragment.srlContainer;
                    if (swipeRefreshLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("srlContainer");
                        throw null;
                    } else if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(true);
                        return;
                    } else {
                        View loadingView = messageFragment.pbLoading;
                        if (loadingView != null) {
                            loadingView.setVisibility(0);
                            View overlayView = messageFragment.overlayLoading;
                            if (overlayView != null) {
                                overlayView.setVisibility(0);
                                RecyclerView recyclerView = messageFragment.rvMessage;
                                if (recyclerView != null) {
                                    recyclerView.setVisibility(8);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("rvMessage");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("overlayLoading");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pbLoading");
                            throw null;
                        }
                    }
                }
            }
            case 17: {
                PropertyActivity propertyActivity = (PropertyActivity) this.target;
                Resource resource = (Resource) obj;
                int zeroValue = PropertyActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(propertyActivity, "this$0");
                // Status 2 and 1 both check the swipe refresh first. With a pull in progress they
                // only set refreshing to true or false; otherwise they switch the overlay, list
                // and empty views.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            return;
                        }
                        if (propertyActivity.getSwipeRefresh().isRefreshing()) {
                            propertyActivity.getSwipeRefresh().setRefreshing(true);
                            return;
                        }
                        propertyActivity.getLoadingOverlay().setVisibility(0);
                        propertyActivity.getPropertyList().setVisibility(8);
                        propertyActivity.getEmptyView().setVisibility(8);
                        propertyActivity.getEmptyMessage().setVisibility(8);
                        return;
                    } else if (propertyActivity.getSwipeRefresh().isRefreshing()) {
                        propertyActivity.getSwipeRefresh().setRefreshing(false);
                        return;
                    } else {
                        propertyActivity.getPropertyList().setVisibility(8);
                        propertyActivity.getLoadingOverlay().setVisibility(8);
                        propertyActivity.getEmptyView().setVisibility(8);
                        propertyActivity.getEmptyMessage().setVisibility(8);
                        return;
                    }
                } else {
                    RepoResult.GetUserInfo3Result repoResult = (RepoResult.GetUserInfo3Result) resource.data;
                    if (repoResult != null) {
                        // Any non-null result ends a running pull-to-refresh before the user info
                        // list chooses between the empty state and the list.
                        if (propertyActivity.getSwipeRefresh().isRefreshing()) {
                            propertyActivity.getSwipeRefresh().setRefreshing(false);
                        }
                        Collection<? extends GetUserInfo3Response> userInfos = repoResult.userInfos;
                        // Null or empty user infos show the empty view and its message. Otherwise
                        // a new PropertyAdapter gets the activity as the context and as two
                        // further arguments.
                        if (userInfos == null || userInfos.isEmpty()) {
                            propertyActivity.getPropertyList().setVisibility(8);
                            propertyActivity.getLoadingOverlay().setVisibility(8);
                            propertyActivity.getEmptyView().setVisibility(0);
                            propertyActivity.getEmptyMessage().setVisibility(0);
                        } else {
                            propertyActivity.getPropertyList().setVisibility(0);
                            propertyActivity.getLoadingOverlay().setVisibility(8);
                            propertyActivity.getEmptyView().setVisibility(8);
                            propertyActivity.getEmptyMessage().setVisibility(8);
                            List<GetUserInfo3Response> userInfoList = repoResult.userInfos;
                            propertyActivity.propertyAdapter = new PropertyAdapter(propertyActivity, userInfoList, propertyActivity, propertyActivity);
                            propertyActivity.getPropertyList().setAdapter(propertyActivity.propertyAdapter);
                            propertyActivity.getPropertyList().setLayoutManager(new LinearLayoutManager(propertyActivity.getPropertyList().getContext(), 1, false));
                        }
                        // This block runs after the list block and sets the list VISIBLE and the
                        // empty views GONE. When default-property data is present it therefore
                        // overrides the empty state chosen above, even for an empty user info
                        // list.
                        if (repoResult.userDefaultProperties != null) {
                            propertyActivity.getLoadingOverlay().setVisibility(8);
                            propertyActivity.getPropertyList().setVisibility(0);
                            propertyActivity.getEmptyView().setVisibility(8);
                            propertyActivity.getEmptyMessage().setVisibility(8);
                            // The three status values are stored on the activity and then drive
                            // the dialog. Status code "1" shows the header image with a check
                            // icon; any other value hides the image and gives the header the
                            // default text color.
                            propertyActivity.statusCode = repoResult.userDefaultProperties.getStatuscode();
                            propertyActivity.statusHeader = repoResult.userDefaultProperties.getStatusheader();
                            propertyActivity.statusMessage = repoResult.userDefaultProperties.getStatusmessage();
                            if (Intrinsics.areEqual(propertyActivity.statusCode, "1")) {
                                View inflate = LayoutInflater.from(propertyActivity).inflate(R.layout.change_default_property_dialog, null);
                                // The window background is set to ColorDrawable(0), a fully
                                // transparent color, so only the inflated layout draws.
                                // Intrinsics.checkNotNull throws if the dialog has no window.
                                Dialog create = new AlertDialog.Builder(propertyActivity).setView(inflate).create();
                                Window window = create.getWindow();
                                Intrinsics.checkNotNull(window);
                                window.setBackgroundDrawable(new ColorDrawable(0));
                                ImageView imageView = (ImageView) inflate.findViewById(R.id.ivStatusHeader);
                                TextView headerText = (TextView) inflate.findViewById(R.id.tvStatusHeader);
                                TextView messageText = (TextView) inflate.findViewById(R.id.tvStatusMessage);
                                TextView closeText = (TextView) inflate.findViewById(R.id.tvClose);
                                headerText.setText(propertyActivity.statusHeader);
                                messageText.setText(propertyActivity.statusMessage);
                                imageView.setVisibility(0);
                                ((RequestBuilder) Glide.with(propertyActivity).load(Integer.valueOf(R.drawable.ic_check)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
                                closeText.setOnClickListener(new DialogClickListener(propertyActivity, create, 4));
                                // The dialog is shown and then made non-cancelable, so the back
                                // button and touches outside do not close it; closing is left to
                                // the listener on the close text.
                                create.show();
                                create.setCancelable(false);
                                create.setCanceledOnTouchOutside(false);
                            } else {
                                View inflate = LayoutInflater.from(propertyActivity).inflate(R.layout.change_default_property_dialog, null);
                                Dialog create = new AlertDialog.Builder(propertyActivity).setView(inflate).create();
                                Window window = create.getWindow();
                                Intrinsics.checkNotNull(window);
                                window.setBackgroundDrawable(new ColorDrawable(0));
                                ImageView imageView = (ImageView) inflate.findViewById(R.id.ivStatusHeader);
                                TextView headerText = (TextView) inflate.findViewById(R.id.tvStatusHeader);
                                TextView messageText = (TextView) inflate.findViewById(R.id.tvStatusMessage);
                                TextView closeText = (TextView) inflate.findViewById(R.id.tvClose);
                                headerText.setText(propertyActivity.statusHeader);
                                headerText.setTextColor(ContextCompat.getColor(propertyActivity, R.color.default_text_color));
                                messageText.setText(propertyActivity.statusMessage);
                                imageView.setVisibility(8);
                                // This path uses a different listener class and int than the path
                                // for status code "1".
                                closeText.setOnClickListener(new ActionClickListener(propertyActivity, create, 2));
                                create.show();
                                create.setCancelable(false);
                                create.setCanceledOnTouchOutside(false);
                            }
                        }
                        // Deletion results are handled last: status code "1" calls refreshData on
                        // the activity, and anything else toasts statusdscp. One result can carry
                        // both default-property and deletion parts, so a single emission can show
                        // a dialog and also trigger a refresh or a toast.
                        DeleteUserProperty2Repsonse deleteUserProperty2Repsonse = repoResult.deleteUserProperties;
                        if (deleteUserProperty2Repsonse != null) {
                            if (Intrinsics.areEqual(deleteUserProperty2Repsonse.getStatuscode(), "1")) {
                                propertyActivity.refreshData();
                                return;
                            } else {
                                Toast.makeText(propertyActivity, repoResult.deleteUserProperties.getStatusdscp(), 1).show();
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
            case 18: {
                StatementActivity statementActivity = (StatementActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultValue = StatementActivity.defaultValue;
                Intrinsics.checkNotNullParameter(statementActivity, "this$0");
                // Status 1 toasts resource.message. Status 2 and any other code are ignored, so
                // this screen gets no loading state from here.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        return;
                    }
                    Toast.makeText(statementActivity, resource.message, 1).show();
                    return;
                }
                RepoResult.StatementResult repoResult = (RepoResult.StatementResult) resource.data;
                if (repoResult == null) {
                    return;
                }
                StatementResponse statementResponse = repoResult.statement;
                if (statementResponse == null) {
                    return;
                }
                // With code "1" the four text views and the pay button text are filled from the
                // statement; any other code only toasts errordscp.
                if (Intrinsics.areEqual(statementResponse.getCode(), "1")) {
                    ((TextView) statementActivity.totalDueView.getValue()).setText(repoResult.statement.getDescription1());
                    ((TextView) statementActivity.summaryView.getValue()).setText(repoResult.statement.getDescription2());
                    ((TextView) statementActivity.currentOutstandingView.getValue()).setText(repoResult.statement.getCurrentoutstading());
                    ((TextView) statementActivity.historyView.getValue()).setText(repoResult.statement.getDescription4());
                    statementActivity.getPayNowButton().setText(repoResult.statement.getDescription5());
                    // The pay button text color uses the received string when it is non-empty and
                    // white otherwise.
                    if (!Intrinsics.areEqual(repoResult.statement.getPaynowtextcode(), "")) {
                        statementActivity.getPayNowButton().setTextColor(Color.parseColor(repoResult.statement.getPaynowtextcode()));
                    } else {
                        statementActivity.getPayNowButton().setTextColor(ContextCompat.getColor(statementActivity, R.color.default_white));
                    }
                    if (!Intrinsics.areEqual(repoResult.statement.getPaynowcolorcode(), "")) {
                        // A non-empty color string tints the button, but the button is enabled
                        // only when that string equals "#5A96F0" exactly, case included. Any other
                        // color, such as "#5a96f0", leaves it disabled. An empty string tints it
                        // grey and disables it.
                        statementActivity.getPayNowButton().getBackground().setTint(Color.parseColor(repoResult.statement.getPaynowcolorcode()));
                        statementActivity.getPayNowButton().setEnabled(Intrinsics.areEqual(repoResult.statement.getPaynowcolorcode(), "#5A96F0"));
                        return;
                    }
                    statementActivity.getPayNowButton().getBackground().setTint(ContextCompat.getColor(statementActivity, R.color.default_bg_profile_grey));
                    statementActivity.getPayNowButton().setEnabled(false);
                    return;
                }
                Toast.makeText(statementActivity, repoResult.statement.getErrordscp(), 1).show();
                return;
            }
            case 24: {
                VisitorDetailsActivity visitorDetailsActivity = (VisitorDetailsActivity) this.target;
                Resource resource = (Resource) obj;
                int defaultFlag = VisitorDetailsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(visitorDetailsActivity, "this$0");
                // Status 1 toasts resource.message; other non-zero statuses are ignored.
                int ordinal = ResourceStatus.code(resource.status);
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        return;
                    }
                    Toast.makeText(visitorDetailsActivity, resource.message, 1).show();
                    return;
                }
                RepoResult.GetUserInfo3Result repoResult = (RepoResult.GetUserInfo3Result) resource.data;
                if (repoResult == null || repoResult.subscriberName == null) {
                    return;
                }
                // The subscriber part is judged by its errorcode field. For "1" the subscriber
                // name is stored in the activity's propertyUnit field with no view change;
                // otherwise errordscp is toasted.
                if (Intrinsics.areEqual(repoResult.subscriberName.getErrorcode(), "1")) {
                    visitorDetailsActivity.propertyUnit = repoResult.subscriberName.getSubscribername();
                    return;
                }
                Toast.makeText(visitorDetailsActivity, repoResult.subscriberName.getErrordscp(), 1).show();
                return;
            }
        }
    }

    // Merged methods of Firebase and Android libraries' internals (the data-transport runtime's
    // critical section, a Tasks continuation, Firebase Messaging's topic sync, Crashlytics'
    // deferred analytics), kept verbatim in
    // build/pending/scheduling/jobs/ViewStateObserver.library-parts, out of the build: those internals are served
    // by no registry here.
}
