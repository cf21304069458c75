/*
 * Shows the bill payment detail rows for the GL code held in AppSession.selectedGlCode. onCreate
 * copies connection and user values from the "spUserSettings" preferences into fields and starts
 * BillFetchTask. On a worker thread, fetchBillPayments POSTs those values as JSON and writes the
 * reply's code, error text and detail array back into this activity's public fields. onPostExecute
 * then reads the same fields on the UI thread and either shows a toast or fills the RecyclerView
 * with BillItem rows. These fields are the only link between the two steps, so they must be
 * written before onPostExecute runs, which AsyncTask's ordering provides.
 */
package com.lordetor.klik.ui.view.meldevio;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;

import androidx.appcompat.app.AppCompatActivity;

import util.ApiUrlBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.plot.AppSession;

import app.meldevio.BillPaymentZoomAdapter;
import app.meldevio.ExceptionLogger;
import app.meldevio.ScrollStateLogger3;
import app.meldevio.BillItem;
import app.meldevio.LoadingDialog;

import network.RequestBodyFactory;

public class BillPaymentZoom extends AppCompatActivity {

    public SharedPreferences prefs;

    public int index;
    public String deptCode, serverName, dbName, serverUrl, lotNo, glCode,
            userName;
    /**
     * resultCode drives onPostExecute: null or "" shows a connection error, "0" shows the server's
     * errorDescription, "-00" (set locally for an empty list) shows nothing, and any other value
     * is treated as success.
     */
    public String resultCode, responseBody, errorDescription;

    /**
     * Holds the whole reply while fetching, then is reused for each row while the rows are parsed.
     */
    public JSONObject currentJson;
    public JSONArray listDetails;

