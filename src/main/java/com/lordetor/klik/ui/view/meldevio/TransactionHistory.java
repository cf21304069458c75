/*
 * Loads an account's transaction history for a chosen number of months from a server and shows it
 * as a grouped list. onCreate copies the connection and login settings from the "spUserSettings"
 * preferences into fields and fills the month spinner with 1, 3, 6, 9 and 12. LoadHistoryTask
 * reads the spinner choice on the UI thread, runs fetchHistory on a worker thread, and then
 * renders the result. fetchHistory returns nothing: it writes the response code, dates,
 * outstanding amount and month array into the activity's public fields, and onPostExecute reads
 * them back from there.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.daimajia.swipe.util.Attributes;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import network.RequestBodyFactory;
import util.ApiUrlBuilder;

import app.meldevio.ExceptionLogger;
import app.meldevio.LoadingDialog;
import app.meldevio.RecyclerScrollListener;
import app.meldevio.TransactionHistoryAdapter;
import app.meldevio.TransactionItem;

public class TransactionHistory extends AppCompatActivity {
    public ImageView backButton;
    public Spinner monthSpinner;
    public RecyclerView recyclerView;
    public ArrayList<TransactionItem> historyItems;
    public TextView titleText,startDateText,endDateText,totalAmountText, totalAmountTitleText,noContentText;

    public String unexpectedErrorMessage;
    public SharedPreferences prefs;//SharedPreference object for the stored user settings
    /**
     * Settings copied from preferences in onCreate and sent in the request by fetchHistory; each
     * is the empty string when its key is absent.
     */
    public String deptCode,serverName,databaseName,serverUrl,lotNo,userLevel,loginUserName;

    public LoadHistoryTask loadTask;
    public LoadingDialog progressDialog;
    /**
     * Written by fetchHistory on the worker thread and read by onPostExecute on the UI thread. The
     * exception is selectedMonth, which onPreExecute sets before the request is built.
     */
    public String responseBody, resultCode, errorDescription,selectedMonth, startDate, endDate,currentOutstanding;
    public JSONObject currentJson;
    public JSONArray monthsArray,monthDetailsArray;
    public int monthIndex,detailIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);

        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageView) findViewById(R.id.btnBack);
        monthSpinner = (Spinner) findViewById(R.id.ddlMonth);
        startDateText = (TextView) findViewById(R.id.tvStartDate);
        endDateText = (TextView) findViewById(R.id.tvEndDate);
        recyclerView = (RecyclerView) findViewById(R.id.rcRecyler);
        totalAmountText = (TextView)findViewById(R.id.tvTotalAmount);
        totalAmountTitleText = (TextView)findViewById(R.id.tvTotalAmountTitle);
        noContentText = (TextView) findViewById(R.id.tvNoContactAvailable);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        titleText.setText("Transaction History");
        totalAmountTitleText.setText("Total Amount Due: RM ");

        //UnexpectedErrorMessage
        unexpectedErrorMessage = "An unexpected error has occur. Please reach out to support@company.example. for more information";

        // Preference keys are case-sensitive, so "Deptcode" and "DeptCode" are different entries,
        // and a key that is not present reads as the empty default.
        prefs = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        deptCode = prefs.getString("Deptcode", "");
        serverName = prefs.getString("ServerName", "");
        databaseName  = prefs.getString("Databasename", "");
        serverUrl = prefs.getString("Serverurl", "");
        lotNo = prefs.getString("Lotno", "");
        userLevel = prefs.getString("Userlevel", "");
        loginUserName = prefs.getString("LoginUserName","");

        // The choices are month counts, kept as strings because fetchHistory sends the selected
        // text as the monthview value.
        String[] monthList = {"1","3","6","9","12"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1,
                monthList
        );
        monthSpinner.setAdapter(adapter);
        monthSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Garbage collector before user exit the activity and load the previous activity
        System.gc();
        super.onBackPressed();
    }

    /**
     * The task runs in the usual AsyncTask order: onPreExecute, then doInBackground on a worker
     * thread, then onPostExecute on the UI thread. All data passes through the activity's fields,
     * and none goes through the task's type parameters.
     */
    public class LoadHistoryTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            System.gc();
            // Showing progress dialog before loading the history
            progressDialog = new LoadingDialog(TransactionHistory.this);
            progressDialog.show();

            // Number of months to view
            selectedMonth=monthSpinner.getSelectedItem().toString().trim();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // fetchHistory catches its own network and parse errors, so this catch only sees
            // failures before its try, such as while building the client or the request.
            // resultCode is only reset inside fetchHistory, so clearing it here sends those
            // failures to the generic message.
            try {
                // Requesting the transaction history from the server
                fetchHistory(TransactionHistory.this);

            } catch (Exception e) {
                // Set result code to empty
                resultCode = "";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // dismiss the progress dialog
            progressDialog.cancel();
            // checking for a missing result code
            if (resultCode == null || resultCode.equals("")) {
                // This is reached when no code could be read. For example, a timeout leaves
                // resultCode at the empty string that fetchHistory set before the call.
                Toast.makeText(TransactionHistory.this, unexpectedErrorMessage,
                        Toast.LENGTH_LONG).show();
            }
            // checking for an error result code
            else if (resultCode.equals("0")) {
                // checking if error description is not empty
                if (errorDescription != null && !errorDescription.equals("")) {
                    // showing error message
                    Toast.makeText(TransactionHistory.this, errorDescription,
                            Toast.LENGTH_LONG).show();
                    // A reply such as {"code":"0","errordscp":"No record"} shows that text and
                    // leaves the screen. A code of "0" with an empty description stays on the
                    // screen and shows the generic message.
                    onBackPressed();
                } else {
                    Toast.makeText(TransactionHistory.this, unexpectedErrorMessage,
                            Toast.LENGTH_LONG).show();
                }
            } else { // checking for a successful result code
                // displaying user's account details
                startDateText.setText(startDate);
                // Any code other than empty or "0" counts as success. The dates and amount are
                // shown exactly as the server sent them.
                endDateText.setText(endDate);
                totalAmountText.setText(currentOutstanding);

                JSONArray testArray = monthsArray;
                int variable = testArray.length();
                // A new list is made on each load, so choosing another month count replaces the
                // rows instead of adding to them.
                historyItems = new ArrayList<>();

                try {
                    //Populate the Month Details to non clickable elements.
                    for (monthIndex = 0; monthIndex < monthsArray.length(); monthIndex++) //Populating the month detail data
                    {
                        //Get the specific parts from the Json String to store into the List element.
                        currentJson = monthsArray.getJSONObject(monthIndex);
                        // Each month adds one header row, a TransactionItem with empty item,
                        // amount and owner fields and the flag true, followed by one row per
                        // detail with the flag false. For two months with 3 and 0 details, the
                        // list holds 2 + 3 = 5 items.
                        String truncatedMonth = currentJson.getString("monthname");
                        monthDetailsArray = currentJson.getJSONArray("MonthsDetails");
                        //Add into the main list as non click able part of the item.
                        historyItems.add(new TransactionItem("", "" ,"",truncatedMonth,true));
                        //Loop into the detail to retrieve the item and amount for each month
                        for(detailIndex = 0; detailIndex < monthDetailsArray.length(); detailIndex++)
                        {
                            // currentJson is rebound here from the month object to each detail.
                            // This works because the month's name and details array were already
                            // read above.
                            currentJson = monthDetailsArray.getJSONObject(detailIndex);
                            String monthItem = currentJson.getString("itemname");
                            String amount = currentJson.getString("amount");
                            String ownerTenant = currentJson.getString("ownertenant");

                            historyItems.add(new TransactionItem(monthItem, amount ,ownerTenant,truncatedMonth,false));
                        }
                    }
                }
                catch (Exception ex)
                {
                    // A missing key or a wrong type stops both loops at that point. Rows added
                    // before the failure stay in the list and are still shown below, after the
                    // error toast.
                    Log.e("notification", ex.toString());
                    Toast.makeText(TransactionHistory.this, unexpectedErrorMessage,
                            Toast.LENGTH_LONG).show();
                }

                // Show the list or the empty message
                if(historyItems.isEmpty()){

                    // The list is empty only when the server returns no months. A month with no
                    // details still adds its header row.
                    recyclerView.setVisibility(View.GONE);
                    noContentText.setVisibility(View.VISIBLE);
                    noContentText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");

                }else{

                    recyclerView.setVisibility(View.VISIBLE);
                    noContentText.setVisibility(View.GONE);

                }

                TransactionHistoryAdapter adapter = new TransactionHistoryAdapter(historyItems);
                // Single mode of the swipe library keeps at most one row swiped open at a time.
                adapter.setMode(Attributes.Mode.Single);
                recyclerView.setAdapter(adapter);

                // The old listeners are removed first because each successful load adds one, and
                // without this they would pile up on the same RecyclerView.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new RecyclerScrollListener());

            }
        }
    }


    /**
     * This is static and takes the activity explicitly. It reports only by setting the activity's
     * fields, and errors inside its try are logged rather than thrown.
     */
    public static void fetchHistory(TransactionHistory activity) {

        OkHttpClient client = new OkHttpClient();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The same limit applies separately to connecting, reading and writing, so a slow server
        // can hold the worker thread well beyond 180 seconds in total.
        int timeoutInSeconds = 180;
        httpClientBuilder.connectTimeout(timeoutInSeconds, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(timeoutInSeconds, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(timeoutInSeconds, TimeUnit.SECONDS);

        // The built client replaces the plain one created above, so the timeouts apply to the
        // call.
        client = httpClientBuilder.build();

        MediaType mediaType = MediaType.get("application/json");

        // Values are written as escaped JSON strings
        StringBuilder jsonBody = new StringBuilder("{\r\n" +
                "  \"myconnection\": {\r\n" +
                "    \"servername\": " + JSONObject.quote(activity.serverName) + ",\r\n" +
                "    \"dbname\": " + JSONObject.quote(activity.databaseName) + ",\r\n" +
                "    \"dbusername\": \"\",\r\n" +
                "    \"dbpassword\": \"\",\r\n" +
                "    \"serverurl\": \"\"\r\n" +
                "  },\r\n" +
                "  \"username\": " + JSONObject.quote(activity.loginUserName) + ",\r\n" +
                "  \"deptcode\": " + JSONObject.quote(activity.deptCode) + ",\r\n" +
                "  \"lotno\": " + JSONObject.quote(activity.lotNo) + ",\r\n" +
                "  \"userlevel\": " + JSONObject.quote(activity.userLevel) + ",\r\n" +
                "  \"monthview\": \"");

        // JSONObject.quote wraps each value in quotes and escapes it, so a name such as a"b is
        // sent as "a\"b" and cannot break the JSON. The prefix ends inside the opening quote of
        // monthview, and the month text and the closing quote and brace are passed separately.
        RequestBody body = RequestBodyFactory.create(jsonBody, activity.selectedMonth, "\"\r\n}", mediaType);

        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(), activity.serverUrl, "/CSSMAINAPI-CORE/api/AccountStatement/TransactionHistory", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");

        Request request = requestBuilder.build();
        // A failed request or an unreadable reply leaves no code from an earlier load.
        activity.resultCode = "";

        try {

            // reading response
            activity.responseBody = client.newCall(request).execute().body().string();

            // Parsing the outer JSONObject
            activity.currentJson = new JSONObject(activity.responseBody);

            // Get the response result from the server
            activity.resultCode = activity.currentJson.getString("code");
            // getString throws JSONException when a key is absent, so the reads stop at the first
            // missing field. Because code is read first, a reply that has a code but lacks a later
            // field still reaches onPostExecute with that code.
            activity.errorDescription = activity.currentJson.getString("errordscp");
            activity.startDate = activity.currentJson.getString("startdate");
            activity.endDate = activity.currentJson.getString("enddate");
            // The lookup uses the key exactly as it is spelled here, and any other spelling in the
            // reply throws.
            activity.currentOutstanding = activity.currentJson.getString("currentoutstading");
            activity.monthsArray = activity.currentJson.getJSONArray("Months");

        } catch (IOException e) {
            ExceptionLogger.logException(e, "notificationdr");

        } catch (Exception e) {
            // Both branches log under the same tag and leave the remaining fields as they were.
            // The first covers connection failures and timeouts. This one covers parse errors and
            // a reply with no body.
            ExceptionLogger.logException(e, "notificationdr");
        }

    }
}
