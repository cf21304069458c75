/*
 * Shows a customer's outstanding bill items, lets the user select them and give an email, and
 * hands the chosen total to a payment activity. onCreate reads connection settings from the
 * spUserSettings preferences and starts LoadBillsTask, whose worker thread calls loadBills to POST
 * for the list; its onPostExecute turns the ListDetails array into ListRecord items shown through
 * BillPaymentAdapter. The pay button builds a JSON body from the active items, and
 * SubmitPaymentTask runs submitPayment to POST it; on code "1" the reply's reference, merchant and
 * URL fields fill a PaymentRequest that is started for a result. The tasks and static methods
 * share state through the activity's public fields, while the running total and payment state live
 * in AppSession, which onResume and onActivityResult check before moving on to PaymentResponse.
 */
package com.lordetor.klik.ui.view.meldevio;

import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.payment.PaymentResultReceiver;

import com.dorbetor.IPayIHActivity;
import com.lordetor.klik.android.R;

import app.meldevio.BillPaymentAdapter;
import app.meldevio.BillPaymentView;
import app.meldevio.ExceptionLogger;
import app.meldevio.ListRecord;
import app.meldevio.LoadingDialog;
import app.meldevio.RecyclerScrollLoggerA;
import app.meldevio.RecyclerScrollLoggerAlt;
import app.meldevio.RecyclerScrollLoggerOther;

import network.RequestBodyFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import util.ApiUrlBuilder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.PaymentRequest;

import app.plot.AppSession;

import util.DateParser;

/**
 * The activity is passed to each BillPaymentAdapter as its BillPaymentView. Bills must be loaded
 * before a payment can be sent, because the pay handler walks items, and submitPayment reads
 * listDetails from the load reply.
 */
public class BillPayment extends BaseActivity implements BillPaymentView {

    /**
     * Opened once in onCreate; after that the settings live in the string fields below, which both
     * requests read.
     */
    public SharedPreferences userPrefs;

    public RecyclerView billList;
    public TextView noContentText;
    public EditText emailInput;
    public Button payButton;

    public LoadingDialog progressDialog;
    public JSONObject currentJson;
    public JSONArray listDetails;

    /**
     * The static request methods write these fields from a worker thread, and the tasks'
     * onPostExecute reads them on the main thread. statusCode carries the outcome: "" means no
     * usable reply, "0" a server error, "-00" an empty bill list, and "1" on submit means go ahead
     * with payment.
     */
    public String serverUrl, lotNo, statusCode, errorDescription, androidVersion, deptCode, serverName, databaseName, loginUserName, email, customerEmail, productDescription, responseUrl, backendUrl, payerEmail, referenceNo, merchantCode, transactionId;
    public String ecomServerName, ecomDatabaseName, customerName, requestBody, responseBody;

    /**
     * Created empty in LoadBillsTask.onPreExecute, so it is never null once onCreate has run. The
     * select-all handler and the pay handler change the same ListRecord objects in place.
     */
    public ArrayList<ListRecord> items;

    /**
     * One shared loop counter used by the pay handler, the select-all handler and the list parser.
     * All of them run on the main thread, so the loops never overlap.
     */
    public int itemIndex;

    /**
     * Holds the SystemClock.elapsedRealtime value of the last pay press that was accepted. It
     * drives the one-second guard against double taps.
     */
    public long lastClickTime = 0;

