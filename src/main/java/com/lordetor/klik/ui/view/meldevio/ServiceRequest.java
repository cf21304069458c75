/*
 * Shows the user's service requests in two tabs, in progress and completed, fetched from a server
 * and grouped by entry date in a RecyclerView. onCreate reads the server URL and credentials from
 * the "spUserSettings" preferences and starts one of two AsyncTasks depending on
 * AppSession.currentScreen, and the segmented buttons start a new task on each switch. Each task
 * sets filterStatus and clears entries on its worker thread, then a static fetch method posts that
 * filter and fills entries. onPostExecute, on the main thread, shows a toast, the error dialog, an
 * empty message or a new adapter. Activity fields carry this state between threads, and both tasks
 * queue on AsyncTask.SERIAL_EXECUTOR, so one load runs at a time.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.lordetor.klik.android.R;

import app.meldevio.InfoHolder;
import app.meldevio.LoadingDialog;
import app.meldevio.ServiceRequestDismissListener;
import app.meldevio.ServiceRequestParent;
import app.meldevio.ServiceRequestParentAdapter;
import app.plot.AppSession;

import base.BaseActivity;

import util.ApiUrlBuilder;
import util.DialogWindowHelper;

import network.RequestBodyFactory;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

public class ServiceRequest extends BaseActivity {

    /**
     * Elapsed-realtime milliseconds of the last accepted New Request click. It starts at 0, so the
     * first click passes once the device has been up for over a second.
     */
    public long lastClickTime = 0;
    public static SharedPreferences preferences;
    /**
     * Read once in onCreate from preferences, as "" when a key was never saved. The fetch methods
     * put cssUniqueKey and cssUserId into the request body and pass serverUrl to the URL builder.
     */
    public String serverUrl, cssUserId, cssUniqueKey, connectionError;
    public TextView titleView, emptyText;
    public ImageView btnBack;
    public SegmentedButton progressButton, historyButton;
    public Button btnNewRequest;
    public SegmentedButtonGroup buttonGroup;
    /**
     * resultStatus is the outcome code that onPostExecute branches on. filterStatus is the filter
     * sent to the server, "PROGRESS" or "COMPLETED". dateEntry holds the header of the group being
     * parsed.
     */
    public String resultStatus, filterStatus, dateEntry;
    public RecyclerView rvServiceRequest;
    /**
     * Groups shown in the list, one per element of the response array. Whichever task runs clears
     * and refills it, then hands it to a new adapter.
     */
    public ArrayList<ServiceRequestParent> entries;
    public AlertDialog errorDialog;
    public View errorView;
    public LinearLayout emptyLayout, listLayout;
    public LoadingDialog loadingDialog;
    public static AppSession appState;
    /**
     * currentItem, lists and both indices are working state of the fetch methods' parse loops.
     * They are kept on the activity instead of as locals, so they are written from the worker
     * thread.
     */
    public JSONObject currentItem;
    public JSONArray lists;
    public int groupIndex, itemIndex;
    /**
     * The latest task of each kind, kept so that a segment switch can cancel it.
     */
    public ProgressTask progressTask;
    public ServiceRequest.CompletedTask completedTask;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        /** Create session object */
        preferences = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        appState = new AppSession();
        /** Create activity UI */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request);
        titleView = findViewById(R.id.tvTitle);
        progressButton = findViewById(R.id.segmentbtnProgress);
        historyButton = findViewById(R.id.segmentbtnHistory);
        btnNewRequest = findViewById(R.id.btnNewRequest);
        btnBack = findViewById(R.id.btnBack);
        buttonGroup = findViewById(R.id.sgButtonGroup);
        rvServiceRequest = findViewById(R.id.rvServiceRequest);
        emptyText = findViewById(R.id.tvNoContactAvailable);
        emptyLayout = findViewById(R.id.llNoContactAvailable);
        listLayout = findViewById(R.id.llrvServiceRequest);
        /** Activity variables defined and initialization */
        titleView.setText("Service Request");
        progressButton.setText("Progress");
        historyButton.setText("Completed");
        btnNewRequest.setText("New Request");
        connectionError = "Internet connection error. Please try again later.";
        /** Get saved session settings */
        preferences.getString("ServerName", "");
        preferences.getString("Databasename", "");
        // Only these three preference values are kept.
        serverUrl = preferences.getString("Serverurl", "");
        preferences.getString("Deptcode", "");
        preferences.getString("Lotno", "");
        cssUserId = preferences.getString("Cssuserid", "");
        cssUniqueKey = preferences.getString("CssUniquekey", "");
        new ArrayList<>();
        entries = new ArrayList<>();
        /** button to create new service request */
        btnNewRequest.setOnClickListener(
                new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {
                        // mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        // Recorded in the static session before leaving. onCreate only reopens the
                        // Completed tab for "servicerequestcompleted", so this value leads back to
                        // Progress.
                        AppSession.currentScreen = "newservicerequest";
                        System.gc();
                        Intent intent = new Intent(getApplicationContext(), ServiceRequestNew.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                }
        );
        /** button back and go to previous page */
        btnBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );
        /** Read session value from memory and check for what refreshed*/
        if (AppSession.currentScreen != null && AppSession.currentScreen.equals("servicerequestcompleted")) {
            // Index 1 is the Completed segment, which the position listener also treats as
            // non-zero. That listener is only attached in onResume, which runs after onCreate, so
            // this load is started directly here.
            buttonGroup.setPosition(1, true);
            AppSession.currentScreen = "servicerequestcompleted";
            completedTask = new CompletedTask();
            // On the serial executor, this task waits for any earlier queued task to finish before
            // its doInBackground runs.
            completedTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            AppSession.currentScreen = "servicerequestprogress";
            progressTask = new ProgressTask();
            progressTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each switch records the chosen tab in AppSession.currentScreen, so a later onCreate
        // reopens the same tab.
        buttonGroup.setOnPositionChangedListener(
                new SegmentedButtonGroup.OnPositionChangedListener() {
                    @Override
                    public void onPositionChanged(int position) {
                        // cancel(false) does not interrupt a fetch that is already running. A
                        // cancelled AsyncTask skips onPostExecute, so its results are never shown,
                        // and the new task waits on the serial executor until the old
                        // doInBackground returns.
                        if (progressTask != null) {
                            progressTask.cancel(false);
                        }
                        if (completedTask != null) {
                            completedTask.cancel(false);
                        }
                        if (position == 0) {
                            AppSession.currentScreen = "servicerequestprogress";
                            progressTask = new ProgressTask();
                            progressTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                        } else {
                            AppSession.currentScreen = "servicerequestcompleted";
                            completedTask = new ServiceRequest.CompletedTask();
                            completedTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                        }
                    }
                }
        );
    }

    /** get completed service request */
    public final class CompletedTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... voids) {
            // Reset on every run so that a status from the previous load cannot carry into this
            // one. Loads run one at a time on the serial executor, so these are set here.
            resultStatus = "success";
            filterStatus = "COMPLETED";
            // Cleared before the fetch starts, so the fetch appends to an empty list.
            entries.clear();
            try {
                fetchCompletedRequests(ServiceRequest.this);
            } catch (Exception e) {
                // The fetch methods catch their own failures and call Toast.makeText on this
                // worker thread, which has no Looper. Android then throws a RuntimeException, and
                // the code compares its text to this exact string. A failed request or parse
                // therefore arrives as this status and leads to the error dialog.
                if ((e.toString()).equals("java.lang.RuntimeException: Can't toast on a thread that has not called Looper.prepare()")) {
                    resultStatus = "java.lang.RuntimeException: Can't toast on a thread that has not called Looper.prepare()";
                } else {
                    // Any other exception, such as one thrown while building the request before
                    // the fetch's own try block, becomes "".
                    resultStatus = "";
                }
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public final void onPostExecute(Void getDefinitionResult) {
            // Closes the dialog from onPreExecute at once. ProgressTask delays this step by a
            // second instead.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            // "" means an exception other than the Toast one. "success" survives from the start of
            // doInBackground when the fetch returned normally, including when it parsed zero groups.
            if ((resultStatus).equals("")) {
                Toast.makeText(ServiceRequest.this, connectionError, Toast.LENGTH_LONG).show();
            } else if ((resultStatus).equals("java.lang.RuntimeException: Can't toast on a thread that has not called Looper.prepare()")) {
                showErrorDialog(ServiceRequest.this);
            } else {
                // Reached only with "success". A response with zero groups shows the empty message
                // instead of the list.
                if (entries.isEmpty()) {
                    rvServiceRequest.setVisibility(View.GONE);
                    listLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
                } else {
                    rvServiceRequest.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
                /** handling the scroll item and display content on rvServiceRequest */
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                rvServiceRequest.setLayoutManager(linearLayoutManager);
                rvServiceRequest.setItemAnimator(new DefaultItemAnimator());
                ServiceRequestParentAdapter mAdapter = new ServiceRequestParentAdapter(entries, getApplicationContext());
                rvServiceRequest.setAdapter(mAdapter);
                // Cleared first, so repeated loads leave exactly one scroll listener attached.
                rvServiceRequest.clearOnScrollListeners();
                rvServiceRequest.addOnScrollListener(new HistoryScrollListener());
            }
        }

        @Override
        public final void onPreExecute() {
            System.gc();
            // Closes any dialog left from an earlier load before opening a new one, so
            // loadingDialog tracks at most one showing dialog.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            // While the activity is finishing no dialog is shown, and loadingDialog keeps its
            // previous instance.
            if (!isFinishing()) {
                loadingDialog = new LoadingDialog(ServiceRequest.this);
                loadingDialog.show();
            }
            SimpleDateFormat inputFormat = new SimpleDateFormat("h:mm a");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy");
            // Detached before the list is cleared and refilled on the worker thread.
            rvServiceRequest.setAdapter(null);
            rvServiceRequest.removeAllViews();
        }
    }

    /** get progress service request */
    public final class ProgressTask extends AsyncTask<Void, Void, Void> {
        /**
         * Reference to the enclosing activity, held on the task that is passed to
         * DialogCancelRunnable.
         */
        public final ServiceRequest serviceRequest = ServiceRequest.this;

        @Override
        public final Void doInBackground(Void... voids) {
            resultStatus = "success";
            filterStatus = "PROGRESS";
            entries.clear();
            try {
                fetchProgressRequests(ServiceRequest.this);
            } catch (Exception e) {
                if ((e.toString()).equals("java.lang.RuntimeException: Can't toast on a thread that has not called Looper.prepare()")) {
                    resultStatus = "java.lang.RuntimeException: Can't toast on a thread that has not called Looper.prepare()";
                } else {
                    resultStatus = "";
                }
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public final void onPostExecute(Void getDefinitionResult) {
            // The Handler is created here in onPostExecute, so it posts to the main thread's
            // looper. The runnable runs 1000 ms later, after the list or error below has been set
            // up.
            new Handler().postDelayed(new DialogCancelRunnable(this), 1000);
            if ((resultStatus).equals("")) {
                Toast.makeText(ServiceRequest.this, connectionError, Toast.LENGTH_LONG).show();
            } else if ((resultStatus).equals("java.lang.RuntimeException: Can't toast on a thread that has not called Looper.prepare()")) {
                showErrorDialog(ServiceRequest.this);
            } else {
                if (entries.isEmpty()) {
                    rvServiceRequest.setVisibility(View.GONE);
                    listLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
                } else {
                    rvServiceRequest.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
                /** handling the scroll item and display content on rvServiceRequest */
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                rvServiceRequest.setLayoutManager(linearLayoutManager);
                rvServiceRequest.setItemAnimator(new DefaultItemAnimator());
                ServiceRequestParentAdapter mAdapter = new ServiceRequestParentAdapter(entries, getApplicationContext());
                rvServiceRequest.setAdapter(mAdapter);
                rvServiceRequest.clearOnScrollListeners();
                rvServiceRequest.addOnScrollListener(new HistoryScrollListener());
            }
        }

        @Override
        public final void onPreExecute() {
            System.gc();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            if (!isFinishing()) {
                loadingDialog = new LoadingDialog(ServiceRequest.this);
                loadingDialog.show();
            }
            SimpleDateFormat inputFormat = new SimpleDateFormat("h:mm a");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy");
            rvServiceRequest.setAdapter(null);
            rvServiceRequest.removeAllViews();
        }
    }

    /**
     * Builds and shows a modal error dialog from the errordialog layout. The inflated view and the
     * dialog are stored on the activity, so other code can reach them through those fields.
     */
    public static void showErrorDialog(ServiceRequest serviceRequest) {
        serviceRequest.errorView = LayoutInflater.from(serviceRequest).inflate(R.layout.errordialog, null);
        AlertDialog.Builder errorBuilder = new AlertDialog.Builder(serviceRequest).setView(serviceRequest.errorView);
        serviceRequest.errorDialog = errorBuilder.create();
        DialogWindowHelper.setWindowBackground(0, serviceRequest.errorDialog.getWindow());
        TextView tvErrorDscp = serviceRequest.errorView.findViewById(R.id.tvErrorDscp);
        Button btnOk = serviceRequest.errorView.findViewById(R.id.btnOk);
        // The OK listener receives the activity, which lets it reach errorDialog through the field
        // set above.
        btnOk.setOnClickListener(new ServiceRequestDismissListener(serviceRequest));
        serviceRequest.errorDialog.show();
        // Set after show, these stop the back key and outside taps from closing the dialog,
        // leaving OK as the only way out.
        serviceRequest.errorDialog.setCancelable(false);
        serviceRequest.errorDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Runs on the task's worker thread, reading filterStatus and the credentials from the activity
     * and appending one ServiceRequestParent per response group to entries. A response with no
     * groups adds nothing and returns normally.
     */
    public static void fetchProgressRequests(ServiceRequest serviceRequest) {
        // Lifts the StrictMode thread policy on the calling thread, so the blocking network call
        // below is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient OKHTTPCLIENT = new OkHttpClient();
        OkHttpClient.Builder httpClientBuilder = OKHTTPCLIENT.newBuilder();
        OkHttpClient client = httpClientBuilder.build();
        MediaType JSON = MediaType.get("application/json");
        String url = "/cssmainapi-core/api/ServiceRequest/ViewServiceRequest_V2";
        // The key and user id are inserted as-is between quotes, so the body is valid JSON only
        // when neither contains a quote or backslash.
        final String jsonPostMeeting1 = "{\r\n" +
                "  \"connectionkey\": {\r\n" +
                "    \"cssuniquekey\": \"" + serviceRequest.cssUniqueKey + "\",\r\n" +
                "    \"cssuserid\": \"" + serviceRequest.cssUserId + "\"\r\n" +
                "  },\r\n" +
                "  \"filterrequest\": \"";
        // The prefix ends just inside the opening quote of "filterrequest", and the suffix closes
        // that quote and the object. filterStatus ("PROGRESS" for this task) goes between them.
        final RequestBody body = RequestBodyFactory.create(new StringBuilder(jsonPostMeeting1), serviceRequest.filterStatus, "\"\r\n}", JSON);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), serviceRequest.serverUrl, url, requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();
        try {
            // execute() blocks until the server answers, and string() reads the whole body into
            // memory.
            Response response = client.newCall(request).execute();
            String responseString = response.body().string();
            // The body must be a top-level JSON array. An object, an empty body or HTML throws
            // here, and the catch below handles it.
            JSONArray jsonArray = new JSONArray(responseString);
            // The counters are activity fields written by whichever fetch is running. The serial
            // executor keeps the two fetches from running at once.
            for (serviceRequest.groupIndex = 0; serviceRequest.groupIndex < jsonArray.length(); serviceRequest.groupIndex++) {
                //GETTING THE DATA HEADER
                serviceRequest.currentItem = jsonArray.getJSONObject(serviceRequest.groupIndex);
                // Each group needs "Dateentry" and "Lists", and getString and getJSONArray throw
                // if either is missing.
                serviceRequest.dateEntry = serviceRequest.currentItem.getString("Dateentry").trim();
                serviceRequest.lists = serviceRequest.currentItem.getJSONArray("Lists");
                final ArrayList<InfoHolder> infoHolders = new ArrayList<>();
                for (serviceRequest.itemIndex = 0; serviceRequest.itemIndex < serviceRequest.lists.length(); serviceRequest.itemIndex++) {
                    serviceRequest.currentItem = serviceRequest.lists.getJSONObject(serviceRequest.itemIndex);
                    InfoHolder infoHolder = new InfoHolder();
                    // Every listed key must be present in each item, even those whose value is not
                    // kept, because getString throws JSONException on a missing key. A missing key
                    // stops the whole parse, and groups added before it stay in entries.
                    String serialNumber = (serviceRequest.currentItem.getString("Itemid")).trim();
                    infoHolder.title = serialNumber;
                    String weight = (serviceRequest.currentItem.getString("Lotno")).trim();
                    infoHolder.subtitle = weight;
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Deptcode"));
                    String itemodel = (serviceRequest.currentItem.getString("Docno")).trim();
                    // subtitle ends up holding Docno, replacing the Lotno value set just above,
                    // although Lotno must still be present.
                    infoHolder.subtitle = itemodel;
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Dateentry"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Taskid"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Contactname"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Telephone1"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Status"));
                    infoHolder.note = (serviceRequest.currentItem.getString("Statuscolorcode")).trim();
                    infoHolder.detail = (serviceRequest.currentItem.getString("StatusDscp")).trim();
                    infoHolder.extra = (serviceRequest.currentItem.getString("Eventtype")).trim();
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Feedback"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Location"));
                    infoHolders.add(infoHolder);
                }
                // Groups are added in response order with the trimmed date as their header. An
                // empty "Lists" still adds a group with no rows.
                serviceRequest.entries.add(new ServiceRequestParent(serviceRequest.dateEntry, infoHolders));
            }
        } catch (Exception e) {
            // Runs on the worker thread. doInBackground explains how its outcome is read.
            Toast.makeText(serviceRequest, serviceRequest.connectionError, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same request and parsing as fetchProgressRequests; only the filterStatus set in doInBackground
     * differs.
     */
    public static void fetchCompletedRequests(ServiceRequest serviceRequest) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient OKHTTPCLIENT = new OkHttpClient();
        OkHttpClient.Builder httpClientBuilder = OKHTTPCLIENT.newBuilder();
        OkHttpClient client = httpClientBuilder.build();
        MediaType JSON = MediaType.get("application/json");
        String url = "/cssmainapi-core/api/ServiceRequest/ViewServiceRequest_V2";
        final String jsonPostMeeting1 = "{\r\n" +
                "  \"connectionkey\": {\r\n" +
                "    \"cssuniquekey\": \"" + serviceRequest.cssUniqueKey + "\",\r\n" +
                "    \"cssuserid\": \"" + serviceRequest.cssUserId + "\"\r\n" +
                "  },\r\n" +
                "  \"filterrequest\": \"";
        // filterStatus is "COMPLETED" here, set by CompletedTask before this call.
        final RequestBody body = RequestBodyFactory.create(new StringBuilder(jsonPostMeeting1), serviceRequest.filterStatus, "\"\r\n}", JSON);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), serviceRequest.serverUrl, url, requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();
        try {
            Response response = client.newCall(request).execute();
            String responseString = response.body().string();
            JSONArray jsonArray = new JSONArray(responseString);
            // Parses the same group and item shape as the progress fetch, with the same required
            // keys.
            for (serviceRequest.groupIndex = 0; serviceRequest.groupIndex < jsonArray.length(); serviceRequest.groupIndex++) {
                //GETTING THE DATA HEADER
                serviceRequest.currentItem = jsonArray.getJSONObject(serviceRequest.groupIndex);
                serviceRequest.dateEntry = serviceRequest.currentItem.getString("Dateentry").trim();
                serviceRequest.lists = serviceRequest.currentItem.getJSONArray("Lists");
                final ArrayList<InfoHolder> infoHolders = new ArrayList<>();
                for (serviceRequest.itemIndex = 0; serviceRequest.itemIndex < serviceRequest.lists.length(); serviceRequest.itemIndex++) {
                    serviceRequest.currentItem = serviceRequest.lists.getJSONObject(serviceRequest.itemIndex);
                    InfoHolder infoHolder = new InfoHolder();
                    String serialNumber = (serviceRequest.currentItem.getString("Itemid")).trim();
                    infoHolder.title = serialNumber;
                    String weight = (serviceRequest.currentItem.getString("Lotno")).trim();
                    infoHolder.subtitle = weight;
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Deptcode"));
                    String itemodel = (serviceRequest.currentItem.getString("Docno")).trim();
                    infoHolder.subtitle = itemodel;
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Dateentry"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Taskid"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Contactname"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Telephone1"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Status"));
                    infoHolder.note = (serviceRequest.currentItem.getString("Statuscolorcode")).trim();
                    infoHolder.detail = (serviceRequest.currentItem.getString("StatusDscp")).trim();
                    infoHolder.extra = (serviceRequest.currentItem.getString("Eventtype")).trim();
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Feedback"));
                    Objects.requireNonNull(serviceRequest.currentItem.getString("Location"));
                    infoHolders.add(infoHolder);
                }
                serviceRequest.entries.add(new ServiceRequestParent(serviceRequest.dateEntry, infoHolders));
            }
        } catch (Exception e) {
            // Like the progress fetch, this Toast on the worker thread is what doInBackground
            // matches to pick the error dialog.
            Toast.makeText(serviceRequest, serviceRequest.connectionError, Toast.LENGTH_LONG).show();
        }
    }

}
