/*
 * Receives the outcome of a payment through the PaymentCallback interface and stores it in static
 * fields of two activity classes instead of returning anything. Each callback sets a result word,
 * a user message and a multi-line detail text on StatementBillPaymentActivity. It then sets the
 * transaction reference, reference number and a status code on StatementPaymentResponseActivity.
 * Because the fields are static, the latest callback overwrites earlier results.
 */
package app.payment;

import android.util.Log;

import com.lordetor.klik.ui.view.meldeVioKotlin.StatementBillPaymentActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.StatementPaymentResponseActivity;

import payment.PaymentCallback;

import java.io.Serializable;

public final class PaymentResultReceiver implements PaymentCallback, Serializable {
    public static final String TAG = PaymentResultReceiver.class.getSimpleName();

    @Override
    public final void onPaymentCanceled(String transId, String refNo, String amount, String remark, String errDesc) {
        StatementBillPaymentActivity.pendingPayResultA = "CANCELED";
        StatementBillPaymentActivity.pendingPayResultB = "The transaction has been cancelled.";
        // Builds one "label = value" line per argument, tab-aligned and ending in a newline. A
        // null argument is appended as the text "null".
        StringBuilder tempVarA = new StringBuilder("");
        tempVarA.append("TransId\t= ").append(transId).append("\n");
        tempVarA.append("RefNo\t\t= ").append(refNo).append("\n");
        tempVarA.append("Amount\t= ").append(amount).append("\n");
        tempVarA.append("Remark\t= ").append(remark).append("\n");
        tempVarA.append("ErrDesc\t= ").append(errDesc).append("\n");
        StatementBillPaymentActivity.pendingPayResultC = tempVarA.toString();

        StatementPaymentResponseActivity.ipayTransactionRef = transId;
        StatementPaymentResponseActivity.ipayRefNo = refNo;
        // Status codes used here: "1" success, "0" failure, "2" cancelled.
        StatementPaymentResponseActivity.ipayStatus = "2";
        StatementPaymentResponseActivity.ipayDescription = errDesc;

        Log.d(TAG, "ErrDesc: " + errDesc);
        Log.d(TAG, "Remark: " + remark);
    }

    @Override
    public final void onPaymentSucceeded(String transId, String refNo, String amount, String remark, String authCode) {
        StatementBillPaymentActivity.pendingPayResultA = "SUCCESS";
        // The message here is fixed, whereas a failure shows the gateway's errDesc instead.
        StatementBillPaymentActivity.pendingPayResultB = "You have successfully completed your transaction.";
        StringBuilder tempVarA = new StringBuilder("");
        tempVarA.append("TransId\t= ").append(transId).append("\n");
        tempVarA.append("RefNo\t\t= ").append(refNo).append("\n");
        tempVarA.append("Amount\t= ").append(amount).append("\n");
        tempVarA.append("Remark\t= ").append(remark).append("\n");
        // AuthCode takes the place of ErrDesc as the last detail line.
        tempVarA.append("AuthCode\t= ").append(authCode).append("\n");
        StatementBillPaymentActivity.pendingPayResultC = tempVarA.toString();

        StatementPaymentResponseActivity.ipayTransactionRef = transId;
        StatementPaymentResponseActivity.ipayRefNo = refNo;
        // No description is written on success, so ipayDescription keeps whatever an earlier
        // callback stored.
        StatementPaymentResponseActivity.ipayStatus = "1";

        Log.d(TAG, "Remark: " + remark);
    }

    @Override
    public final void onPaymentFailed(String transId, String refNo, String amount, String remark, String errDesc) {
        StatementBillPaymentActivity.pendingPayResultA = "FAILURE";
        // The caller-supplied error text becomes the user-facing message directly.
        StatementBillPaymentActivity.pendingPayResultB = errDesc;

        StringBuilder tempVarA = new StringBuilder("");
        tempVarA.append("TransId\t= ").append(transId).append("\n");
        tempVarA.append("RefNo\t\t= ").append(refNo).append("\n");
        tempVarA.append("Amount\t= ").append(amount).append("\n");
        tempVarA.append("Remark\t= ").append(remark).append("\n");
        tempVarA.append("ErrDesc\t= ").append(errDesc).append("\n");
        StatementBillPaymentActivity.pendingPayResultC = tempVarA.toString();

        StatementPaymentResponseActivity.ipayTransactionRef = transId;
        StatementPaymentResponseActivity.ipayRefNo = refNo;
        StatementPaymentResponseActivity.ipayStatus = "0";
        StatementPaymentResponseActivity.ipayDescription = errDesc;

        // Only errDesc and remark are logged; the amount and the identifiers stay out of the log.
        Log.d(TAG, "ErrDesc: " + errDesc);
        Log.d(TAG, "Remark: " + remark);
    }
}