    public ImageView backButton;
    public CheckBox selectAllCheckBox;
    public TextView titleText, selectAllText, totalTitleText, totalText, emailHintText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment);

        backButton = findViewById(R.id.btnBack);
        emailInput = findViewById(R.id.txtEmail);
        emailHintText = findViewById(R.id.tvEnterEmail);
        selectAllCheckBox = findViewById(R.id.cbxSelectAll);
        totalText = findViewById(R.id.tvTotal);
        payButton = findViewById(R.id.btnPay);
        billList = findViewById(R.id.rcRecycler);
        // 1 is the vertical orientation, and the list is not reversed.
        billList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        titleText = findViewById(R.id.tvTitle);
        selectAllText = findViewById(R.id.tvSelectAll);
        totalTitleText = findViewById(R.id.tvTotalTitle);
        noContentText = findViewById(R.id.tvNoContactAvailable);

        titleText.setText("Bill Payment");
        emailHintText.setText("Enter your email");
        selectAllText.setText("Select All");
        totalTitleText.setText("Total: " + "RM");
        payButton.setText("PAY");

        // Every key falls back to "", so a missing setting yields an empty string rather than
        // null.
        userPrefs = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        deptCode = userPrefs.getString("Deptcode", "");
        serverName = userPrefs.getString("ServerName", "");
        databaseName = userPrefs.getString("Databasename", "");
        serverUrl = userPrefs.getString("Serverurl", "");
        lotNo = userPrefs.getString("Lotno", "");
        userPrefs.getString("Userlevel", ""); //userLevel
        loginUserName = userPrefs.getString("LoginUserName", "");
        androidVersion = Build.VERSION.RELEASE;

        // Clearing these stops a total or an "accessipay" state left over from an earlier visit
        // from enabling payment or from making onResume jump straight to PaymentResponse.
        AppSession.totalAmount = 0.00;
        AppSession.paymentState = "";

        // Runs on the shared thread pool, so this load can run alongside other AsyncTasks instead
        // of waiting behind them on the serial executor.
        new LoadBillsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press that comes less than 1000 ms after the last accepted press is ignored.
                // For example, presses at 5000 ms and 5600 ms send only one request.
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000)
                    return;

                lastClickTime = SystemClock.elapsedRealtime();

                email = DateParser.readText(emailInput);

                // Input is checked in order: an empty email marks the field with an error, then a
                // total under 1.00 does nothing, and only then is the payload built.
                if (email.equals(""))
                    emailInput.setError("Email");
                else if (AppSession.totalAmount < 1.00)
                    ; //nothing - Button should be disabled
                else {

                    JSONArray selectedPaymentList = new JSONArray();
                    JSONObject singleJsonObject = new JSONObject();

                    Boolean isPaymentSelected = false;

                    Double totalAmount = AppSession.totalAmount;

                    if (!(totalAmount <= 0.00)) {

                        // Walks every loaded item. Only items whose active flag is set get their
                        // glcode, full name and amount to pay filled in, and seeing any such item
                        // marks that a payment was chosen.
                        for (itemIndex = 0; itemIndex < items.size(); itemIndex++) {

                            singleJsonObject = new JSONObject();

                            ListRecord item = items.get(itemIndex);
                            if (item.active) {
                                try {

                                    singleJsonObject.put("glcode", item.first);
                                    singleJsonObject.put("glcodefullname", item.second);
                                    // amountwillpay is the amount held on the record, not the raw
                                    // balance text. The select-all handler sets it to the full
                                    // balance, and clearing the selection sets it to 0.00.
                                    singleJsonObject.put("amountwillpay", item.amount);

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }

                                isPaymentSelected = true;
                            }

                            selectedPaymentList.put(singleJsonObject);
                        }

                        // If no item is active, control falls through to the "No payment selected"
                        // toast below.
                        if (isPaymentSelected) {

                            JSONObject paymentRequestBody = new JSONObject();
                            JSONObject myConnection = new JSONObject();

                            // The string literal is two backslashes, so a stored name that holds a
                            // doubled backslash, such as HOST\\SQL, is sent as HOST\SQL.
                            // JSONObject.toString then escapes the single backslash in the JSON
                            // text.
                            serverName = serverName.replace("\\\\", "\\");

                            try {
                                myConnection.put("servername", serverName);
                                myConnection.put("dbname", databaseName);
                                myConnection.put("dbusername", ""); //null
                                myConnection.put("dbpassword", ""); //null
                                myConnection.put("serverurl", serverUrl);
                                paymentRequestBody.put("myconnection", myConnection);
                                paymentRequestBody.put("username", loginUserName);
                                paymentRequestBody.put("deptcode", deptCode);
                                paymentRequestBody.put("lotno", lotNo);
                                paymentRequestBody.put("customeremail", email);
                                // Locale.US forces a dot decimal separator, so a total of 42.5 is
                                // sent as "42.50" on any device locale.
                                paymentRequestBody.put("totalpayment", String.format(Locale.US, "%.2f", totalAmount));
                                paymentRequestBody.put("devicemodel", "Android");
                                paymentRequestBody.put("appversion", "Android " + androidVersion);
                                paymentRequestBody.put("payList", selectedPaymentList);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }

                            // Kept in a field because the static submitPayment reads it on the
                            // worker thread and has no other way to get the payload.
                            requestBody = paymentRequestBody.toString();

                            new SubmitPaymentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            // Returning here skips the toast, which is meant only for the case
                            // where nothing was selected.
                            return;
                        }
                    }

                    Toast.makeText(BillPayment.this, "No payment selected", Toast.LENGTH_LONG).show();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Selecting all sets each record's amount to its full balance and adds the balances up.
        // Clearing the selection zeroes every amount. In both cases the list is shown again
        // through a new adapter.
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {

                Double totalAmount = 0.00;

                if (checked) {
                    if (!items.isEmpty()) {
                        int score = items.size();
                        // This is the same list object, not a copy, so the changes below apply to
                        // items directly.
                        ArrayList<ListRecord> modifiedItems = items;
                        for (itemIndex = 0; itemIndex < score; itemIndex++) {
                            ListRecord item = modifiedItems.get(itemIndex);
                            item.amount = Double.parseDouble(items.get(itemIndex).third);
                            // The total comes from the balance strings. For example, "12.50" and
                            // "30.00" give 42.50, which appears as "42.50" with the normal button
                            // background, while a total of 0.80 would get the grey background.
                            totalAmount = totalAmount + Double.parseDouble(item.third);
                            item.active = true;
                        }

                        AppSession.totalAmount = totalAmount;
                        // Formatted with the default locale, unlike the Locale.US text that is
                        // sent to the server.
                        totalText.setText(String.format("%.2f", totalAmount));

                        if (totalAmount < 1.00)
                            payButton.setBackgroundResource(R.drawable.curvedhalfbuttongrey);
                        else
                            payButton.setBackgroundResource(R.drawable.curvedhalfbutton);

                        items = modifiedItems;
                        BillPaymentAdapter adapter = new BillPaymentAdapter(BillPayment.this, items, BillPayment.this);
                        adapter.notifyDataSetChanged();
                        billList.setAdapter(adapter);
                        // Clears the previous scroll listener so listeners do not pile up each
                        // time the checkbox is toggled.
                        billList.clearOnScrollListeners();
                        billList.addOnScrollListener(new RecyclerScrollLoggerOther());
                    }
                } else {

                    if (!items.isEmpty()) {
                        int score = items.size();
                        ArrayList<ListRecord> modifiedItems = items;
                        for (itemIndex = 0; itemIndex < score; itemIndex++) {
                            ListRecord item = modifiedItems.get(itemIndex);
                            item.amount = 0.00;
                            item.active = false;
                        }

                        // totalAmount is still 0.00 here, so the session total and the label both
                        // drop to zero. This makes the pay handler ignore presses until something
                        // is selected again.
                        AppSession.totalAmount = totalAmount;
                        totalText.setText(String.format("%.2f", totalAmount));
                        payButton.setBackgroundResource(R.drawable.curvedhalfbuttongrey); //button should be disable now

                        items = modifiedItems;
                        BillPaymentAdapter adapter = new BillPaymentAdapter(BillPayment.this, items, BillPayment.this);
                        adapter.notifyDataSetChanged();
                        billList.setAdapter(adapter);
                        billList.clearOnScrollListeners();
                        billList.addOnScrollListener(new RecyclerScrollLoggerA());
                    }

                }
            }
        });

    }

    @Override
    public final void onResume() {
        super.onResume();

        // SubmitPaymentTask sets "accessipay" just before it starts the payment activity, so this
        // branch runs when the user comes back to this screen. Changing the state to
        // "backfromipay" stops a later resume from taking this branch again.
        if (AppSession.paymentState.equals("accessipay")) {
            AppSession.paymentState = "backfromipay";
            System.gc();
            Intent intent = new Intent(this, PaymentResponse.class);
            // CLEAR_TOP together with finish() takes this screen off the back stack, so Back from
            // the result screen does not return to a finished payment.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Updates only the visible label. The amount that the pay button checks and sends comes from
     * AppSession.totalAmount.
     */
    public final void setTotalText(String s) {
        totalText.setText(s);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the startActivityForResult call in SubmitPaymentTask. A result
        // that comes back without data does not leave this screen.
        if (requestCode == 1 && data != null) {
            System.gc();
            Intent intent = new Intent(this, PaymentResponse.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public final void onBackPressed() {
        System.gc();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Dismissing a dialog that is still showing keeps it from outliving its window when the
        // activity is destroyed mid-request.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        super.onDestroy();
    }

    /**
     * Fetches the bill list. onPreExecute resets items and statusCode on the main thread,
     * doInBackground runs the blocking request, and onPostExecute reads the fields that loadBills
     * filled in.
     */
    public final class LoadBillsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            //Display Progress Bar
            System.gc(); //call garbage collector

            //Create a new progress dialog
            progressDialog = new LoadingDialog(BillPayment.this);
            progressDialog.show();

            // Resetting statusCode to "" means that any path that never reads a code shows the
            // connection-error toast.
            items = new ArrayList<>();
            statusCode = "";
        }

        @Override
        public final Void doInBackground(Void... voids) {

            try {
                // loadBills catches its own exceptions, so this catch only guards anything that
                // escapes them.
                loadBills(BillPayment.this);
            } catch (Exception ex) {
                statusCode = "";
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {

            // Once the activity is destroyed, its views and dialog are no longer touched.
            if (!isDestroyed()) {

                progressDialog.dismiss();

                // "-00", which loadBills sets when the list is empty, shows neither a toast nor
                // the list.
                if (statusCode.equals(""))
                    Toast.makeText(BillPayment.this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
                else if (statusCode.equals("0"))
                    Toast.makeText(BillPayment.this, errorDescription, Toast.LENGTH_LONG).show();
                else if (statusCode.equals("-00"))
                    ; //nothing
                else {

                    // Fills in the email the server returned so the user does not have to type it.
                    emailInput.setText(customerEmail);

                    try {

                        // Each entry must have glcode, itemdscp and balance. The first entry that
                        // lacks one ends the loop through the empty catch, and the items already
                        // added are kept.
                        for (itemIndex = 0; itemIndex < listDetails.length(); itemIndex++) {

                            currentJson = listDetails.getJSONObject(itemIndex);

                            String first = currentJson.getString("glcode");
                            String second = currentJson.getString("itemdscp");
                            String third = currentJson.getString("balance");

                            // New records start with an amount of 0.00 and are not selected until
                            // the user or select-all picks them.
                            items.add(new ListRecord(first, second, third, 0.00));

                        }
                    } catch (Exception ex) {
                    }

                    // This branch is reached only when the reply had entries but the first one
                    // could not be parsed, because an empty array has already become "-00".
                    if (items.isEmpty()) {
                        billList.setVisibility(View.GONE);
                        noContentText.setVisibility(View.VISIBLE);
                        noContentText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
                    } else {
                        billList.setVisibility(View.VISIBLE);
                        noContentText.setVisibility(View.GONE);
                    }

                    BillPaymentAdapter adapter = new BillPaymentAdapter(BillPayment.this, items, BillPayment.this);
                    adapter.notifyDataSetChanged();
                    billList.setAdapter(adapter);
                    billList.addOnScrollListener(new RecyclerScrollLoggerAlt());
                }
            }
        }
    }

    /**
     * Sends the payment payload. On code "1" it copies the reply into AppSession and starts the
     * payment activity for result code 1; any other code shows the server's error text.
     */
    public final class SubmitPaymentTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            //Display Progress Bar
            System.gc(); //call garbage collector

            //Create a new progress dialog
            progressDialog = new LoadingDialog(BillPayment.this);
            progressDialog.show();

            statusCode = "";
        }

        @Override
        public final Void doInBackground(Void... voids) {

            try {
                // The body sent is whatever requestBody the pay handler stored just before this
                // task started.
                submitPayment(BillPayment.this);
            } catch (Exception ex) {
                statusCode = "";
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {

            progressDialog.cancel();

            if (statusCode.equals("")) {
                Toast.makeText(BillPayment.this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
            } else {
                if (statusCode.equals("1")) {

                    // Both a missing description and the text "null" get a default: the current
                    // date's three-letter month abbreviation, followed by " Online Payment". The
                    // second check is there because Android's JSONObject.getString turns a JSON
                    // null into the text "null".
                    if (productDescription == null) {
                        DateTime dtNow = new DateTime();
                        productDescription = DateTimeFormat.forPattern("MMM").print(dtNow) + " " + "Online Payment";
                    }

                    if (productDescription.equals("null")) {
                        DateTime dtNow = new DateTime();
                        productDescription = DateTimeFormat.forPattern("MMM").print(dtNow) + " " + "Online Payment";
                    }

                    AppSession.referenceNo = referenceNo;
                    AppSession.productDescription = productDescription;
                    AppSession.formattedTotal = String.format("%.2f", AppSession.totalAmount);
                    AppSession.transactionId = transactionId;
                    // Here replaceAll treats both strings as regex and replacement patterns, so
                    // every single backslash is doubled. For example, HOST\SQL is stored as
                    // HOST\\SQL.
                    ecomServerName = ecomServerName.replaceAll("\\\\", "\\\\\\\\");
                    AppSession.ecomServerName = ecomServerName;
                    AppSession.ecomDatabaseName = ecomDatabaseName;
                    // Setting this before the payment activity starts is what lets onResume send
                    // the user to PaymentResponse when they come back.
                    AppSession.paymentState = "accessipay";
                    AppSession.merchantCode = merchantCode;
                    AppSession.formattedAmount = String.format(Locale.US, "%.2f", AppSession.totalAmount);

                    try {

                        PaymentRequest iPayPaymentRequest = new PaymentRequest(); // PaymentRequest
                        iPayPaymentRequest.merchantCode = merchantCode; //MerchantCode
                        iPayPaymentRequest.paymentId = ""; //PaymentId
                        iPayPaymentRequest.currency = "MYR"; //Currency
                        iPayPaymentRequest.refNo = referenceNo; //RefNo
                        // The amount is computed again from AppSession.totalAmount with Locale.US,
                        // so it matches the total sent in the payload.
                        iPayPaymentRequest.amount = String.format(Locale.US, "%.2f", AppSession.totalAmount); //Amount
                        iPayPaymentRequest.prodDesc = productDescription; //ProdDesc
                        iPayPaymentRequest.userName = customerName; //UserName
                        iPayPaymentRequest.userEmail = payerEmail; //UserEmail
                        iPayPaymentRequest.userContact = ""; //UserContact
                        iPayPaymentRequest.remark = ""; //Remark
                        iPayPaymentRequest.country = "MY"; //Country
                        iPayPaymentRequest.backendUrl = backendUrl; //BackendUrl
                        iPayPaymentRequest.responseUrl = responseUrl; //ResponseUrl
                        iPayPaymentRequest.appDeepLink = "ipaysdkklik://sdk/ipay?key=ipay"; //IframeUrl

                        AppSession appSession = new AppSession();
                        int ipayActivityValue = IPayIHActivity.DEFAULT_METHOD;
                        // startPayment returns the Intent to launch. It is started with request
                        // code 1, which onActivityResult checks for.
                        Intent intent = appSession.startPayment(iPayPaymentRequest, BillPayment.this, new PaymentResultReceiver());
                        startActivityForResult(intent, 1);
                    } catch (Exception ex) {
                        Log.e("abc", ex.toString());
                    }

                } else {
                    Toast.makeText(BillPayment.this, errorDescription, Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    /**
     * Runs on SubmitPaymentTask's worker thread and reports only through fields on the activity.
     * statusCode stays "" unless the reply is parsed at least as far as "code".
     */
    public static void submitPayment(BillPayment billPayment) {

        // Lifts the StrictMode limits on the calling thread, which is the task's worker thread
        // here, so the blocking call below is allowed.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = new OkHttpClient(clientBuilder);

        Request.Builder requestBuilder = new Request.Builder();
        MediaType mediaType = MediaType.get("application/json");
        RequestBody body = RequestBody.create(mediaType, billPayment.requestBody);
        ApiUrlBuilder.applyUrl(new StringBuilder(), billPayment.serverUrl, "/cssmainapi-core/api/AccountStatement/PayNow3", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        final Request request = requestBuilder.build();

        Response response = null;

        try {

            // A blocking call on the current thread, followed by reading the whole body into a
            // String before it is parsed.
            response = new RealCall(client, request, false).execute();
            billPayment.responseBody = response.body().string();
            billPayment.currentJson = new JSONObject(billPayment.responseBody);
            // getString() throws when a key is missing. The reads stop at that key, and the fields
            // already read keep their new values. Because "code" is read first, a reply can keep
            // its status code while later fields hold values from an earlier call; a "1" read
            // before a missing key is cleared below, so no payment starts with such fields.
            billPayment.statusCode = billPayment.currentJson.getString("code");
            billPayment.errorDescription = billPayment.currentJson.getString("errordscp");
            String appMerchantKey = billPayment.currentJson.getString("appmerchantkey");
            billPayment.merchantCode = billPayment.currentJson.getString("appmerchantcode");
            billPayment.referenceNo = billPayment.currentJson.getString("refno");
            billPayment.transactionId = billPayment.currentJson.getString("trnxid");
            String shareKey = billPayment.currentJson.getString("sharekey");
            billPayment.responseUrl = billPayment.currentJson.getString("responseurl");
            billPayment.backendUrl = billPayment.currentJson.getString("backendurl");
            String payerPhone = billPayment.currentJson.getString("phoneno");
            billPayment.payerEmail = billPayment.email;
            billPayment.ecomServerName = billPayment.currentJson.getString("ecomservername");
            billPayment.ecomDatabaseName = billPayment.currentJson.getString("ecomdatabasename");
            String currency = billPayment.currentJson.getString("currency");
            billPayment.productDescription = billPayment.currentJson.getString("proddscp");
            billPayment.customerName = billPayment.currentJson.getString("customername");

            if (billPayment.productDescription == null)
                billPayment.productDescription = "";

            // listDetails comes from the earlier load. If that load returned no entries, this code
            // turns into "-00", and SubmitPaymentTask shows errorDescription. If the load never
            // set listDetails, this line throws and lands in the catch below.
            if (billPayment.listDetails.length() == 0)
                billPayment.statusCode = "-00";

        } catch (IOException e) {
            // A network failure leaves statusCode at the "" set by onPreExecute, which the task
            // reports as a connection error.
            ExceptionLogger.logException(e, "notificationdr");
        } catch (Exception e) {
            ExceptionLogger.logException(e, "notificationdr");
            // Any other failure, including a missing key or an unset listDetails, takes away a "1"
            // that was already read, so SubmitPaymentTask does not start a payment with fields
            // that are only partly filled in.
            if ("1".equals(billPayment.statusCode))
                billPayment.statusCode = "";
        }

    }

    /**
     * Runs on LoadBillsTask's worker thread. It posts the connection settings, user name,
     * department and lot number, then stores code, error text, customer email and the ListDetails
     * array on the activity for onPostExecute to use.
     */
    public static void loadBills(BillPayment billPayment) {

        OkHttpClient client = new OkHttpClient();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // three 180-second timeouts on the client
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(180, TimeUnit.SECONDS);
        clientBuilder.readTimeout(180, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(180, TimeUnit.SECONDS);
        client = new OkHttpClient(clientBuilder);

        MediaType mediaType = MediaType.get("application/json");

        // The JSON is built as text, with the stored settings placed between the quoted fields and
        // lotNo added last before the closing brace.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n" +
                "  \"myconnection\": {\r\n" +
                "    \"servername\": \"").append(billPayment.serverName).append("\",\r\n" +
                "    \"dbname\": \"").append(billPayment.databaseName).append("\",\r\n" +
                "    \"dbusername\": \"\",\r\n" +
                "    \"dbpassword\": \"\",\r\n" +
                "    \"serverurl\": \"string\"\r\n" +
                "  },\r\n" +
                "  \"username\": \"").append(billPayment.loginUserName).append("\",\r\n" +
                "  \"deptcode\": \"").append(billPayment.deptCode).append("\",\r\n" +
                "  \"lotno\": \""), billPayment.lotNo, "\"\r\n" +
                "}", mediaType);

        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.applyUrl(new StringBuilder(), billPayment.serverUrl, "/CSSMAINAPI-CORE/api/AccountStatement/OnlinePaymentList2", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        final Request request = requestBuilder.build();

        Response response = null;

        try {

            // A synchronous call that holds the worker thread for as long as the timeouts above
            // allow.
            response = new RealCall(client, request, false).execute();

            billPayment.responseBody = response.body().string();

            billPayment.currentJson = new JSONObject(billPayment.responseBody);

            // Each getString throws if its key is missing, so a reply without totalamount or
            // ListDetails stops here and leaves listDetails unset, even if code was already read.
            billPayment.statusCode = billPayment.currentJson.getString("code");
            billPayment.errorDescription = billPayment.currentJson.getString("errordscp");
            billPayment.customerEmail = billPayment.currentJson.getString("customeremail");
            String totalAmount = billPayment.currentJson.getString("totalamount");
            billPayment.listDetails = billPayment.currentJson.getJSONArray("ListDetails");

            // An empty list turns any code into "-00", so onPostExecute skips both the error toast
            // and the list.
            if (billPayment.listDetails.length() == 0)
                billPayment.statusCode = "-00"; //Trigger No content available

        } catch (IOException e) {
            // A network failure leaves statusCode at "", which onPostExecute reports as a
            // connection error.
            ExceptionLogger.logException(e, "notificationdr");
        } catch (Exception e) {
            ExceptionLogger.logException(e, "notificationdr");
        }

    }

}
