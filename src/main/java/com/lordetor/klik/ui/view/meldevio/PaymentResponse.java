/*
 * Shows the outcome of an online payment: the activity fills two mirrored receipt layouts, one for
 * success and one for failure, with fixed labels and with values from user settings and
 * AppSession, then after a four-second delay asks a server for the payment's status.
 * PaymentStatusTask runs fetchPaymentStatus on a pool thread, and that static method sends a GET
 * with the merchant code, reference number and amount and stores the reply's "statuscode" in the
 * activity's statusCode field. Back on the main thread, onPostExecute reveals the success layout
 * for "1" and the failure layout for anything else. The Done button and the back key both leave
 * through onBackPressed, which reopens MainActivity.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.MainActivity;

import app.meldevio.LoadingDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

import app.plot.AppSession;

/**
 * Silences deprecation warnings for the whole class, which covers its use of AsyncTask.
 */
@SuppressWarnings("deprecation")
public class PaymentResponse extends BaseActivity
{
    /**
     * Static, so it is shared by every instance of this activity, and each onCreate reassigns it
     * to the "spUserSettings" file.
     */
    public static SharedPreferences prefs;
    /**
     * merchantCode, refNo and amount feed the status query. lotNo and deptDescription are only
     * displayed. statusCode is written on a background thread by fetchPaymentStatus and read on
     * the main thread by onPostExecute.
     */
    public String responseBody
            , refNo
            , lotNo
            , deptDescription
            , merchantCode
            , amount
            , statusCode;
    /**
     * Shown once in onCreate to cover the four-second wait, shown again in onPreExecute, and
     * dismissed either in onPostExecute or in onDestroy, whichever comes first.
     */
    public LoadingDialog progressDialog;
    /**
     * Holds the parsed reply of the last status query, so it stays null until a reply parses as a
     * JSON object.
     */
    public JSONObject statusJson;
    public Button doneButton;
    /**
     * Each scheduled query gets a new instance, because an AsyncTask object can be executed only
     * once.
     */
    public PaymentStatusTask statusTask;
    /**
     * Each success view has a failure twin with the same role, so a change to one layout usually
     * needs the matching change in the other.
     */
    public TextView failureRefNoTitle, successRefNoTitle, successPropertyNameTitle, failurePropertyNameTitle
            , failureAmountTitle, successAmountTitle, successPayToTitle, failurePayToTitle
            , successDateTimeTitle, failureDateTimeTitle, failurePaymentMethodTitle
            , successPaymentMethodTitle, failureProductDescTitle, successProductDescTitle
            , successTransactionRefTitle, successPropertyName, failurePropertyName
            , successPaymentDesc, successDetailsText, failureDetailsText, failureRefNo
            , successRefNo, failureAmount, successAmount, successPayToDetails, failurePayToDetails
            , successDateTime, failureDateTime, failurePaymentMethod, successPaymentMethod
            , successProductDesc, failureProductDesc, successTransactionRefDesc, titleText;
    /**
     * Only one of successLayout and failureLayout is made visible, once onPostExecute knows the
     * status. buttonLayout is revealed in both branches.
     */
    public LinearLayout buttonLayout, successLayout, failureLayout, successTransactionRefLayout;
    public ImageView successIcon, failureIcon;
    public TextView successStatusText, successStatusDescText;
    public TextView failureStatusText, failureStatusDescText;
    /**
     * Label strings are kept in fields because onCreate writes each one into both the success and
     * the failure layout.
     */
    public String refNoLabel, propertyUnitLabel, amountLabel, payToLabel, dateLabel
            , paymentMethodLabel, onlinePaymentLabel, productDescriptionLabel
            , productDescription, transactionRefLabel, paymentNoticeText
            , paymentDetailsLabel;

