/*
 * Shows a facility's bookable dates as a row of buttons and the time slots of the chosen date as a
 * list, loading both from a booking web API. onCreate reads connection and user values from shared
 * preferences and facility values from AppSession static fields, then starts CalendarLoadTask.
 * That task fetches the calendar, adds one button per date, selects the first date and then starts
 * BookingAvailabilityTask. That task fetches quota info through loadFacilityUnitInfo, then fetches
 * the date's slots and passes them to FacilityBookingScheduleAdapter. The tasks share activity
 * fields such as calendarArray, resultStatus and progressDialog, so they must run one after the
 * other in that order.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;

import app.meldevio.BookingTimeSlot;
import app.meldevio.ExceptionLogger;
import app.meldevio.FacilityBookingScheduleAdapter;
import app.meldevio.KeyValue;
import app.meldevio.LoadingDialog;
import app.meldevio.RecyclerScrollLogger3;
import app.meldevio.TimeFormatter;

import org.joda.time.format.DateTimeFormatter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONObject;


import network.RequestBodyFactory;

import app.plot.AppSession;

import util.ApiUrlBuilder;

/**
 * Activity that holds all screen state in public fields, which the two nested AsyncTask classes
 * read and overwrite from their background and UI-thread callbacks.
 */
public class FacilitiesBookingSchedule extends BaseActivity {

    public RecyclerView bookingList;
    public TextView facilityNameView, noContentText, titleView, balanceView, dayLockView;
    public ImageView backButton, facilityIcon;
    public LoadingDialog progressDialog;
    public AppSession facilitySettings;
    public SharedPreferences prefs;
    public JSONObject currentItem;
    public JSONArray calendarArray;
    public JSONObject currentBooking;
    public JSONObject quotaInfo;
    public Button dateButton, spareButton;
    public TimeFormatter timeFormatter;
    public LinearLayout noContentLayout, bookingListLayout, dateButtonsLayout;

    /**
     * Kept in a field so the running slot-loading task stays reachable from the activity; a new
     * instance is created after each calendar load.
     */
    public BookingAvailabilityTask availabilityTask;

    public ArrayList<BookingTimeSlot> timeSlots;
    public ArrayList<KeyValue> calendarDates;

    public View firstDateView;

    /**
     * Loop counter shared by both tasks' parsing loops; each loop resets it to 0, so the loops
     * must not run at the same time.
     */
    public int itemIndex;

    public String responseBody;
    /**
     * Outcome code: "99" after a parsed response, "-99" when the request or parsing failed, ""
     * when setup failed before the request, and briefly the quota balance text while
     * loadFacilityUnitInfo runs.
     */
    public String resultStatus;
    public String pendingState;
    public String deptCode;
    public String serverName;
    public String databaseName;
    public String serverUrl;
    public String facilityId;
    public String partyId;
    public String userLevel;
    public String contactId;
    public String subMemberContactId;
    public String quotaBalance;
    public String maxDuration;
    public String bookingDayLock;
    public String calendarLength;
    public String facilityName;
    public String iconPath;
    public String selectedDate;
    public String selectedDateDescr;
    /**
     * Set to "main" by CalendarLoadTask so the slot task knows a loading dialog is already open.
     */
    public String origin;

    public DateTime baseDate;
    public DateTimeFormatter dateFormat;

