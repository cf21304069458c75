/*
 * Observes two result streams for the statement bill-payment screen, chosen by the mode given to
 * the constructor: mode 0 handles the statement list and any other mode handles the pay-now
 * response. For the list, it clears every bill's pay amount and selection, zeroes
 * AppSession.totalAmount, shows a zero total on a grey background and installs a new
 * BillPaymentAdapter. For pay-now, it reads the first payment-data entry and, depending on the
 * channel named in the response, fills activity fields and static AppSession values. It then
 * starts either the intent from AppSession.createPaymentIntent with request code 1 or
 * MOLPayActivity with 9999. Failures are shown as Toasts.
 */
package app.ui.callbacks;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.BillPaymentAdapter;
import app.payment.PaymentResultReceiver;
import app.plot.AppSession;
import app.repo.RepoResult;
import com.dorbetor.IPayIHActivity;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ListDetails;
import com.lordetor.klik.data.model.ListPaymentData;
import com.lordetor.klik.data.model.PaymentPayNowResponse;
import com.lordetor.klik.data.model.StatementBillPaymentResponse;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementBillPaymentActivity;
import com.molpay.molpayxdk.MOLPayActivity;
import payment.PaymentRequest;
import app.util.Resource;
import status.ResourceStatus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public final class PaymentResultObserver implements Observer {

    /**
     * 0 selects statement-list handling; every other value selects pay-now handling.
     */
    public final int mode;
    public final StatementBillPaymentActivity activity;

    public PaymentResultObserver(StatementBillPaymentActivity statementBillPaymentActivity, int i) {
        this.mode = i;
        this.activity = statementBillPaymentActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                StatementBillPaymentActivity statementBillPaymentActivity = this.activity;
                Resource resource = (Resource) obj;
                String str = StatementBillPaymentActivity.pendingPayResultA;

                AppSession.checkNotNullParameter(statementBillPaymentActivity, "this$0");
                // Ordinal 0 carries the statement data, 1 shows resource.message in a Toast, and 2
                // switches the screen to its empty state; other values do nothing.
                int n = ResourceStatus.ordinal(resource.status);
                if (n == 0) {
                    RepoResult.StatementResult statementResult = (RepoResult.StatementResult) resource.data;
                    if (statementResult == null) {
                        return;
                    }
                    StatementBillPaymentResponse statementBillPaymentResponse = statementResult.statementBillPayment;
                    if (statementBillPaymentResponse == null) {
                        return;
                    }
                    // Both code "1" and a non-empty detail list are needed to build the list;
                    // otherwise the response's errordscp is shown below.
                    if (AppSession.areEqual(statementBillPaymentResponse.getCode(), "1") && !statementResult.statementBillPayment.getListDetails().isEmpty()) {
                        List<ListDetails> listDetails = statementResult.statementBillPayment.getListDetails();

                        // Each row starts unselected with an amount of 0.0, so it matches the zero
                        // total set right after.
                        for (int i = 0; i < listDetails.size(); i++) {
                            ListDetails listDetails1 = listDetails.get(i);
                            listDetails1.setAmountwillpay(0.0);
                            listDetails1.setWillpay(false);
                        }

                        // totalAmount is static session state that the pay-now branch later
                        // formats into the payment amount, so it is reset together with the rows.
                        AppSession.totalAmount = 0.0;
                        TextView tvTotal = statementBillPaymentActivity.getTvTotal();
                        StringBuilder actual = new StringBuilder("RM ");
                        // With no Locale given, the default locale applies, so the text reads "RM
                        // 0.00" in most locales but can use a comma separator in others; the
                        // pay-now amounts below pin Locale.US.
                        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(0.0)}, 1));
                        AppSession.checkNotNullExpressionValue(format, "format(format, *args)");
                        actual.append(format);
                        tvTotal.setText(actual.toString());
                        Drawable background = statementBillPaymentActivity.getTotalContainer().getBackground();

                        // The total container is tinted grey to go with the zero total just shown.
                        background.setTint(ContextCompat.getColor(statementBillPaymentActivity, R.color.default_bg_profile_grey));
                        statementResult.statementBillPayment.setListDetails(listDetails);
                        statementBillPaymentActivity.billAdapter = new BillPaymentAdapter(statementBillPaymentActivity, statementResult.statementBillPayment.getListDetails(), statementBillPaymentActivity, statementBillPaymentActivity, statementBillPaymentActivity, statementBillPaymentActivity);
                        statementBillPaymentActivity.getRvBills().setAdapter(statementBillPaymentActivity.billAdapter);
                        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items
                        // in normal order.
                        statementBillPaymentActivity.getRvBills().setLayoutManager(new LinearLayoutManager(statementBillPaymentActivity, 1, false));
                        // With nested scrolling off, an enclosing scroll container does the
                        // scrolling instead of the list.
                        statementBillPaymentActivity.getRvBills().setNestedScrollingEnabled(false);
                        return;
                    }

                    // Reached when the code is not "1" or the list is empty; after the Toast,
                    // control falls to the checks below, which return for ordinal 0.
                    statementBillPaymentActivity.hideLoading();
                    Toast.makeText(statementBillPaymentActivity, statementResult.statementBillPayment.getErrordscp(), 1).show();
                }
                if (n == 1) {
                    statementBillPaymentActivity.hideLoading();
                    Toast.makeText(statementBillPaymentActivity, resource.message, 1).show();
                    return;
                } else if (n != 2) {
                    return;
                } else {
                    // 8 is View.GONE and 0 is View.VISIBLE: the list is removed while the empty
                    // text and the pay button show.
                    statementBillPaymentActivity.getRvBills().setVisibility(8);
                    statementBillPaymentActivity.getTvEmpty().setVisibility(0);
                    statementBillPaymentActivity.getBtnPay().setVisibility(0);
                    return;
                }

            default:
                StatementBillPaymentActivity statementBillPaymentActivity2 = this.activity;
                Resource resource2 = (Resource) obj;
                String str2 = StatementBillPaymentActivity.pendingPayResultA;

                AppSession.checkNotNullParameter(statementBillPaymentActivity2, "this$0");
                int n2 = ResourceStatus.ordinal(resource2.status);
                // Pay-now data path; a missing payload or a missing response returns without
                // hiding the loading indicator.
                if (n2 == 0) {
                    RepoResult.PaymentResult paymentResult = (RepoResult.PaymentResult) resource2.data;
                    if (paymentResult == null) {
                        return;
                    }
                    PaymentPayNowResponse payNowResponse = paymentResult.payNowResponse;
                    if (payNowResponse == null) {
                        return;
                    }
                    // Loading is hidden before branching, so it is already hidden when either
                    // payment screen starts or the error Toast appears.
                    boolean areEqual = AppSession.areEqual(payNowResponse.getCode(), "1");
                    statementBillPaymentActivity2.hideLoading();
                    if (areEqual) {
                        // The channel string picks the launcher: "IPAY", "RAZER", or for any other
                        // value a silent return.
                        AppSession.paymentChannel = paymentResult.payNowResponse.getEpaymentChannel();
                        String epaychannel = paymentResult.payNowResponse.getEpaymentChannel();
                        if (AppSession.areEqual(epaychannel, "IPAY")) {
                            // Only element 0 of getPaymentData() is read; an empty list makes
                            // List.get throw IndexOutOfBoundsException here.
                            statementBillPaymentActivity2.merchantCode = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getMerchantCode();
                            ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getMerchantKey();
                            statementBillPaymentActivity2.paymentId = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getPaymentId();
                            statementBillPaymentActivity2.refNo = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getRefNo();
                            statementBillPaymentActivity2.amount = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getAmount();
                            statementBillPaymentActivity2.currency = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getCurrency();
                            statementBillPaymentActivity2.productDescription = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getProdDscp();
                            statementBillPaymentActivity2.userName = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getUserName();
                            statementBillPaymentActivity2.userEmail = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getUserEmail();
                            ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getUserContact();
                            statementBillPaymentActivity2.remark = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getRemark();
                            statementBillPaymentActivity2.lang = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getLang();
                            statementBillPaymentActivity2.country = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getCountry();
                            statementBillPaymentActivity2.backendUrl = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getBackendUrl();
                            ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getAppDeeplink();
                            // This compares against the literal text "null", not a null reference;
                            // the replacement is the current month's short name from the "MMM"
                            // pattern followed by " Online Payment".
                            if (AppSession.areEqual(statementBillPaymentActivity2.productDescription, "null")) {
                                DateTime now = new DateTime();
                                statementBillPaymentActivity2.productDescription = org.joda.time.format.DateTimeFormat.forPattern("MMM").print(now) + " Online Payment";
                            }
                            // AppSession fields are static, so these values stay readable by other
                            // classes after this activity launches the payment screen.
                            AppSession.refNo = statementBillPaymentActivity2.refNo;
                            AppSession.productDescription = statementBillPaymentActivity2.productDescription;
                            // The session total, not the amount from the payment data, is
                            // formatted with Locale.US, so a total of 12.5 becomes "12.50" with a
                            // dot separator.
                            String format2 = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{AppSession.totalAmount}, 1));
                            AppSession.checkNotNullExpressionValue(format2, "format(format, *args)");
                            AppSession.formattedAmount = format2;
                            AppSession.payFlowState = "accessipay";
                            AppSession.merchantCode = statementBillPaymentActivity2.merchantCode;
                            AppSession.paymentContext = statementBillPaymentActivity2.paymentContext;
                            // Any exception while building the request or starting the activity
                            // becomes a Toast of its message instead of propagating.
                            try {
                                PaymentRequest paymentRequest = new PaymentRequest();
                                paymentRequest.merchantCode = statementBillPaymentActivity2.merchantCode;
                                paymentRequest.paymentId = statementBillPaymentActivity2.paymentId;
                                paymentRequest.currency = statementBillPaymentActivity2.currency;
                                paymentRequest.refNo = statementBillPaymentActivity2.refNo;
                                paymentRequest.amount = statementBillPaymentActivity2.amount;
                                paymentRequest.prodDesc = statementBillPaymentActivity2.productDescription;
                                paymentRequest.userName = statementBillPaymentActivity2.userName;
                                paymentRequest.userEmail = statementBillPaymentActivity2.userEmail;
                                paymentRequest.remark = statementBillPaymentActivity2.remark;
                                paymentRequest.lang = statementBillPaymentActivity2.lang;
                                paymentRequest.country = statementBillPaymentActivity2.country;
                                paymentRequest.backendUrl = statementBillPaymentActivity2.backendUrl;
                                paymentRequest.extraData = "";
                                paymentRequest.appDeepLink = "ipaysdkexample://sdk/ipay?key=ipay";
                                AppSession appSession = new AppSession();
                                int ipayMarker = IPayIHActivity.DEFAULT_METHOD;
                                // Request code 1 tells this launch apart from the 9999 used for
                                // the "RAZER" channel when results come back to the activity.
                                statementBillPaymentActivity2.startActivityForResult(appSession.createPaymentIntent(paymentRequest, statementBillPaymentActivity2, new PaymentResultReceiver()), 1);
                                return;
                            } catch (Exception e2) {
                                Toast.makeText(statementBillPaymentActivity2, e2.getMessage(), 1).show();
                                return;
                            }
                        } else if (AppSession.areEqual(epaychannel, "RAZER")) {
                            // As with "IPAY", every value comes from element 0 of the payment
                            // data.
                            statementBillPaymentActivity2.razerUsername = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getUsername();
                            statementBillPaymentActivity2.razerPassword = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getPassword();
                            statementBillPaymentActivity2.razerMerchantId = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getMerchantId();
                            statementBillPaymentActivity2.razerAppName = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getAppName();
                            statementBillPaymentActivity2.razerVerificationKey = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getVerificationKey();
                            ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getAmount();
                            statementBillPaymentActivity2.razerOrderId = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getOrderID();
                            statementBillPaymentActivity2.razerCurrency = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getCurrency();
                            statementBillPaymentActivity2.razerCountry = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getCountry();
                            statementBillPaymentActivity2.billDescription = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getBillDescription();
                            statementBillPaymentActivity2.billName = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getBillName();
                            statementBillPaymentActivity2.billEmail = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getBillEmail();
                            statementBillPaymentActivity2.billMobile = ((ListPaymentData) paymentResult.payNowResponse.getPaymentData().get(0)).getBillMobile();
                            // The map travels to MOLPayActivity as the "paymentDetails" extra,
                            // keyed by the mp_* names below.
                            HashMap hashMap = new HashMap();
                            // mp_amount also comes from the session total with Locale.US, so a
                            // total of 30 is sent as "30.00".
                            String format3 = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{AppSession.totalAmount}, 1));
                            AppSession.checkNotNullExpressionValue(format3, "format(format, *args)");
                            hashMap.put("mp_amount", format3);

                            hashMap.put("mp_username", statementBillPaymentActivity2.razerUsername);
                            hashMap.put("mp_password", statementBillPaymentActivity2.razerPassword);
                            hashMap.put("mp_merchant_ID", statementBillPaymentActivity2.razerMerchantId);
                            hashMap.put("mp_app_name", statementBillPaymentActivity2.razerAppName);
                            hashMap.put("mp_verification_key", statementBillPaymentActivity2.razerVerificationKey);
                            hashMap.put("mp_order_ID", statementBillPaymentActivity2.razerOrderId);
                            hashMap.put("mp_currency", statementBillPaymentActivity2.razerCurrency);
                            hashMap.put("mp_country", statementBillPaymentActivity2.razerCountry);
                            hashMap.put("mp_channel", "");
                            hashMap.put("mp_bill_description", statementBillPaymentActivity2.billDescription);
                            hashMap.put("mp_bill_name", statementBillPaymentActivity2.billName);
                            hashMap.put("mp_bill_email", statementBillPaymentActivity2.billEmail);
                            hashMap.put("mp_bill_mobile", statementBillPaymentActivity2.billMobile);


                            // For this channel, the order ID and bill description go into the same
                            // AppSession slots that refNo and product description fill for "IPAY".
                            AppSession.refNo = statementBillPaymentActivity2.razerOrderId;
                            AppSession.productDescription = statementBillPaymentActivity2.billDescription;
                            String format4 = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{AppSession.totalAmount}, 1));
                            AppSession.checkNotNullExpressionValue(format4, "format(format, *args)");
                            AppSession.formattedAmount = format4;
                            // Both channels set the same payFlowState value and copy the
                            // activity's paymentContext.
                            AppSession.payFlowState = "accessipay";
                            AppSession.paymentContext = statementBillPaymentActivity2.paymentContext;
                            Intent intent = new Intent(statementBillPaymentActivity2, MOLPayActivity.class);
                            intent.putExtra("paymentDetails", hashMap);

                            // Request code 9999 marks this launch in the activity's result
                            // handling.
                            statementBillPaymentActivity2.startActivityForResult(intent, 9999);
                            return;
                        } else {
                            return;
                        }
                    }
                    // A code other than "1" shows errordscp, then falls to the checks below, which
                    // return for ordinal 0.
                    Toast.makeText(statementBillPaymentActivity2, payNowResponse.getErrordscp(), 1).show();
                }
                // Ordinals 1 and 2 are handled the same way as in mode 0.
                if (n2 == 1) {
                    statementBillPaymentActivity2.hideLoading();
                    Toast.makeText(statementBillPaymentActivity2, resource2.message, 1).show();
                    return;
                } else if (n2 != 2) {
                    return;
                } else {
                    statementBillPaymentActivity2.getRvBills().setVisibility(8);
                    statementBillPaymentActivity2.getTvEmpty().setVisibility(0);
                    statementBillPaymentActivity2.getBtnPay().setVisibility(0);
                    return;
                }
        }
    }
}