    /**
     * Blocks the calling thread until the server answers or the call fails, so it runs from
     * doInBackground and not from the main thread. It reads merchantCode, refNo and amount from
     * the given activity, which onCreate must have set first. With "M1", "R9" and "10.00", the
     * query string becomes merchantcode=M1&refno=R9&amount=10.00.
     */
    public static void fetchPaymentStatus(PaymentResponse paymentResponse) {
        //StrictMode
        StrictMode.ThreadPolicy policy
                = new StrictMode.ThreadPolicy
                .Builder()
                .permitAll()
                .build();
        // With every check permitted, StrictMode does not reject network or disk work on whichever
        // thread calls this method.
        StrictMode.setThreadPolicy(policy);

        OkHttpClient okHttpClient;
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // A fresh client is built on every call, so no connection pool or settings carry over
        // between status queries.
        okHttpClient = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://www.acme.example/mainapi-core/api/AccountStatement/"
                + "GetPaymentStatus?merchantcode=" + paymentResponse.merchantCode + "&refno=" + paymentResponse.refNo + "&amount=" + paymentResponse.amount);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();

        try {
            // execute() runs the request synchronously on the current thread and throws on
            // connection failure, which the catch below turns into an empty status code.
            Response response = okHttpClient.newCall(request).execute();
            paymentResponse.responseBody = response.body().string();
            // The whole body must be a single JSON object, so an array or plain text throws here
            // and ends in the catch.
            paymentResponse.statusJson = new JSONObject(paymentResponse.responseBody);
            paymentResponse.statusCode = paymentResponse.statusJson.getString("statuscode");
            paymentResponse.statusJson.getString("statusdscp");
        } catch (Exception exception) {
            // Any failure (no connection, a body that is not JSON, a missing "statuscode") leaves
            // an empty code. onPostExecute shows that as an unknown payment status.
            paymentResponse.statusCode = "";
        }
    }

    /**
     * The Done button also leaves through this method, so both exits clear the payment state and
     * land on MainActivity in the same way.
     */
    @Override
    public final void onBackPressed() {
        System.gc();
        // finish() only marks this activity to close, so the lines after it still run, and they
        // open MainActivity.
        finish();
        AppSession.paymentState = "";
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(335577088);
        // Passes 0 under this key for MainActivity to read when it starts.
        intent.putExtra("INTENT_CURRENT_FRAGMENT", 0);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every view lookup below depends on activity_payment_response being inflated first, since
        // findViewById searches the current content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_response);

        prefs = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        titleText = (TextView) findViewById(R.id.tvTitle);
        doneButton = (Button) findViewById(R.id.btnDone);
        buttonLayout = (LinearLayout) findViewById(R.id.llButton);
        successLayout = (LinearLayout) findViewById(R.id.llSuccess);

        successIcon = (ImageView) findViewById(R.id.imgStatusSuccess);
        successStatusText = (TextView) findViewById(R.id.tvPaymentStatusSuccess);
        successStatusDescText
                = (TextView) findViewById(R.id.tvPaymentStatusDescriptionSuccess);
        successDetailsText = (TextView) findViewById(R.id.tvPaymentDetailsSuccess);
        successRefNoTitle = (TextView) findViewById(R.id.tvRefNoTitleSuccess);
        successRefNo = (TextView) findViewById(R.id.tvRefNoSuccess);
        successPropertyNameTitle
                = (TextView) findViewById(R.id.tvPropertyNameTitleSuccess);
        successPropertyName
                = (TextView) findViewById(R.id.tvPropertyNameSuccess);
        successAmountTitle = (TextView) findViewById(R.id.tvAmountTitleSuccess);
        successAmount = (TextView) findViewById(R.id.tvAmountSuccess);
        successPayToTitle = (TextView) findViewById(R.id.tvPayToTitleSuccess);
        successPayToDetails = (TextView) findViewById(R.id.tvPayToDetailsSuccess);
        successDateTimeTitle = (TextView) findViewById(R.id.tvDateTimeTitleSuccess);
        successDateTime = (TextView) findViewById(R.id.tvDateTimeSuccess);
        successPaymentMethodTitle = (TextView) findViewById(R.id.tvPaymentMethodTitleSuccess);
        successPaymentMethod = (TextView) findViewById(R.id.tvPaymentMethodSuccess);
        successProductDescTitle = (TextView) findViewById(R.id.tvProductDescriptionTitleSuccess);
        successProductDesc
                = (TextView) findViewById(R.id.tvProductDescriptionSuccess);
        successTransactionRefLayout = (LinearLayout) findViewById(R.id.llTransactionRefSuccess);
        successTransactionRefTitle = (TextView) findViewById(R.id.tvTransactionRefTitleSuccess);
        successTransactionRefDesc
                = (TextView) findViewById(R.id.tvTransactionRefDescriptionSuccess);
        successPaymentDesc = (TextView) findViewById(R.id.tvPaymentDescriptionSuccess);

        failureLayout = (LinearLayout) findViewById(R.id.llFailure);
        failureIcon = (ImageView) findViewById(R.id.imgStatusFailure);
        failureStatusText = (TextView) findViewById(R.id.tvPaymentStatusFailure);
        failureStatusDescText
                = (TextView) findViewById(R.id.tvPaymentStatusDescriptionFailure);
        failureDetailsText = (TextView) findViewById(R.id.tvPaymentDetailsFailure);
        failureRefNoTitle = (TextView) findViewById(R.id.tvRefNoTitleFailure);
        failureRefNo = (TextView) findViewById(R.id.tvRefNoFailure);
        failurePropertyNameTitle
                = (TextView) findViewById(R.id.tvPropertyNameTitleFailure);
        failurePropertyName
                = (TextView) findViewById(R.id.tvPropertyNameFailure);
        failureAmountTitle = (TextView) findViewById(R.id.tvAmountTitleFailure);
        failureAmount = (TextView) findViewById(R.id.tvAmountFailure);
        failurePayToTitle = (TextView) findViewById(R.id.tvPayToTitleFailure);
        failurePayToDetails = (TextView) findViewById(R.id.tvPayToDetailsFailure);
        failureDateTimeTitle = (TextView) findViewById(R.id.tvDateTimeTitleFailure);
        failureDateTime = (TextView) findViewById(R.id.tvDateTimeFailure);
        failurePaymentMethodTitle = (TextView) findViewById(R.id.tvPaymentMethodTitleFailure);
        failurePaymentMethod = (TextView) findViewById(R.id.tvPaymentMethodFailure);
        failureProductDescTitle = (TextView) findViewById(R.id.tvProductDescriptionTitleFailure);
        failureProductDesc
                = (TextView) findViewById(R.id.tvProductDescriptionFailure);

        // The dialog is shown before the delay starts, so the user sees loading during the four
        // seconds before the query begins.
        progressDialog = new LoadingDialog(this);
        LoadingDialog loadingDialog = progressDialog;
        loadingDialog.show();
        titleText.setText("PAYMENT RECIEPT");
        doneButton.setText("DONE");
        refNoLabel = "Reference No : ";
        propertyUnitLabel = "Property Unit : ";
        amountLabel = "Transaction Amounts : ";
        payToLabel = "Pay To : ";
        dateLabel = "Date : ";
        paymentMethodLabel = "Payment Method : ";
        onlinePaymentLabel = "Online Payment";
        productDescriptionLabel = "Product Description : ";
        productDescription = "Payment Of Maintenance Charges";
        transactionRefLabel = "Transaction Ref : ";
        paymentNoticeText = "Your payment will be reflected within 1 hour.";
        paymentDetailsLabel = "PAYMENT DETAILS";

        successRefNoTitle.setText(refNoLabel);
        successPropertyNameTitle.setText(propertyUnitLabel);
        successAmountTitle.setText(amountLabel);
        successPayToTitle.setText(payToLabel);
        successDateTimeTitle.setText(dateLabel);
        successPaymentMethodTitle.setText(paymentMethodLabel);
        successPaymentMethod.setText(onlinePaymentLabel);
        successProductDescTitle.setText(productDescriptionLabel);
        successProductDesc.setText(productDescription);
        successTransactionRefTitle.setText(transactionRefLabel);
        successPaymentDesc.setText(paymentNoticeText);
        successDetailsText.setText(paymentDetailsLabel);
        failureRefNoTitle.setText(refNoLabel);
        failurePropertyNameTitle.setText(propertyUnitLabel);
        failureAmountTitle.setText(amountLabel);
        failurePayToTitle.setText(payToLabel);
        failureDateTimeTitle.setText(dateLabel);
        failurePaymentMethodTitle.setText(paymentMethodLabel);
        failurePaymentMethod.setText(onlinePaymentLabel);
        failureProductDescTitle.setText(productDescriptionLabel);
        failureProductDesc.setText(productDescription);
        failureDetailsText.setText(paymentDetailsLabel);
        prefs.getString("Deptcode", "");
        prefs.getString("ServerName", "");
        prefs.getString("Databasename", "");
        prefs.getString("Serverurl", "");
        // An absent key gives "", so the property unit and "Pay To" fields show blank rather than
        // failing.
        lotNo =
                prefs.getString("Lotno", "");
        prefs.getString("Userlevel", "");
        prefs.getString("LoginUserName", "");
        prefs.getString("PropertyName", "");
        deptDescription =
                prefs.getString("Deptdscp", "");
        merchantCode =
                AppSession.merchantCode;
        // When AppSession has no merchant code, onCreate stops here. No status query is scheduled,
        // the lot and reference fields stay unset, the Done button gets no click listener, and the
        // loading dialog stays open until the activity is destroyed.
        if (merchantCode == null) {
            return;
        }
        refNo =
                AppSession.referenceNo;
        // The amount sent to the server is AppSession.formattedAmount, while both receipts later
        // display AppSession.formattedTotal.
        amount =
                AppSession.formattedAmount;
        // Query the payment status after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The Runnable is posted from onCreate on the main thread, so it runs there
                    // four seconds (4000 ms) later and only starts the task. The network work
                    // itself happens in doInBackground.
                    PaymentResponse.this.statusTask = new PaymentStatusTask();
                    // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                    // instead of queueing behind them on the default serial executor.
                    PaymentResponse.this.statusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } catch (Exception exception) {
                    // Only a failure to start the task lands here. Errors during the query itself
                    // are handled inside the task.
                    Toast.makeText(PaymentResponse.this, "Server connection error. Please confirm with admin is the payment successful transfer", Toast.LENGTH_LONG).show();
                }
            }
        }, 4000L);
        // These lines run right away, before the delayed query, so the lot and reference number
        // are visible while the dialog is up.
        successPropertyName.setText(lotNo);
        failurePropertyName.setText(lotNo);
        successRefNo.setText(refNo);
        failureRefNo.setText(refNo);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reuses the back-key path so Done and Back leave the screen the same way.
                PaymentResponse.this.onBackPressed();
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a dialog that is still showing from outliving its activity's
        // window when the user leaves before the query finishes.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * An inner, non-static class, so it keeps a reference to its PaymentResponse and reads and
     * writes that activity's fields directly across the main and background threads.
     */
    public final class PaymentStatusTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            System.gc();

            if (PaymentResponse.this.progressDialog != null)

                PaymentResponse.this.progressDialog.setCancelable(false);
            PaymentResponse.this.progressDialog.show();
            // The code is reset before each query, so a result left over from an earlier run
            // cannot decide the layout.
            PaymentResponse.this.statusCode = "";
        }

        @Override
        public final Void doInBackground(Void... voidArr) {
            try {
                // fetchPaymentStatus already catches its own failures, so this catch only guards
                // against anything that escapes it. Either way, onPostExecute receives a string
                // rather than null.
                PaymentResponse.fetchPaymentStatus(PaymentResponse.this);
            } catch (Exception exception) {
                PaymentResponse.this.statusCode = "";
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void voidR) {
            // The activity may have been finished by Back or Done while the query ran. In that
            // case the result is dropped instead of updating views and the dialog of a destroyed
            // window.
            if (!PaymentResponse.this.isDestroyed()) {
                if (PaymentResponse.this.progressDialog != null && PaymentResponse.this.progressDialog.isShowing())
                    PaymentResponse.this.progressDialog.dismiss();
                // An empty code means the fetch failed, so the payment state is unknown.
                PaymentResponse paymentResponse = PaymentResponse.this;
                // The flag is typed as Object and compared as "literal".equals(flag), so a null
                // flag simply fails the test.
                Object objectLocal = AppSession.paymentReturnFlag;
                // When the session carries this return marker, the code is forced to "0" whatever
                // the server answered. Clearing the flag makes the override apply to one result
                // only.
                if ("backfromipay".equals(objectLocal)) {
                    paymentResponse.statusCode = "0";
                    AppSession.paymentReturnFlag = "";
                }
                // Only "1" is success. Unknown codes also show the failure layout, but without a
                // toast, since toasts exist only for "" (no answer), "0", "2" and "3".
                if (!PaymentResponse.this.statusCode.equals("1")) {
                    // The failure texts set here are defaults. An empty code replaces them just
                    // below with the "status unknown" wording.
                    PaymentResponse.this.failureIcon.setVisibility(View.VISIBLE);
                    PaymentResponse.this.failureLayout.setVisibility(View.VISIBLE);
                    PaymentResponse.this.buttonLayout.setVisibility(View.VISIBLE);
                    PaymentResponse.this.failureStatusText.setText("PAYMENT UNSUCCESSFUL.");
                    PaymentResponse.this.failureStatusDescText.setText("Sorry! Please try again.");
                    // Trace for code "": the status line becomes "PAYMENT STATUS UNKNOWN." and a
                    // long toast appears. For code "2", the default "PAYMENT UNSUCCESSFUL." stays
                    // and the toast reads "Payment unsuccessful."
                    if (PaymentResponse.this.statusCode.equals("")) {
                        PaymentResponse.this.failureStatusText.setText("PAYMENT STATUS UNKNOWN.");
                        PaymentResponse.this.failureStatusDescText.setText("Please confirm with admin whether the payment was successful.");
                        Toast.makeText(PaymentResponse.this.getApplicationContext(), "Server connection error. Please confirm with admin is the payment successful transfer", Toast.LENGTH_LONG).show();
                    }
                    if (PaymentResponse.this.statusCode.equals("0"))
                        Toast.makeText(PaymentResponse.this.getApplicationContext(), "Your payment is unsuccessful. Acme did not add any Official Receipt for your transaction.", Toast.LENGTH_LONG).show();
                    if (PaymentResponse.this.statusCode.equals("2"))
                        Toast.makeText(PaymentResponse.this.getApplicationContext(), "Payment unsuccessful.", Toast.LENGTH_LONG).show();
                    if (PaymentResponse.this.statusCode.equals("3"))
                        Toast.makeText(PaymentResponse.this.getApplicationContext(), "Fail to connect iPay88. Please try again later.", Toast.LENGTH_LONG).show();
                    // Hides the success-only parts so that, whatever was shown before, only the
                    // failure receipt remains on screen.
                    PaymentResponse.this.successTransactionRefLayout.setVisibility(View.GONE);
                    PaymentResponse.this.successPaymentDesc.setVisibility(View.GONE);
                    // The "Pay To" value is the department description read from user settings in
                    // onCreate.
                    PaymentResponse.this.failurePayToDetails.setText(PaymentResponse.this.deptDescription);
                    PaymentResponse.this.successIcon.setVisibility(View.GONE);
                    PaymentResponse.this.failureLayout.setVisibility(View.VISIBLE);
                    PaymentResponse.this.buttonLayout.setVisibility(View.VISIBLE);
                    PaymentResponse.this.successLayout.setVisibility(View.GONE);
                    // The reference number was already set in onCreate. It is written again here
                    // together with the rest of the failure receipt.
                    PaymentResponse.this.failureRefNo.setText(PaymentResponse.this.refNo);
                    DateTime dateJoda = new DateTime();
                    // This 12-hour pattern carries an AM/PM marker with "aa", like the success
                    // branch. For example, 14:05 prints "02:05 PM". Both
                    // branches show the device's current time in its default zone, not a time from
                    // the server.
                    DateTimeFormatter dateTime = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm aa");
                    PaymentResponse.this.failureDateTime.setText(dateTime.print(dateJoda));
                    TextView textView = PaymentResponse.this.failureAmount;
                    // The shown amount comes from AppSession.formattedTotal with an "RM " prefix.
                    // It is separate from AppSession.formattedAmount, which was sent in the status query.
                    textView.setText("RM " + AppSession.formattedTotal);
                    PaymentResponse.this.statusCode.equals("0");
                    PaymentResponse.this.statusCode.equals("2");
                    PaymentResponse.this.statusCode.equals("3");
                } else {
                    // Reached only when statusCode equals "1". It fills the success receipt with
                    // the department, the current device time and the total, using the same
                    // sources as the failure branch.
                    PaymentResponse.this.successLayout.setVisibility(View.VISIBLE);
                    PaymentResponse.this.buttonLayout.setVisibility(View.VISIBLE);
                    PaymentResponse.this.successTransactionRefLayout.setVisibility(View.VISIBLE);
                    // The transaction reference row is made visible but given null text, so it
                    // shows its title with an empty value.
                    PaymentResponse.this.successTransactionRefDesc.setText((CharSequence) null);
                    PaymentResponse.this.successPaymentDesc.setVisibility(View.VISIBLE);
                    PaymentResponse.this.successPayToDetails.setText(PaymentResponse.this.deptDescription);
                    // If formatting the date throws, the exception's text is shown in the date
                    // field instead, and the rest of the receipt is still filled.
                    try {
                        DateTime dateJoda = new DateTime();
                        DateTimeFormatter dateTime = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm aa");
                        PaymentResponse.this.successDateTime.setText(dateTime.print(dateJoda));
                    } catch (Exception exception3) {
                        PaymentResponse.this.successDateTime.setText(exception3.toString());
                    }
                    TextView textView2 = PaymentResponse.this.successAmount;
                    // Uses the same "RM " plus AppSession.formattedTotal amount as the failure
                    // branch, so both receipts show the same figure.
                    textView2.setText("RM " + AppSession.formattedTotal);
                    // Hides the failure layout and icon and sets the success wording. Because the
                    // outer test already required "1", this block runs every time the success
                    // branch does.
                    if (PaymentResponse.this.statusCode.equals("1")) {
                        PaymentResponse.this.successIcon.setVisibility(View.VISIBLE);
                        PaymentResponse.this.successLayout.setVisibility(View.VISIBLE);
                        PaymentResponse.this.buttonLayout.setVisibility(View.VISIBLE);
                        PaymentResponse.this.failureLayout.setVisibility(View.GONE);
                        PaymentResponse.this.failureIcon.setVisibility(View.GONE);
                        // Writes the reference number again on the success receipt, matching what
                        // onCreate already put there.
                        PaymentResponse.this.successRefNo.setText(PaymentResponse.this.refNo);
                        PaymentResponse.this.successStatusText.setText("Payment Successful!");
                        PaymentResponse.this.successStatusDescText.setVisibility(View.VISIBLE);
                        PaymentResponse.this.successStatusDescText.setText("Thank you! We have received your payment.");
                    }
                    // This block changes no view and no field, so the success receipt is complete
                    // once the block above has run.
                    if (!PaymentResponse.this.statusCode.equals("0")) {
                        PaymentResponse.this.statusCode.equals("2");
                        PaymentResponse.this.statusCode.equals("3");
                    }
                }
            }
        }
    }
}
