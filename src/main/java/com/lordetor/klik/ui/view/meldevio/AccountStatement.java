/*
 * Shows a customer's account statement. onCreate reads the server URL and user keys from
 * preferences and starts LoadStatementTask. The task's background step calls loadNotification,
 * which POSTs a JSON request and copies the response fields into this activity. onPostExecute then
 * either shows the error dialog or fills in the totals and up to three month headers, keeping each
 * month's detail array. Tapping a month header calls showMonth, which turns that month's details
 * into list rows and shows them in its RecyclerView while hiding the other two; tapping the open
 * month again collapses it.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldevio.AccountStatementAdapter;
import app.meldevio.AccountStatementBackListener;
import app.meldevio.AccountStatementItem;
import app.meldevio.ExceptionLogger;
import app.meldevio.LoadingDialog;
import app.meldevio.RecyclerScrollLogger2;
import app.plot.AppSession;

import base.BaseActivity;

import com.lordetor.klik.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import network.RequestBodyFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import util.ApiUrlBuilder;
import util.DialogWindowHelper;

/**
 * Most state lives in public fields so that the static helpers and the inner task can share it
 * through the activity reference.
 */
public class AccountStatement extends BaseActivity {
    public SharedPreferences pref;

    public ImageView btnBack;
    public TextView tvTitle, tvTotalDue, tvPreviousOutstanding, tvCurrentOutstanding, tvMyBills, tvErrorTitle;
    public TextView tvSecondMonthName, tvSecondMonthBill, tvTotalDueTitle, tvPreviousOutstandingTitle;
    public TextView tvFirstMonthName, tvFirstMonthBill, tvThirdMonthName, tvThirdMonthBill;
    public TextView tvErrorDscp;
    public Button btnHistory, btnPayNow, btnOk;
    public LinearLayout llFirstMonth, llSecondMonth, llThirdMonth;
    public RecyclerView rcFirstMonth, rcSecondMonth, rcThirdMonth;

    public String strUrl;
    /**
     * Filled by loadNotification on the background thread and read on the UI thread in
     * onPostExecute, the Pay Now handler and showErrorDialog; each stays null until its response
     * key has been read.
     */
    public String strData, strResultCode, strErrorDscp, strAppPlatform, strPaynowColorCode;
    public String strPreviousOutstanding, strCurrentOutsanding, strCssUserId, strCssUniquekey;

    public JSONObject jsonData;
    /**
     * jsonMonth first holds the response's Months array, then showMonth replaces it with the
     * selected month's details array; the three details arrays stay null for months the response
     * did not supply.
     */
    public JSONArray jsonMonth, jsonFirstMonthDetails, jsonSecondMonthDetails, jsonThirdMonthDetails;

    /**
     * One timestamp serves both History and Pay Now, so a tap on either button blocks the other
     * for 1000 ms as well.
     */
    public long mLastClickTime = 0;
    /**
     * iMonth is the loop index in both onPostExecute and showMonth; selectedMonth is 0 when no
     * month is expanded and 1, 2 or 3 for the first, second or third month.
     */
    public int iMonth, selectedMonth;

    public ArrayList<AccountStatementItem> listStatementItem;
    /**
     * onPreExecute sets this to true, and the month loop in onPostExecute returns early whenever
     * it is false.
     */
    public Boolean loadStatements;

    public AlertDialog alertDialog;
    public View errorDialogView;

