/*
 * Shows a facility-booking screen with two tabs. The first tab has a horizontal strip of the
 * user's upcoming bookings above a vertical list of bookable facility units; the second has the
 * booking history. onCreate reads login and server settings from the spUserSettings preferences.
 * Each list is fetched by an AsyncTask whose doInBackground calls a static loader that POSTs JSON
 * with OkHttp and leaves its outcome in shared activity fields (resultCode, responseArray,
 * responseBody, historyBookings), which the task's onPostExecute then reads on the UI thread to
 * fill a RecyclerView adapter or show the no-content view. On the first tab the order matters: the
 * upcoming-bookings task starts the facility-units task only after it finishes, while the tab
 * listener set in onResume starts either loader directly.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import com.lordetor.klik.android.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.plot.AppSession;

import app.meldevio.FacilitiesBookingHistoryAdapter;
import app.meldevio.FacilitiesUpcomingAdapter;
import app.meldevio.ExceptionLogger;
import app.meldevio.FacilityAdapter;
import app.meldevio.FacilityItem;
import app.meldevio.FacilityUnit;
import app.meldevio.HistoryBooking;
import app.meldevio.LoadingDialog;
import app.meldevio.ScrollStateLogger;

import base.BaseActivity;

public class FacilitiesBooking extends BaseActivity {
    /**
     * Loop counter kept as a field because the parsing loops in both onPostExecute methods and in
     * loadHistory all step through responseArray with it; after a loop it holds the element count.
     */
    public int index;
    public ImageView backButton;
    public RecyclerView facilityRecycler;
    public RecyclerView upcomingRecycler;
    public LinearLayout upcomingLayout;
    public SegmentedButtonGroup segmentGroup;
    public TextView titleView;
    public TextView upcomingTitleView;
    public FetchFacilityUnitsTask unitsTask;
    public ArrayList<FacilityItem> upcomingBookings;
    public ArrayList<FacilityUnit> facilityUnits;
    public ArrayList<HistoryBooking> historyBookings;
    public TextView noContentView;
    public LinearLayout noContentLayout;
    public LinearLayout recyclerLayout;
    /**
     * Parsed body of the most recent loader call, read by each task after its own loader has run,
     * so a loader that finishes later overwrites what an earlier one stored. loadUpcomingBookings
     * and loadHistory reset it to null first; loadFacilityUnits does not.
     */
    public JSONArray responseArray = null;
    public JSONObject currentObject = null;
    /**
     * Outcome code: each onPreExecute sets it to empty, and the loaders set 99 on a parsed
     * response and -99 on any exception they catch. It stays empty only when something outside a
     * loader's try block throws and doInBackground catches it.
     */
    public String resultCode;
    public String responseBody;
    public SharedPreferences prefs;
    public String deptCode;
    public String serverName;
    public String databaseName;
    public String serverUrl;
    /**
     * Chooses whether FetchFacilityUnitsTask opens its own loading dialog: main, set in onCreate,
     * reuses the dialog that FetchUpcomingBookingsTask opened, while facilityonly, set by the tab
     * listener, makes the units task open a new one.
     */
    public String loadMode;
    public final static int defaultTab=0;
    public String viewMode;
    public SegmentedButton facilitiesButton;
    public SegmentedButton historyButton;
    public AppSession session;
    public LoadingDialog loadingDialog;
    public String partyId;
    public String contactId;
    public String subMemberContactId;
    public String cssUserId;
    public String cssUniqueKey;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilities_booking);

        backButton = (ImageView) findViewById(R.id.btnBack);
        facilityRecycler = findViewById(R.id.rcRecyler);
        upcomingRecycler = findViewById(R.id.rcUpcoming);
        upcomingLayout = findViewById(R.id.llUpcoming);
        segmentGroup =  findViewById(R.id.sgButtonGroup);

        facilityRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        upcomingRecycler.setLayoutManager(llm);

        titleView = (TextView) findViewById(R.id.tvTitle);
        upcomingTitleView = (TextView) findViewById(R.id.tvUpcomingBookings);

        facilitiesButton = (SegmentedButton) findViewById(R.id.segmentbtnFacilities);
        historyButton = (SegmentedButton) findViewById(R.id.segmentbtnHistory);

        noContentView = (TextView) findViewById(R.id.tvNoContactAvailable);
        noContentLayout = (LinearLayout) findViewById(R.id.llNoContactAvailable);
        recyclerLayout = (LinearLayout) findViewById(R.id.llrcRecyler);

        titleView.setText("Facilities Booking");
        upcomingTitleView.setText("Upcoming Bookings");
        facilitiesButton.setText("Facilities");
        historyButton.setText("History");

        // Every setting falls back to an empty string when absent, so later code compares with
        // empty text rather than checking for null.
        prefs = this.getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        deptCode = prefs.getString("Deptcode", "");
        serverName = prefs.getString("ServerName", "");
        databaseName = prefs.getString("Databasename", "");
        serverUrl = prefs.getString("Serverurl", "");

        String lotNo = prefs.getString("Lotno", "");
        String userLevel = prefs.getString("Userlevel", "");
        String loginUserName = prefs.getString("LoginUserName", "");

        partyId = prefs.getString("Partyid", "");
        contactId = prefs.getString("Contactid", "");
        subMemberContactId = prefs.getString("Submembercontactid", "");
        cssUserId = prefs.getString("Cssuserid", "");
        cssUniqueKey = prefs.getString("CssUniquekey", "");

        // The three contact ids go unquoted into the upcoming-bookings request as JSON numbers, so
        // an empty value would leave nothing after the colon and break the body; an empty
        // sub-member id therefore becomes "Submembercontactid": 0.
        if(subMemberContactId.equals("")) {
            subMemberContactId = "0";
        }

        // currentTab is a static field, so the tab chosen last is still set when this activity is
        // created again in the same process.
        session = new AppSession();

        // Reopen on the tab that was shown last
        if(AppSession.currentTab != null && AppSession.currentTab.equals("history")) {
            // Position 1 is the history segment. The position listener is installed only in
            // onResume, which runs after onCreate, so this call does not trigger a second history
            // fetch.
            this.segmentGroup.setPosition(1, true);
            AppSession.currentTab = "history";

            new FetchHistoryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Any other value, including null on first launch, falls to the facilities tab, and
            // loadMode main lets the units task that follows reuse the upcoming task's dialog.
            AppSession.currentTab = "facities";
            loadMode = "main";

            // Only the upcoming-bookings task is started here; its onPostExecute starts
            // FetchFacilityUnitsTask, so both first-tab lists load one after the other.
            new FetchUpcomingBookingsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The listener is replaced on every resume, so one instance is active at a time; each tab
        // switch starts a fresh fetch and nothing from earlier results is reused.
        segmentGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                if(position == 0) {
                    viewMode = "facities";
                    AppSession.currentTab = "facities";
                    // On a tab switch no upcoming-bookings task runs first, so the units task must
                    // show its own dialog; the upcoming strip keeps whatever it last showed.
                    loadMode = "facilityonly";

                    unitsTask = new FetchFacilityUnitsTask();
                    unitsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    viewMode = "history";
                    AppSession.currentTab = "history";

                    FetchHistoryTask historyTask = new FetchHistoryTask();
                    historyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }

    /**
     * Loads the upcoming-bookings strip, then hands over to FetchFacilityUnitsTask, leaving its
     * loading dialog open for that task to cancel.
     */
    public final class FetchUpcomingBookingsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            System.gc();
            // The dialog is skipped while the activity is finishing.
            if( !isFinishing() ) {
                loadingDialog = new LoadingDialog(FacilitiesBooking.this);
                loadingDialog.show();
            }

            resultCode = "";
        }

        @Override
        public final Void doInBackground(Void... arg0) {
            try {
                loadUpcomingBookings(FacilitiesBooking.this);
            } catch (Exception e) {
                resultCode = "";
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // Code 0 ends the screen with an error toast; every other code, including -99 and
            // empty, still reaches the facility-units fetch below.
            if(resultCode.equals("0")) {
                Toast.makeText(FacilitiesBooking.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
                onBackPressed();
            } else {
                // -99 means the request or the JSON parse failed, so the strip is hidden rather
                // than shown empty.
                if (resultCode.equals("-99")) {
                    upcomingLayout.setVisibility(View.GONE);
                } else {
                    upcomingBookings = new ArrayList<>();

                    // An empty array hides the strip; for example a body of [] gives length 0 and
                    // the layout becomes GONE.
                    if(responseArray != null && responseArray.length() <= 0) {
                        upcomingLayout.setVisibility(View.GONE);
                    } else {
                        upcomingLayout.setVisibility(View.VISIBLE);

                        try {
                            // Each element must carry every key read below: getString throws on a
                            // missing key, which jumps to the catch, shows a toast and keeps only
                            // the bookings added before it. Only five values go into each
                            // FacilityItem, and these locals shadow the activity fields of the
                            // same names.
                            for (index = 0; index < responseArray.length(); index++) {
                                currentObject = responseArray.getJSONObject((index));

                                String itemId = currentObject.getString("Itemid");
                                String deptCode = currentObject.getString("Deptcode");
                                String partyId = currentObject.getString("Partyid");
                                String facilityId = currentObject.getString("Facilityid");
                                String facilityName = currentObject.getString("Facilityname");
                                String dateBook = currentObject.getString("Datebook");
                                String timeBegin = currentObject.getString("Timebegin");
                                String timeEnd = currentObject.getString("Timeend");
                                String sts = currentObject.getString("Status");
                                String stsDscp = currentObject.getString("StatusDscp");
                                String compCode = currentObject.getString("Compcode");
                                String contactId = currentObject.getString("Contactid");
                                String icon = currentObject.getString("Icon");
                                String subMemberContactId = currentObject.getString("Submembercontactid");
                                String duration = currentObject.getString("Duration");

                                upcomingBookings.add(new FacilityItem(itemId, facilityName, dateBook, timeBegin, icon));
                            }
                        } catch (Exception ex) {
                            Toast.makeText(FacilitiesBooking.this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
                        }

                        // The adapter also gets serverUrl, and it is built even after a parse
                        // error, so the strip shows the partial list.
                        FacilitiesUpcomingAdapter facilitiesUpcomingAdapter = new FacilitiesUpcomingAdapter(FacilitiesBooking.this, upcomingBookings, serverUrl);
                        facilitiesUpcomingAdapter.notifyDataSetChanged();

                        upcomingRecycler.setAdapter(facilitiesUpcomingAdapter);
                        // Clearing first keeps scroll listeners from piling up each time the list
                        // is reloaded.
                        upcomingRecycler.clearOnScrollListeners();
                        upcomingRecycler.addOnScrollListener(new ScrollStateLogger());
                    }
                }

                // Starting here means the units request begins only after this one has finished
                // and its results have been read out of the shared response fields.
                unitsTask = new FetchFacilityUnitsTask();
                unitsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Loads the list of bookable facility units into the vertical recycler.
     */
    public final class FetchFacilityUnitsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            System.gc();
            // With loadMode main, the dialog opened by FetchUpcomingBookingsTask is still showing
            // and is reused; only a tab switch needs a new one.
            if(loadMode.equals("facilityonly")) {
                if( !isFinishing() ) {
                    loadingDialog = new LoadingDialog(FacilitiesBooking.this);
                    try {
                        loadingDialog.show();
                    } catch (Exception ex) {
                        // A failure to show the dialog is logged and the fetch continues.
                        ExceptionLogger.logException(ex, "notificationdr");
                    }
                }
            }

            resultCode = "";
        }

        @Override
        public final Void doInBackground(Void... arg0) {
            try {
                loadFacilityUnits(FacilitiesBooking.this);
            } catch (Exception e) {
                resultCode = "";
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // Cancels whichever dialog loadingDialog points to, which on first load is the one
            // opened by FetchUpcomingBookingsTask.
            loadingDialog.cancel();

            // Empty means doInBackground caught an exception thrown outside the loader's own try
            // block.
            if(resultCode.equals("")) {
                Toast.makeText(FacilitiesBooking.this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
            } else if(resultCode.equals("0")) {
                Toast.makeText(FacilitiesBooking.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
                onBackPressed();
            } else {
                // On -99 only the recycler is hidden; the no-content view is left as it was.
                if (resultCode.equals("-99")) {
                    facilityRecycler.setVisibility(View.GONE);
                } else {
                    facilityUnits = new ArrayList<>();

                    // An empty array swaps the list for the no-content message.
                    if(responseArray.length() <= 0) {
                        facilityRecycler.setVisibility(View.GONE);
                        recyclerLayout.setVisibility(View.GONE);
                        noContentLayout.setVisibility(View.VISIBLE);
                        noContentView.setVisibility(View.VISIBLE);
                        noContentView.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
                    }
                    else
                    {
                        facilityRecycler.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.VISIBLE);
                        noContentLayout.setVisibility(View.GONE);
                        noContentView.setVisibility(View.GONE);

                        try {
                            // As with upcoming bookings, a missing key stops the loop, and the
                            // units parsed up to that point are still shown.
                            for (index = 0; index < responseArray.length(); index++) {
                                currentObject = responseArray.getJSONObject((index));

                                String itemId = currentObject.getString("Itemid");
                                String departmentCode = currentObject.getString("Deptcode");
                                String itemName = currentObject.getString("Itemname");
                                String timeOpen = currentObject.getString("Timeopen");
                                String timeClose = currentObject.getString("Timeclose");
                                String maxDuration = currentObject.getString("Maxduration");
                                String quotaTimeScale = currentObject.getString("Quotatimescale");
                                String quotaHours = currentObject.getString("Quotahours");
                                String calendarLength = currentObject.getString("Calendarlength");
                                String memberBook = currentObject.getString("Memberbook");
                                String compCode = currentObject.getString("Compcode");
                                String bookingDayLock = currentObject.getString("Bookingdaylock");
                                String icon = currentObject.getString("Icon");

                                // Eight of the thirteen values read go into the FacilityUnit.
                                facilityUnits.add(new FacilityUnit(itemId, itemName, maxDuration, quotaTimeScale, quotaHours, calendarLength, bookingDayLock, icon));
                            }
                        } catch(Exception ex) {
                            Toast.makeText(FacilitiesBooking.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
                        }

                        FacilityAdapter facilityAdapter = new FacilityAdapter(FacilitiesBooking.this, facilityUnits);
                        facilityAdapter.notifyDataSetChanged();

                        facilityRecycler.setAdapter(facilityAdapter);
                        facilityRecycler.clearOnScrollListeners();
                        facilityRecycler.addOnScrollListener(new ScrollStateLogger());
                    }
                }
            }
        }
    }

    /**
     * Loads the booking history into the same vertical recycler that the facility units use,
     * replacing its adapter.
     */
    public final class FetchHistoryTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            System.gc();
            loadingDialog = new LoadingDialog(FacilitiesBooking.this);
            loadingDialog.show();

            // A fresh list is made before the loader runs, because loadHistory appends to
            // historyBookings from the background thread instead of building its own list.
            historyBookings = new ArrayList<HistoryBooking>();
            resultCode = "";
        }

        @Override
        public final Void doInBackground(Void... arg0) {
            try {
                loadHistory(FacilitiesBooking.this);
            } catch (Exception e) {
                resultCode = "";
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            loadingDialog.cancel();

            // There is no -99 branch here: after a failed request the list holds whatever
            // loadHistory added before the error, and an empty list shows the no-content message.
            if(resultCode.equals("0")) {
                Toast.makeText(FacilitiesBooking.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
                onBackPressed();
            } else {
                if (historyBookings.isEmpty()) {
                    facilityRecycler.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.GONE);
                    noContentLayout.setVisibility(View.VISIBLE);
                    noContentView.setVisibility(View.VISIBLE);
                    noContentView.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
                } else {
                    facilityRecycler.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.VISIBLE);
                    noContentLayout.setVisibility(View.GONE);
                    noContentView.setVisibility(View.GONE);
                }

                // The adapter is set even when the list is empty, so the facility adapter is
                // replaced in every non-zero case.
                FacilitiesBookingHistoryAdapter bookingHistoryAdapter = new FacilitiesBookingHistoryAdapter(historyBookings);
                bookingHistoryAdapter.notifyDataSetChanged();

                facilityRecycler.setAdapter(bookingHistoryAdapter);
                facilityRecycler.clearOnScrollListeners();
                facilityRecycler.addOnScrollListener(new HistoryScrollListener());
            }
        }
    }

    /**
     * Posts the connection settings, department and contact ids to ViewUpcomingBookings and stores
     * the parsed array; it runs on the calling thread and blocks until the reply arrives.
     */
    public static void loadUpcomingBookings(FacilitiesBooking FacilitiesBookingPage) {
        // Cleared first so that a failed call does not leave the previous task's array in place.
        FacilitiesBookingPage.responseArray = null;

        // Replaces the StrictMode policy of the calling thread with one that permits every
        // operation, network access included.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // A new client is built on each call.
        OkHttpClient client = new OkHttpClient().newBuilder().build();

        MediaType mediaType = MediaType.parse("application/json");
        // Text values sit inside quotes, but the three ids go in bare as numbers; for example
        // partyId 12, contactId 34 and sub-member 0 give "Partyid": 12, "Contactid": 34,
        // "Submembercontactid": 0.
        RequestBody body = RequestBody.create("{\r\n  \"myconnection\": {\r\n    \"servername\": \"" + FacilitiesBookingPage.serverName + "\",\r\n    \"dbname\": \"" + FacilitiesBookingPage.databaseName + "\",\r\n    \"dbusername\": \"\",\r\n    \"dbpassword\": \"\",\r\n    \"serverurl\": \"\"\r\n  },\r\n  \"Deptcode\": \"" + FacilitiesBookingPage.deptCode + "\",\r\n  \"Itemname\": \"\",\r\n  \"Partyid\": " + FacilitiesBookingPage.partyId + ",\r\n  \"Contactid\": " + FacilitiesBookingPage.contactId + ",\r\n  \"Submembercontactid\": " + FacilitiesBookingPage.subMemberContactId + "\r\n}", mediaType);
        Request request = new Request.Builder()
                .url(FacilitiesBookingPage.serverUrl + "/CSSMAINAPI-CORE/api/FacilityBooking/ViewUpcomingBookings")
                .method("POST", body)
                .addHeader("Content-Type", "application/json")
                .build();

        try {
            // execute() is the synchronous call, so this thread waits for the reply; the HTTP
            // status is not checked.
            Response response = client.newCall(request).execute();
            FacilitiesBookingPage.responseBody = response.body().string();
            // new JSONArray throws if the body is not a JSON array, for example an object, and the
            // generic catch turns that into -99 just like a network failure.
            FacilitiesBookingPage.responseArray = new JSONArray(FacilitiesBookingPage.responseBody);
            FacilitiesBookingPage.resultCode = "99";
        } catch (IOException e) {
            FacilitiesBookingPage.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        } catch (Exception e) {
            FacilitiesBookingPage.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    /**
     * Same request shape as loadUpcomingBookings, but the body carries only the connection
     * settings and department code, and responseArray is not reset first, so on failure it keeps
     * the previous array.
     */
    public static void loadFacilityUnits(FacilitiesBooking FacilitiesBookingPage) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client = new OkHttpClient().newBuilder().build();

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create("{\r\n  \"myconnection\": {\r\n    \"servername\": \"" + FacilitiesBookingPage.serverName + "\",\r\n    \"dbname\": \"" + FacilitiesBookingPage.databaseName + "\",\r\n    \"dbusername\": \"\",\r\n    \"dbpassword\": \"\",\r\n    \"serverurl\": \"\"\r\n  },\r\n  \"Deptcode\": \"" + FacilitiesBookingPage.deptCode + "\"\r\n}", mediaType);
        Request request = new Request.Builder()
                .url(FacilitiesBookingPage.serverUrl + "/CSSMAINAPI-CORE/api/FacilityBooking/ViewFacilityUnit")
                .method("POST", body)
                .addHeader("Content-Type", "application/json")
                .build();

        try {
            Response response = client.newCall(request).execute();
            FacilitiesBookingPage.responseBody = response.body().string();
            FacilitiesBookingPage.responseArray = new JSONArray(FacilitiesBookingPage.responseBody);
            FacilitiesBookingPage.resultCode = "99";
        } catch (IOException e) {
            FacilitiesBookingPage.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        } catch (Exception e) {
            FacilitiesBookingPage.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    /**
     * Posts the unique key and user id to ViewHistoryFacilityBook_V2 and appends one
     * HistoryBooking per booking to historyBookings, which FetchHistoryTask must have created
     * beforehand.
     */
    public static void loadHistory(FacilitiesBooking FacilitiesBookingPage) {
        FacilitiesBookingPage.responseArray = null;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);
        OkHttpClient client = new OkHttpClient().newBuilder().build();

        MediaType mediaType = MediaType.parse("application/json");

        // responseBody briefly holds the request text; it is overwritten with the reply once the
        // call returns.
        FacilitiesBookingPage.responseBody = "{\n" +
                "  \"cssuniquekey\": \"" + FacilitiesBookingPage.cssUniqueKey + "\",\n" +
                "  \"cssuserid\": \"" + FacilitiesBookingPage.cssUserId + "\"\n" +
                "}";

        RequestBody body = RequestBody.create("{\n" +
                "  \"cssuniquekey\": \"" + FacilitiesBookingPage.cssUniqueKey + "\",\n" +
                "  \"cssuserid\": \"" + FacilitiesBookingPage.cssUserId + "\"\n" +
                "}", mediaType);
        Request request = new Request.Builder()
                .url(FacilitiesBookingPage.serverUrl + "/CSSMAINAPI-CORE/api/FacilityBooking/ViewHistoryFacilityBook_V2")
                .method("POST", body)
                .addHeader("Content-Type", "application/json")
                .build();

        try {
            Response response = client.newCall(request).execute();

            FacilitiesBookingPage.responseBody = response.body().string();
            FacilitiesBookingPage.responseArray = new JSONArray(FacilitiesBookingPage.responseBody);

            // The reply is grouped by day: each outer element has a Datebook and a Lists value,
            // and each inner booking adds one entry, so one group with two bookings yields two
            // HistoryBooking entries.
            for (FacilitiesBookingPage.index = 0; FacilitiesBookingPage.index < FacilitiesBookingPage.responseArray.length(); FacilitiesBookingPage.index++) {
                FacilitiesBookingPage.currentObject = FacilitiesBookingPage.responseArray.getJSONObject((FacilitiesBookingPage.index));

                String dateBook = FacilitiesBookingPage.currentObject.getString("Datebook");
                String lists = FacilitiesBookingPage.currentObject.getString("Lists");
                // Lists is read as a string and parsed again as an array of its own.
                JSONArray arr = new JSONArray(lists);

                for(int i=0; i<arr.length(); i++){
                    // currentObject is reused for the inner booking and replaces the outer group
                    // object for the rest of this iteration; the outer loop fetches the next group
                    // at its next step.
                    FacilitiesBookingPage.currentObject = arr.getJSONObject((i));

                    String itemId = FacilitiesBookingPage.currentObject.getString("Itemid");
                    String deptCode = FacilitiesBookingPage.currentObject.getString("Deptcode");
                    String partyId = FacilitiesBookingPage.currentObject.getString("Partyid");
                    String facilityId = FacilitiesBookingPage.currentObject.getString("Facilityid");
                    String facilityName = FacilitiesBookingPage.currentObject.getString("Facilityname");
                    String dateBooked = FacilitiesBookingPage.currentObject.getString("Datebook");
                    String timeBegin = FacilitiesBookingPage.currentObject.getString("Timebegin");
                    String timeEnd = FacilitiesBookingPage.currentObject.getString("Timeend");
                    String sts = FacilitiesBookingPage.currentObject.getString("Status");
                    String stsColorCode = FacilitiesBookingPage.currentObject.getString("Statuscolorcode");
                    String stsDscp = FacilitiesBookingPage.currentObject.getString("StatusDscp");
                    String compCode = FacilitiesBookingPage.currentObject.getString("Compcode");
                    String contactId = FacilitiesBookingPage.currentObject.getString("Contactid");
                    String icon = FacilitiesBookingPage.currentObject.getString("Icon");
                    String subMemberContactId = FacilitiesBookingPage.currentObject.getString("Submembercontactid");
                    String duration = FacilitiesBookingPage.currentObject.getString("Duration");
                    // The date stored is the group's Datebook from the outer object, not the
                    // booking's own Datebook; six values go into each HistoryBooking.
                    FacilitiesBookingPage.historyBookings.add(new HistoryBooking(dateBook, facilityName, timeBegin, timeEnd, stsDscp, stsColorCode));
                }
            }

            // Set only after every group has been parsed; an exception partway through leaves the
            // entries already appended in historyBookings.
            FacilitiesBookingPage.resultCode = "99";
        } catch (IOException e) {
            FacilitiesBookingPage.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        } catch (Exception e) {
            FacilitiesBookingPage.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        }
    }
}