    /**
     * Loads quota info and then the time slots for selectedDate, and fills the RecyclerView with
     * one BookingTimeSlot per returned time range.
     */
    public final class BookingAvailabilityTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            // Only a hint to the runtime to collect garbage; it has no effect on the loading
            // logic.
            System.gc();
            // The calendar task already shows the dialog when it started this task
            if (!origin.equals("main")) {
                if (!isFinishing()) {
                    progressDialog = new LoadingDialog(FacilitiesBookingSchedule.this);
                    progressDialog.show();
                }
            }
            // Cleared so the result of an earlier run does not carry into this one.
            resultStatus = "";
        }
        @Override
        public final Void doInBackground(Void... params) {
            try
            {
                // Runs first so quotaBalance and maxDuration are current before the adapter is
                // built; the status it sets is replaced by the slot request's outcome below.
                loadFacilityUnitInfo();
                // Lifts StrictMode thread checks for the thread running this code, which performs
                // blocking network I/O.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
                OkHttpClient okhttpClient = httpClientBuilder.build();
                MediaType mediaType = MediaType.parse("application/json");
                // Values are joined into the JSON text without escaping; the ids go in unquoted,
                // so they must be numeric text such as "0" or the body is not valid JSON.
                String jsonRequest =
                        "{\r\n" +
                                "  \"myconnection\": {\r\n" +
                                "    \"servername\": \"" + serverName + "\",\r\n" +
                                "    \"dbname\": \"" + databaseName + "\",\r\n" +
                                "    \"dbusername\": \"\",\r\n" +
                                "    \"dbpassword\": \"\",\r\n" +
                                "    \"serverurl\": \"\"\r\n" +
                                "  },\r\n" +
                                "  \"Deptcode\": \"" + deptCode + "\",\r\n" +
                                "  \"Facilityid\": " + facilityId + ",\r\n" +
                                "  \"Partyid\": " + partyId + ",\r\n" +
                                "  \"Contactid\": " + contactId + ",\r\n" +
                                "  \"Submembercontactid\": " + subMemberContactId + ",\r\n" +
                                "  \"Calendardate\": \"";
                // The prefix ends inside an open quoted value and the suffix closes that quote and
                // the object, so selectedDate becomes the Calendardate value.
                RequestBody jsonBody = RequestBodyFactory.create(new StringBuilder(jsonRequest), selectedDate, "\"\r\n}", mediaType);
                Request.Builder requestBuilder = new Request.Builder();
                // The endpoint path is passed together with serverUrl to set the request URL on
                // the builder.
                ApiUrlBuilder.setUrl(new StringBuilder(), serverUrl, "/CSSMAINAPI-CORE/api/FacilityBooking/ViewFacilityUnitBookingAvailability3", requestBuilder);
                requestBuilder.method("POST", jsonBody);
                requestBuilder.addHeader("Content-Type", "application/json");
                Request request = requestBuilder.build();
                try
                {
                    // execute() blocks this background thread until the response arrives; the
                    // whole body is read into a string.
                    responseBody = okhttpClient.newCall(request).execute().body().string();
                    // A response that is not a JSON array throws here and is caught below as a
                    // failure, with status "-99".
                    calendarArray = new JSONArray(responseBody);
                    resultStatus = "99";
                }
                catch(IOException e)
                {
                    resultStatus = "-99";
                    ExceptionLogger.logException(e,"notificationdr");
                }
                catch (Exception ex)
                {
                    resultStatus = "-99";
                    ExceptionLogger.logException(ex,"notificationdr");
                }
            }
            catch (Exception e)
            {
                // Reached only when setup before the request throws; calendarArray then keeps
                // whatever the calendar task stored.
                resultStatus = "";
            }
            return null;
        }
        @Override
        public final void onPostExecute(Void row) {
            // Closes the dialog opened either in onPreExecute or by CalendarLoadTask.
            progressDialog.cancel();
            // A status of "0" shows a message and leaves the screen instead of showing slots.
            if(resultStatus.equals("0")) {
                Toast.makeText(FacilitiesBookingSchedule.this, "We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG).show();
                onBackPressed();
            }
            else
            {
                // A JSON null read with getString comes back as the text "null", so both forms
                // mean no balance is known.
                if(quotaBalance ==null || quotaBalance.equals("null")){
                    balanceView.setVisibility(View.GONE);
                }else{
                    // Stored in AppSession so other screens can read the latest balance; for
                    // example "12" displays as "Balance: 12  hours".
                    AppSession.quotaBalance = quotaBalance;
                    balanceView.setText("Balance: "+quotaBalance+"  hours");
                }

                // On failure only the list is hidden; the empty-state views keep their previous
                // visibility.
                if(resultStatus.equals("-99")){
                    bookingList.setVisibility(View.GONE);
                }else{
                    // A fresh list on each run keeps slots from a previously selected date out of
                    // the new adapter.
                    timeSlots = new ArrayList<>();

                    // An empty array means the date has no slots, so the empty-state message
                    // replaces the list.
                    if(calendarArray.length()<=0)
                    {
                        bookingList.setVisibility(View.GONE);
                        bookingListLayout.setVisibility(View.GONE);
                        noContentLayout.setVisibility(View.VISIBLE);
                        noContentText.setVisibility(View.VISIBLE);
                        noContentText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
                    }else {
                        bookingList.setVisibility(View.VISIBLE);
                        bookingListLayout.setVisibility(View.VISIBLE);
                        noContentLayout.setVisibility(View.GONE);
                        noContentText.setVisibility(View.GONE);
                        // Any missing key or bad value throws and ends the loop silently; slots
                        // added before that point are still shown.
                        try{
                            String itemId, facilityId, dateBook, beginTime, endTime, status, statusDscp;
                            String _contactId, _subMemberId, yourBooking, available, memberBook;
                            String _deptcode;
                            String _partyId;

                            for(itemIndex= 0; itemIndex < calendarArray.length();itemIndex++)
                            {
                                // Each element is one time range; its formatted Timefrom and
                                // Timeto become the slot's start and end.
                                currentItem = calendarArray.getJSONObject(itemIndex);
                                beginTime = timeFormatter.formatTime(currentItem.getString("Timefrom"));
                                endTime = timeFormatter.formatTime(currentItem.getString("Timeto"));
                                String dateTimeStr = currentItem.getString("Lists");
                                // Lists holds JSON text rather than a nested array, so it is
                                // parsed again, and only its first entry is used for the slot.
                                JSONArray _bookList = new JSONArray(dateTimeStr);
                                currentBooking = _bookList.getJSONObject(0);
                                itemId = currentBooking.getString("Itemid");
                                _deptcode = currentBooking.getString("Deptcode");
                                _partyId = currentBooking.getString("Partyid");
                                facilityId = currentBooking.getString("Facilityid");
                                dateBook = currentBooking.getString("Datebook");
                                // These values are not kept, but getString still throws if either
                                // key is missing, which ends parsing.
                                currentBooking.getString("Timebegin");
                                currentBooking.getString("Timeend");
                                status = currentBooking.getString("Status");
                                statusDscp = currentBooking.getString("StatusDscp");
                                _contactId = currentBooking.getString("Contactid");
                                _subMemberId  = currentBooking.getString("Submembercontactid");
                                yourBooking = currentBooking.getString("Yourbooking");
                                available  = currentBooking.getString("Available");
                                memberBook  = currentBooking.getString("Memberbook");
                                timeSlots.add(new BookingTimeSlot(beginTime,endTime, itemId,_partyId,yourBooking, available, memberBook));
                            }
                        }catch (Exception e){ }
                        // The adapter receives the connection values, the quota and the selected
                        // date so a slot can be booked from the list.
                        final FacilityBookingScheduleAdapter adapter = new FacilityBookingScheduleAdapter(FacilitiesBookingSchedule.this, timeSlots, partyId, facilityName, selectedDate, facilityId, selectedDateDescr, contactId, subMemberContactId, serverName, databaseName, deptCode, serverUrl, quotaBalance, maxDuration);
                        adapter.notifyDataSetChanged();
                        bookingList.setAdapter(adapter);
                        // Removing old listeners first keeps repeated loads from stacking one
                        // scroll logger per run.
                        bookingList.clearOnScrollListeners();
                        bookingList.addOnScrollListener(new RecyclerScrollLogger3());
                    }
                }
            }
        }
    }

    /**
     * Fetches the facility's booking calendar, adds one date button per returned day and then
     * starts the slot loading for the first day.
     */
    public final class CalendarLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            System.gc();
            // This dialog stays open across both tasks; BookingAvailabilityTask closes it when
            // slots are shown.
            progressDialog = new LoadingDialog(FacilitiesBookingSchedule.this);
            progressDialog.show();
            resultStatus = "";
            pendingState = "";
            // Tells the slot task started later not to open its own dialog.
            origin = "main";
        }
        @Override
        public final Void doInBackground(Void... params) {
            try
            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
                OkHttpClient okhttpClient = httpClientBuilder.build();
                MediaType mediaType = MediaType.parse("application/json");
                // Bookingdaylock and Calendarlength go into the body unquoted, so they must be
                // numeric text.
                String jsonRequest =
                        "{\r\n" +
                                "  \"myconnection\": {\r\n" +
                                "    \"servername\": \"" + serverName + "\",\r\n" +
                                "    \"dbname\": \"" + databaseName + "\",\r\n" +
                                "    \"dbusername\": \"\",\r\n" +
                                "    \"dbpassword\": \"\",\r\n" +
                                "    \"serverurl\": \"\"\r\n" +
                                "  },\r\n" +
                                "  \"Deptcode\": \"" + deptCode + "\",\r\n" +
                                "  \"Facilityname\": \"" + facilityName + "\",\r\n" +
                                "  \"Bookingdaylock\": " + bookingDayLock + ",\r\n" +
                                "  \"Calendarlength\": ";
                // The calendar length is the last value; the suffix closes the JSON object without
                // a quote, matching its numeric form.
                RequestBody jsonBody = RequestBodyFactory.create(new StringBuilder(jsonRequest), calendarLength, "\r\n}", mediaType);
                Request.Builder requestBuilder = new Request.Builder();
                ApiUrlBuilder.setUrl(new StringBuilder(), serverUrl, "/CSSMAINAPI-CORE/api/FacilityBooking/ViewFacilityBookCalendar", requestBuilder);
                requestBuilder.method("POST", jsonBody);
                requestBuilder.addHeader("Content-Type", "application/json");
                Request request = requestBuilder.build();
                try
                {
                    responseBody = okhttpClient.newCall(request).execute().body().string();
                    // The calendar is stored in the shared calendarArray, which the slot task
                    // overwrites later, so it must be read in onPostExecute before that task
                    // starts.
                    calendarArray = new JSONArray(responseBody);
                    resultStatus = "99";
                }
                catch(IOException e)
                {
                    resultStatus = "-99";
                    ExceptionLogger.logException(e,"notificationdr");
                }
                catch (Exception ex)
                {
                    resultStatus = "-99";
                    ExceptionLogger.logException(ex,"notificationdr");
                }
            }
            catch (Exception e)
            {
                resultStatus = "";
            }
            return null;
        }
        @Override
        public final void onPostExecute(Void row) {
            if(resultStatus.equals("0")) {
                Toast.makeText(FacilitiesBookingSchedule.this, "An unexpected error seems to have occur. Please try again later.", Toast.LENGTH_LONG).show();
                onBackPressed();
            }
            else
            {
                // On failure no buttons are added, but the slot task below still runs.
                if(!resultStatus.equals("-99")){
                    calendarDates = new ArrayList<>();
                    try{
                        for(itemIndex= 0; itemIndex < calendarArray.length();itemIndex++)
                        {
                            currentItem = calendarArray.getJSONObject(itemIndex);
                            // These reads are not kept, but each getString throws on a missing
                            // key, which stops adding buttons for the remaining days.
                            String itemId = currentItem.getString("Itemid");
                            String itemFacilityName = currentItem.getString("Facilityname");
                            String code = currentItem.getString("Code");
                            final String date = currentItem.getString("Date");
                            final String datedscp = currentItem.getString("Datedscp");
                            String workDay = currentItem.getString("Workday");
                            String weekday = currentItem.getString("Weekday");
                            String holiday = currentItem.getString("Holiday");
                            String everyyear = currentItem.getString("Everyyear");
                            String remarks = currentItem.getString("Remarks");
                            // Each date and its description are kept as a key and value pair, for
                            // example a date and its display label.
                            calendarDates.add(new KeyValue(date,datedscp));
                            dateButton = new Button(FacilitiesBookingSchedule.this);
                            dateButton.setTextSize(14);
                            dateButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            dateButton.setText(datedscp);
                            dateButton.setTextColor(Color.BLACK);
                            dateButton.setBackgroundColor(Color.parseColor("#dddddd"));
                            // The button id equals its position in the calendar, so the first date
                            // gets id 0.
                            dateButton.setId(itemIndex);
                            // The first day becomes the default selection and is highlighted, so
                            // the slot task has a date to load.
                            if(itemIndex ==0)
                            {
                                selectedDate = date;
                                selectedDateDescr = datedscp;
                                dateButton.setBackgroundColor(Color.parseColor("#5A96F0"));
                                // findViewById also checks the view itself, so this returns the
                                // first button whose id is 0.
                                firstDateView = dateButton.findViewById(0);
                            }
                            dateButton.setClickable(true);
                            // Each button gets its own listener bound to this activity to handle
                            // date selection.
                            dateButton.setOnClickListener(new BookingSlotClickListener(FacilitiesBookingSchedule.this));
                            dateButtonsLayout.addView(dateButton);
                        }
                    }catch (Exception ignored){

                    }

                }
                // Started only after the calendar array has been read, since the new task replaces
                // calendarArray.
                availabilityTask = new BookingAvailabilityTask();
                availabilityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_facilities_booking_schedule);
        timeFormatter = new TimeFormatter();
        backButton = findViewById(R.id.btnBack);
        facilityNameView = findViewById(R.id.tvFacilityName);
        facilityIcon = findViewById(R.id.imgFacilityIcon);
        balanceView = findViewById(R.id.tvAvailableBalance);
        dayLockView = findViewById(R.id.tvDayLock);
        dateButtonsLayout = findViewById(R.id.llCalendarDate);
        bookingList = findViewById(R.id.rcRecyler);
        bookingList.setLayoutManager(new LinearLayoutManager(this));
        titleView = findViewById(R.id.tvTitle);
        noContentText = findViewById(R.id.tvNoContactAvailable);
        noContentLayout = findViewById(R.id.llNoContactAvailable);
        bookingListLayout = findViewById(R.id.llrcRecyler);
        titleView.setText("Facilities Booking");

        facilitySettings = new AppSession();
        // Connection and login values come from the spUserSettings preferences; missing keys
        // become empty strings.
        prefs = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        deptCode = prefs.getString("Deptcode", "");
        serverName = prefs.getString("ServerName", "");
        databaseName = prefs.getString("Databasename", "");
        serverUrl = prefs.getString("Serverurl", "");
        prefs.getString("Lotno", "");
        userLevel = prefs.getString("Userlevel", "");
        prefs.getString("LoginUserName", "");
        partyId = prefs.getString("Partyid", "");
        contactId = prefs.getString("Contactid", "");
        subMemberContactId = prefs.getString("Submembercontactid", "");
        // An empty id becomes "0" because it is written unquoted as a number in the request
        // bodies.
        if (subMemberContactId.equals("")) {
            subMemberContactId = "0";
        }
        // Facility values are read from AppSession static fields, which must be set before this
        // screen opens.
        bookingDayLock = AppSession.bookingDayLock;
        calendarLength = AppSession.calendarLength;
        facilityName = AppSession.facilityName;
        facilityId = AppSession.facilityId;
        maxDuration = AppSession.maxDuration;
        iconPath = AppSession.iconPath;
        facilityNameView.setText(facilityName);
        // The icon URL is the server URL followed by the stored icon path.
        Glide.with(FacilitiesBookingSchedule.this)
                .load(serverUrl + iconPath)
                .centerCrop()
                .into(facilityIcon);
        // Defaulting to "0" keeps the parseInt below and the request body numeric when no lock is
        // set.
        if (bookingDayLock.equals("")) {
            bookingDayLock = "0";
        }
        dayLockView.setText("Pre-Booking: " + bookingDayLock +"  days");
        // Dates start after the lock period; with a lock of "3" and a length of "7" the range runs
        // from today plus 3 days to today plus 10 days.
        baseDate = new DateTime().plusDays(Integer.parseInt(bookingDayLock));
        dateFormat = DateTimeFormat.forPattern("MMM dd");
        String start = dateFormat.print(baseDate);
        // calendarLength must be numeric text here, or parseInt throws and onCreate fails.
        DateTime endDate = baseDate.plusDays(Integer.parseInt(calendarLength));
        String end = dateFormat.print(endDate);
        // Users at level 2 get no balance line; loadFacilityUnitInfo also gives them a fixed
        // balance of "99".
        if (userLevel.equals("2")) {
            balanceView.setVisibility(View.GONE);
        } else {
            balanceView.setVisibility(View.VISIBLE);
        }
        CalendarLoadTask calendarTask = new CalendarLoadTask();
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them.
        calendarTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    public final void onBackPressed() {
        // Requests garbage collection before the normal back handling closes the screen.
        System.gc();
        super.onBackPressed();
    }

    /**
     * Fetches unit info for selectedDate and sets quotaBalance, maxDuration and resultStatus; it
     * makes a blocking network call, so it runs from the slot task's background thread.
     */
    public void loadFacilityUnitInfo()
    {
        Request request;
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient okhttpClient = httpClientBuilder.build();
        MediaType mediaType = MediaType.parse("application/json");
        // Unlike the other two requests this body carries the server URL and lower-case keys.
        String jsonRequest =
                "{\r\n" +
                        "  \"myconnection\": {\r\n" +
                        "    \"servername\": \"" + serverName + "\",\r\n" +
                        "    \"dbname\": \"" + databaseName + "\",\r\n" +
                        "    \"dbusername\": \"\",\r\n" +
                        "    \"dbpassword\": \"\",\r\n" +
                        "    \"serverurl\": \"" + serverUrl + "\"\r\n" +
                        "  },\r\n" +
                        "  \"deptcode\": \"" + deptCode + "\",\r\n" +
                        "  \"facilityid\": " + facilityId + ",\r\n" +
                        "  \"partyid\": " + partyId + ",\r\n" +
                        "  \"calendardate\": \"";
        RequestBody jsonBody = RequestBodyFactory.create(new StringBuilder(jsonRequest), selectedDate, "\"\r\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(), serverUrl, "/CSSMAINAPI-CORE/api/FacilityBooking/ViewFacilityUnitInfo", requestBuilder);
        requestBuilder.method("POST", jsonBody);
        requestBuilder.addHeader("Content-Type", "application/json");
        request = requestBuilder.build();
        try
        {
            responseBody = okhttpClient.newCall(request).execute().body().string();
            quotaInfo = new JSONObject(responseBody);
            // Level 2 users get a fixed balance of "99" instead of the server's Quotabalance.
            if (userLevel.equals("2")) {
                quotaBalance = "99";
            } else {
                quotaBalance = quotaInfo.getString("Quotabalance");
            }
            // Replaces the maxDuration read from AppSession with the server's value, which the
            // adapter receives later.
            maxDuration = quotaInfo.getString("Maxduration");
            // Records the balance text as the status; the calling task then overwrites it with its
            // own outcome.
            resultStatus = quotaBalance;
        }
        catch(IOException e)
        {
            // On failure quotaBalance and maxDuration keep their earlier values, which on a first
            // run may leave the balance null.
            resultStatus = "-99";
            ExceptionLogger.logException(e,"notificationdr");
        }
        catch (Exception ex)
        {
            resultStatus = "-99";
            ExceptionLogger.logException(ex,"notificationdr");
        }
    }
}