    public LoadingDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement);

        btnBack = (ImageView) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTotalDue = (TextView) findViewById(R.id.tvTotalDue);
        tvTotalDueTitle = (TextView) findViewById(R.id.tvTotalDueTitle);
        tvPreviousOutstanding = (TextView) findViewById(R.id.tvPreviousOutstanding);
        tvPreviousOutstandingTitle = (TextView) findViewById(R.id.tvPreviousOutstandingTitle);
        tvCurrentOutstanding = (TextView) findViewById(R.id.tvCurrentOutstanding);
        tvFirstMonthName = (TextView) findViewById(R.id.tvFirstMonthName);
        tvFirstMonthBill = (TextView) findViewById(R.id.tvFirstMonthBill);
        tvSecondMonthName = (TextView) findViewById(R.id.tvSecondMonthName);
        tvSecondMonthBill = (TextView) findViewById(R.id.tvSecondMonthBill);
        tvThirdMonthName = (TextView) findViewById(R.id.tvThirdMonthName);
        tvThirdMonthBill = (TextView) findViewById(R.id.tvThirdMonthBill);
        btnHistory = (Button) findViewById(R.id.btnHistory);
        btnPayNow = (Button) findViewById(R.id.btnPayNow);
        tvMyBills = (TextView) findViewById(R.id.tvMyBills);
        llFirstMonth = (LinearLayout) findViewById(R.id.llFirstMonth);
        llSecondMonth = (LinearLayout) findViewById(R.id.llSecondMonth);
        llThirdMonth = (LinearLayout) findViewById(R.id.llThirdMonth);
        rcFirstMonth = (RecyclerView) findViewById(R.id.rcFirstMonth);
        rcSecondMonth = (RecyclerView) findViewById(R.id.rcSecondMonth);
        rcThirdMonth = (RecyclerView) findViewById(R.id.rcThirdMonth);

        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView rejects a
        // layout manager that is already attached to another view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcFirstMonth.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rcSecondMonth.setLayoutManager(layoutManager2);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        rcThirdMonth.setLayoutManager(layoutManager3);

        tvTitle.setText("Account Statement");
        tvTotalDueTitle.setText("Total Due");
        tvPreviousOutstandingTitle.setText("Previous Outstanding:");
        btnHistory.setText("HISTORY");
        btnPayNow.setText("PAY NOW");
        tvMyBills.setText("My Bills");

        // Values missing from preferences come back as empty strings; only Serverurl, Cssuserid
        // and CssUniquekey are kept, and the other reads are discarded.
        pref = (SharedPreferences) getSharedPreferences("spUserSettings", AccountStatement.this.MODE_PRIVATE);
        pref.getString("Deptcode", "");
        pref.getString("ServerName", "");
        pref.getString("Databasename", "");
        strUrl = pref.getString("Serverurl", "");
        pref.getString("Lotno", "");
        pref.getString("Userlevel", "");
        pref.getString("LoginUserName", "");
        strCssUserId = pref.getString("Cssuserid", "");
        strCssUniquekey = pref.getString("CssUniquekey", "");

        // Runs on the thread pool executor rather than the default serial one, so this load does
        // not queue behind other AsyncTasks; onPreExecute runs at once on this thread and shows
        // the loading dialog.
        new LoadStatementTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        selectedMonth = 0;

        // A toggle. If month 1 is open its list is hidden and selectedMonth goes back to 0;
        // otherwise showMonth opens month 1 and closes the others. Before the load fills
        // jsonFirstMonthDetails, showMonth ends up with an empty list and a toast.
        llFirstMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMonth == 1) {
                    rcFirstMonth.setVisibility(View.GONE);
                    selectedMonth = 0;
                } else {
                    showMonth(AccountStatement.this, 1);
                }
            }
        });

        // Same toggle as the first month, for month 2 and rcSecondMonth.
        llSecondMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMonth == 2) {
                    rcSecondMonth.setVisibility(View.GONE);
                    selectedMonth = 0;
                } else {
                    showMonth(AccountStatement.this, 2);
                }
            }
        });
        // Same toggle as the first month, for month 3 and rcThirdMonth.
        llThirdMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMonth == 3) {
                    rcThirdMonth.setVisibility(View.GONE);
                    selectedMonth = 0;
                } else {
                    showMonth(AccountStatement.this, 3);
                }
            }
        });

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // The timestamp is recorded before navigation, so a second tap within one second
                // is ignored even while the new activity is still starting.
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(getApplicationContext(), TransactionHistory.class);
                startActivity(intent);
            }
        });

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // strAppPlatform is the response's ipayappweb value, so this needs a completed
                // load. A value of "false" or "web" shows a toast instead of opening the payment
                // screen.
                if(strAppPlatform.equals("false") || strAppPlatform.equals("web")){
                    Toast.makeText(AccountStatement.this, "Please contact your management subscribe online payment future", Toast.LENGTH_LONG).show();
                } else {
                    AppSession.paymentAmount = 0.0;
                    Intent intent = new Intent(getApplicationContext(), BillPayment.class);
                    startActivity(intent);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Expands one month. Month 1 or 2 picks that month, and any other value, including 3, falls to
     * the third. Each detail object supplies itemname, amount and ownertenant, in that order, to
     * an AccountStatementItem.
     */
    public static void showMonth(AccountStatement statement, int month) {
        statement.selectedMonth = month;
        JSONArray jsonArraySelectedMonth;
        if (statement.selectedMonth == 1) {
            statement.rcFirstMonth.setVisibility(View.VISIBLE);
            jsonArraySelectedMonth = statement.jsonFirstMonthDetails;
        } else if (statement.selectedMonth == 2) {
            statement.rcSecondMonth.setVisibility(View.VISIBLE);
            jsonArraySelectedMonth = statement.jsonSecondMonthDetails;
        } else {
            statement.rcThirdMonth.setVisibility(View.VISIBLE);
            jsonArraySelectedMonth = statement.jsonThirdMonthDetails;
        }

        // Overwrites the shared jsonMonth, jsonData and iMonth, which onPostExecute also uses for
        // the Months array.
        statement.jsonMonth = jsonArraySelectedMonth;
        statement.listStatementItem = new ArrayList<>();
        try {
            // If any object lacks one of the three keys, the loop stops there; rows added before
            // it are kept and the toast below is shown. A null details array fails at length() and
            // ends up in the same place.
            for (statement.iMonth = 0; statement.iMonth < statement.jsonMonth.length(); statement.iMonth++) {
                statement.jsonData = statement.jsonMonth.getJSONObject(statement.iMonth);
                String strInvoiceNo = statement.jsonData.getString("itemname");
                String strTotalAmount = statement.jsonData.getString("amount");
                String strStatementDate = statement.jsonData.getString("ownertenant");

                statement.listStatementItem.add(new AccountStatementItem(strInvoiceNo, strTotalAmount, strStatementDate));
            }
        } catch (Exception e) {
            // Every failure here, whether it is bad JSON or missing details, shows this
            // connectivity message.
            Toast.makeText(statement, "No internet connection. Please check your internet connection.", Toast.LENGTH_LONG).show();
        }

        // The other two lists are hidden, so at most one month is expanded. An empty list hides
        // even the chosen month while selectedMonth keeps its number. The next tap on that header
        // then only resets selectedMonth to 0, and a third tap rebuilds the list.
        AccountStatementAdapter mAdapter;
        if (statement.selectedMonth == 1) {
            statement.rcSecondMonth.setVisibility(View.GONE);
            statement.rcThirdMonth.setVisibility(View.GONE);
            if (statement.listStatementItem.isEmpty())
                statement.rcFirstMonth.setVisibility(View.GONE);
            else
                statement.rcFirstMonth.setVisibility(View.VISIBLE);

            mAdapter = new AccountStatementAdapter(statement.listStatementItem);
            mAdapter.notifyDataSetChanged();
            statement.rcFirstMonth.setAdapter(mAdapter);
            // Clearing first keeps repeated expansions from stacking extra RecyclerScrollLogger2
            // listeners on the same list.
            statement.rcFirstMonth.clearOnScrollListeners();
            statement.rcFirstMonth.addOnScrollListener(new RecyclerScrollLogger2());
        } else if (statement.selectedMonth == 2) {
            statement.rcThirdMonth.setVisibility(View.GONE);
            statement.rcFirstMonth.setVisibility(View.GONE);
            if (statement.listStatementItem.isEmpty())
                statement.rcSecondMonth.setVisibility(View.GONE);
            else
                statement.rcSecondMonth.setVisibility(View.VISIBLE);

            mAdapter = new AccountStatementAdapter(statement.listStatementItem);
            mAdapter.notifyDataSetChanged();
            statement.rcSecondMonth.setAdapter(mAdapter);
            statement.rcSecondMonth.clearOnScrollListeners();
            statement.rcSecondMonth.addOnScrollListener(new RecyclerScrollLogger2());
        } else {
            statement.rcSecondMonth.setVisibility(View.GONE);
            statement.rcFirstMonth.setVisibility(View.GONE);
            if (statement.listStatementItem.isEmpty())
                statement.rcThirdMonth.setVisibility(View.GONE);
            else
                statement.rcThirdMonth.setVisibility(View.VISIBLE);

            mAdapter = new AccountStatementAdapter(statement.listStatementItem);
            mAdapter.notifyDataSetChanged();
            statement.rcThirdMonth.setAdapter(mAdapter);
            statement.rcThirdMonth.clearOnScrollListeners();
            statement.rcThirdMonth.addOnScrollListener(new RecyclerScrollLogger2());
        }
    }

    @Override
    public final void onBackPressed() {
        System.gc();
        super.onBackPressed();
    }

    /**
     * Inner task that loads the statement. Being non-static, it reads and writes the enclosing
     * activity's fields; doInBackground runs off the UI thread and the two other callbacks run on
     * it.
     */
    public final class LoadStatementTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            System.gc();
            loadStatements = true;
            progressDialog = new LoadingDialog(AccountStatement.this);
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // An exception escaping loadNotification sets the result code to "", which
            // onPostExecute treats as an error.
            try {
                AccountStatement.loadNotification(AccountStatement.this);
            } catch (Exception ex) {
                AccountStatement.this.strResultCode = "";
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void params) {
            // The loading dialog is dismissed before either branch, so it closes on both success
            // and error.
            progressDialog.cancel();
            // the request may fail before a result code was read
            if ((AccountStatement.this.strResultCode == null) || (AccountStatement.this.strResultCode.equals("")) || (AccountStatement.this.strResultCode.equals("0"))) {
                AccountStatement.showErrorDialog(AccountStatement.this);
            } else {
                // Expects the button background to be a GradientDrawable. Color.parseColor accepts
                // forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
                // anything else.
                GradientDrawable drawable = (GradientDrawable) AccountStatement.this.btnPayNow.getBackground();
                drawable.setColor(Color.parseColor(AccountStatement.this.strPaynowColorCode));
                // Total due and current outstanding both show currentoutstading, each with an "RM
                // " prefix.
                tvTotalDue.setText("RM " + AccountStatement.this.strCurrentOutsanding);
                tvPreviousOutstanding.setText("RM " + AccountStatement.this.strPreviousOutstanding);
                tvCurrentOutstanding.setText("RM " + AccountStatement.this.strCurrentOutsanding);
                // For result code "-00", the first and second headers are hidden here and the
                // third by the line after this if/else, so no month is shown.
                if (AccountStatement.this.strResultCode.equals("-00")) {
                    llFirstMonth.setVisibility(View.GONE);
                    llSecondMonth.setVisibility(View.GONE);
                } else {
                    try {
                        // Indexes 0, 1 and 2 fill the three headers and keep their details arrays;
                        // any further entries fall to default and are ignored. A null jsonMonth
                        // throws at length(), which is logged, and the null check below then hides
                        // the headers.
                        for (iMonth = 0; iMonth < jsonMonth.length(); iMonth++) {
                            if (!loadStatements)
                                return;
                            jsonData = jsonMonth.getJSONObject(iMonth);

                            switch (iMonth) {
                                case 0:
                                    tvFirstMonthName.setText(jsonData.getString("monthname"));
                                    tvFirstMonthBill.setText("RM " + jsonData.getString("outstandinginmonth"));
                                    jsonFirstMonthDetails = jsonData.getJSONArray("MonthsDetails");
                                    break;
                                case 1:
                                    tvSecondMonthName.setText(jsonData.getString("monthname"));
                                    tvSecondMonthBill.setText("RM " + jsonData.getString("outstandinginmonth"));
                                    jsonSecondMonthDetails = jsonData.getJSONArray("MonthsDetails");
                                    break;
                                case 2:
                                    tvThirdMonthName.setText(jsonData.getString("monthname"));
                                    tvThirdMonthBill.setText("RM " + jsonData.getString("outstandinginmonth"));
                                    jsonThirdMonthDetails = jsonData.getJSONArray("MonthsDetails");
                                    break;
                                default:
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logException(e, "notificationdr");
                    }

                    // Hides unused headers. A null array hides the first and second here and the
                    // third below. Length 1 hides the second and third, and length 2 hides only
                    // the third. Any other length, such as 0 or 3 and more, returns before hiding
                    // anything.
                    if (jsonMonth == null) {
                        llFirstMonth.setVisibility(View.GONE);
                        llSecondMonth.setVisibility(View.GONE);
                    } else if (jsonMonth.length() == 1)
                        llSecondMonth.setVisibility(View.GONE);
                    else if(jsonMonth.length() == 2)
                        ;
                    else
                        return;
                }
                llThirdMonth.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from doInBackground off the UI thread. It writes its results straight into the
     * activity's fields instead of returning them.
     */
    public static void loadNotification(AccountStatement statement) {
        new OkHttpClient();
        // Relaxes StrictMode for the calling thread only, so network use on this thread is not
        // flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        // Connect, read and write timeouts are each 180 seconds, so a stalled server can keep the
        // loading dialog up for minutes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(180, TimeUnit.SECONDS);
        builder.readTimeout(180, TimeUnit.SECONDS);
        builder.writeTimeout(180, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        MediaType mediaType = MediaType.get("application/json");
        // The JSON text is split across the StringBuilder, the user id and the closing text passed
        // to RequestBodyFactory.create. The body carries cssuniquekey and cssuserid from
        // preferences under connectionkey, plus appplatform set to ANDROID.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n" +
            "  \"connectionkey\": {\n" +
            "  \"cssuniquekey\": \"").append(statement.strCssUniquekey).append("\",\n" +
            "  \"cssuserid\": \""), statement.strCssUserId, "\"\n" +
            "  },\n" +
            "  \"appplatform\": \"ANDROID\"\n" +
            "}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(), statement.strUrl, "/CSSMAINAPI-CORE/api/AccountStatement/AccountStatementList4", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();
        try {
            // Fields are filled in this order, and a missing key skips the rest. On a first load
            // those stay null. Any failure leaves strResultCode null, which onPostExecute treats
            // as an error. A missing Months array leaves jsonMonth null.
            statement.strData = client.newCall(request).execute().body().string();
            statement.jsonData = new JSONObject(statement.strData);
            statement.strResultCode = statement.jsonData.getString("code");
            statement.strErrorDscp = statement.jsonData.getString("errordscp");
            statement.strAppPlatform = statement.jsonData.getString("ipayappweb");
            statement.strPaynowColorCode = statement.jsonData.getString("paynowcolorcode");
            statement.strPreviousOutstanding = statement.jsonData.getString("previousoutstanding");
            statement.strCurrentOutsanding = statement.jsonData.getString("currentoutstading");
            // optJSONArray returns null when Months is present but is not an array, rather than
            // throwing as the getString calls above do.
            statement.jsonMonth = statement.jsonData.optJSONArray("Months");
        } catch (IOException e) {
            ExceptionLogger.logException(e, "notificationdr");
        } catch (Exception e) {
            statement.strResultCode = null;
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    /**
     * Builds a fresh dialog on each call. It shows the server's errordscp text when it is
     * non-empty and a generic message otherwise, and the OK button gets an
     * AccountStatementBackListener.
     */
    public static void showErrorDialog(AccountStatement context)
    {
        context.errorDialogView = LayoutInflater.from(context).inflate(R.layout.errordialog, null);
        context.alertDialog = new AlertDialog.Builder(context).setView(context.errorDialogView).create();
        DialogWindowHelper.setWindowBackground(0, context.alertDialog.getWindow());

        context.tvErrorTitle = (TextView)context.errorDialogView.findViewById(R.id.tvErrorTitle);
        context.tvErrorDscp = (TextView)context.errorDialogView.findViewById(R.id.tvErrorDscp);
        context.btnOk = (Button)context.errorDialogView.findViewById(R.id.btnOk);

        context.tvErrorTitle.setText("Error");
        // strErrorDscp is null if loading failed before errordscp was read, which leads to the
        // generic text.
        if((context.strErrorDscp != null) && (!context.strErrorDscp.equals(""))) {
            context.tvErrorDscp.setText(context.strErrorDscp);
        } else {
            context.tvErrorDscp.setText("We encountered an unexpected problem. Please try again later.");
        }
        context.btnOk.setText("Ok");
        context.btnOk.setOnClickListener(new AccountStatementBackListener(context));
        context.alertDialog.show();
        // Set after show() but still effective: back presses and outside touches do not close the
        // dialog, so OK is the only way out.
        context.alertDialog.setCancelable(false);
        context.alertDialog.setCanceledOnTouchOutside(false);
    }
}