    /**
     * Created fresh in onPreExecute, so it stays null until the task has started.
     */
    public ArrayList<BillItem> billdetails;
    public ImageView btnBack;
    public RecyclerView rcRecycler;
    public LoadingDialog dialog;
    public TextView tvTitle, tvDate, tvDateDue, tvAmount, tvBalance, tvNoContentAvail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment_zoom);

        //Mapping
        btnBack = findViewById(R.id.btnBack);
        rcRecycler = findViewById(R.id.rcRecycler);
        rcRecycler.setLayoutManager(new LinearLayoutManager(BillPaymentZoom.this, LinearLayoutManager.VERTICAL, false));

        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
        tvDateDue = findViewById(R.id.tvDateDue);
        tvAmount = findViewById(R.id.tvAmount);
        tvBalance = findViewById(R.id.tvBalance);

        tvNoContentAvail = findViewById(R.id.tvNoContactAvailable);

        tvTitle.setText("Bill Payment");
        tvDate.setText("Date");
        tvDateDue.setText("Date Due");
        tvAmount.setText("Amount");
        tvBalance.setText("Balance");

        // Missing keys come back as empty strings and are sent in the request unchanged.
        prefs = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        deptCode = prefs.getString("Deptcode", "");
        serverName = prefs.getString("ServerName", "");
        dbName = prefs.getString("Databasename", "");
        serverUrl = prefs.getString("Serverurl", "");
        lotNo = prefs.getString("Lotno", "");

        String user_level = prefs.getString("Userlevel", "");
        userName = prefs.getString("LoginUserName", "");

        // Read once here, so a later change to the session value does not affect this screen.
        glCode = AppSession.selectedGlCode;

        // The thread-pool executor runs this task alongside other AsyncTasks instead of queuing it
        // behind them on the serial default.
        new BillFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        btnBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Runs on the worker thread and returns nothing; results reach the caller only through zoom's
     * fields. Any exception inside the try is logged and swallowed. Fields after the failing step
     * keep their earlier values: for example, if "code" is read but "errordscp" is missing,
     * resultCode holds the server code while errorDescription and listDetails stay null.
     */
    public static void fetchBillPayments(BillPaymentZoom zoom) {
        new OkHttpClient();

        // Applies only to the calling thread, which here is the AsyncTask worker.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder b = new OkHttpClient.Builder();

        // 180-second timeouts
        b.connectTimeout(180, TimeUnit.SECONDS);
        b.readTimeout(180, TimeUnit.SECONDS);
        b.writeTimeout(180, TimeUnit.SECONDS);

        OkHttpClient c = b.build();

        MediaType mediaType = MediaType.get("application/json");
        // ServerName is stored with its backslashes already doubled, so it goes in as is; the other
        // values are JSON-escaped before insertion so the body remains valid JSON.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n  \"myconnection\": {\r\n" +
                "    \"servername\": \"").append(zoom.serverName).append("\",\r\n" +
                "    \"dbname\": \"").append(AddProperty.jsonEscape(zoom.dbName)).append("\",\r\n" +
                "    \"dbusername\": \"\",\r\n" +
                "    \"dbpassword\": \"\",\r\n" +
                "    \"serverurl\": \"\"\r\n" +
                "  },\r\n" +
                "  \"username\": \"").append(AddProperty.jsonEscape(zoom.userName)).append("\",\r\n" +
                "  \"deptcode\": \"").append(AddProperty.jsonEscape(zoom.deptCode)).append("\",\r\n" +
                "  \"lotno\": \"").append(AddProperty.jsonEscape(zoom.lotNo)).append("\",\r\n" +
                "  \"glcode\": \""), AddProperty.jsonEscape(zoom.glCode), "\"\r\n" +
                "}", mediaType);

        Request.Builder ru = new Request.Builder();
        // POST with the JSON body built above.
        ru.method("POST", body);

        // request URL: server URL followed by the endpoint path
        ApiUrlBuilder.setUrl(new StringBuilder(), zoom.serverUrl, "/CSSMAINAPI-CORE/api/AccountStatement/OnlinePaymentZoomList", ru);
        ru.addHeader("Content-Type", "application/json");

        Request request = ru.build();

        try {
            // Synchronous call; it blocks the worker for up to the 180-second timeouts.
            Response response = c.newCall(request).execute();
            zoom.responseBody = response.body().string();

            zoom.currentJson = new JSONObject(zoom.responseBody);
            zoom.resultCode = zoom.currentJson.getString("code");
            zoom.errorDescription = zoom.currentJson.getString("errordscp");
            String glCodeFullName = zoom.currentJson.getString("glcodefullname");
            zoom.listDetails = zoom.currentJson.getJSONArray("ListDetails");
            // Overrides whatever code the server sent. For example, {"code":"1","ListDetails":[]}
            // becomes "-00", so onPostExecute shows neither rows nor the no-content message.
            if (zoom.listDetails.length() == 0) {
                zoom.resultCode = "-00";
            }

        } catch (Exception e) {
            ExceptionLogger.logException(e,"notificationdr");
        }
    }

    @Override
    public void onBackPressed() {
        System.gc();

        super.onBackPressed();
    }

    /**
     * Inner class, so it writes directly to the enclosing activity's fields.
     */
    public final class BillFetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            System.gc();

            // Shown on the UI thread before doInBackground starts and cancelled first thing in
            // onPostExecute.
            dialog = new LoadingDialog(BillPaymentZoom.this);
            dialog.show();

            billdetails = new ArrayList<>();
        }

        @Override
        public void onPostExecute(Void result) {
            dialog.cancel();

            // Null when fetchBillPayments failed before reading "code"; "" when doInBackground
            // caught an exception.
            if (resultCode == null || resultCode.equals("")) {
                Toast.makeText(BillPaymentZoom.this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();

            } else if (resultCode.equals("0")) {
                if (errorDescription != null && !errorDescription.equals("")) {
                    Toast.makeText(BillPaymentZoom.this, errorDescription, Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(BillPaymentZoom.this, "An unexpected error has occur. Please reach out to support@vendor.example. for more information", Toast.LENGTH_LONG).show();
                }

            } else if (resultCode.equals("-00")) {
                // no bill details to show
            } else {
                try {
                    // Uses the index field as the loop counter.
                    for (index = 0; index < listDetails.length(); index++) {
                        currentJson = listDetails.getJSONObject(index);

                        String datetrnx = currentJson.getString("datetrnx");
                        String datedue = currentJson.getString("datedue");
                        String itemdscp = currentJson.getString("itemdscp");
                        String balance = currentJson.getString("balance");
                        String amount = currentJson.getString("amount");

                        // BillItem takes balance before amount, the reverse of the order they are
                        // read in.
                        billdetails.add(new BillItem(datetrnx, datedue, balance, amount));
                    }

                } catch (Exception e) {
                    // A malformed row stops the loop, but rows already added are still shown
                    // below.
                    Toast.makeText(BillPaymentZoom.this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
                }

                if (billdetails.isEmpty()) {
                    rcRecycler.setVisibility(View.GONE);
                    tvNoContentAvail.setVisibility(View.VISIBLE);
                    tvNoContentAvail.setText("NO CONTENT AVAILABLE AT THE MOMENT.");

                } else {
                    rcRecycler.setVisibility(View.VISIBLE);
                    tvNoContentAvail.setVisibility(View.GONE);
                }

                // The adapter wraps the same list that was just filled.
                BillPaymentZoomAdapter billPaymentAdapter = new BillPaymentZoomAdapter(billdetails);
                billPaymentAdapter.notifyDataSetChanged();

                rcRecycler.setAdapter(billPaymentAdapter);
                rcRecycler.addOnScrollListener(new ScrollStateLogger3());
            }
        }

        @Override
        public Void doInBackground(Void[] params) {
            try {
                fetchBillPayments(BillPaymentZoom.this);

            } catch (Exception e) {
                // Catches exceptions raised outside fetchBillPayments' try block, such as while
                // building the URL. Setting "" makes onPostExecute show the connection-error
                // toast.
                resultCode = "";
            }

            return null;
        }
    }
}
