/*
 * Shows the signed-in user's bank-in slips as a list grouped by date, with a two-position segment
 * control that switches between an in-progress view and a history view. onCreate reads the
 * connection values from the spUserSettings preferences, wires the New Slip and back buttons, and
 * picks the starting view from globals.pageState. onResume then attaches the segment listener that
 * reloads the list on each switch. loadInProgress and loadHistory post the same request to the
 * BankInSlipView_V2 endpoint with a different filterrequest value, parse the date groups into
 * dateGroups and hand them to a fresh BankinslipParentAdapter. A reply that starts with <!DOCTYPE
 * opens showErrorDialog, and other failures show a toast.
 */
package com.lordetor.klik.ui.view.meldevio;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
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

import app.meldevio.BankinslipItem;
import app.meldevio.BankinslipParentAdapter;
import app.meldevio.TitledItemList;
import app.plot.AppSession;

import androidx.appcompat.app.AppCompatActivity;

import util.DialogWindowHelper;
import util.ApiUrlBuilder;

import network.RequestBodyFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankInSlip extends AppCompatActivity {

    public TextView titleText;
    public Button newSlipButton;
    public ImageView backButton;
    public SegmentedButtonGroup segmentGroup;
    public RecyclerView slipList;
    public SegmentedButton inProgressButton;
    public SegmentedButton historyButton;
    public TextView emptyText;
    public LinearLayout emptyLayout;
    public LinearLayout listLayout;

    /**
     * Elapsed-realtime timestamp in milliseconds of the last accepted New Slip tap; starting at
     * zero means the first tap is accepted unless the device booted less than a second ago.
     */
    public long lastClickTime = 0;

    public View errorDialogView;
    public AlertDialog errorDialog;

    /**
     * serverUrl, cssUserId and uniqueKey are read once in onCreate, and filterStatus is
     * overwritten by each load. dateText and dateEntry hold the formatted text of the group or
     * item currently being parsed.
     */
    public String serverUrl, cssUserId, uniqueKey, filterStatus, dateText, dateEntry;

    /**
     * currentItem first holds a date group and is then reassigned to each item inside it, so the
     * group's Date and Lists must be read before the inner loop starts.
     */
    public JSONObject currentItem;
    public JSONArray dateLists;

    /**
     * Indexes of the outer (date group) and inner (item) loops in the load methods; because they
     * are fields, they keep their last values after a load.
     */
    public int dateIndex, itemIndex;

    /**
     * Static, so every instance of this activity shares the same preferences handle and session
     * object, and both are replaced on each onCreate.
     */
    public static SharedPreferences userSettings;

    public static AppSession globals;

    /**
     * Parsed groups, one per date in the server reply and in reply order; cleared at the start of
     * every load and then passed to the list adapter.
     */
    public ArrayList<TitledItemList> dateGroups;

    /**
     * timeFormat renders an item's entry time such as 14:05:09 as 2:05:09 PM. dateFormat renders a
     * group header as day, full month name and four-digit year. Both are rebuilt by each load
     * method.
     */
    public SimpleDateFormat timeFormat, dateFormat;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The preferences and the session object are set up first because the rest of onCreate,
        // including the starting load, reads them.
        userSettings = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        globals = new AppSession();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_in_slip);

        /* Set Layout */
        titleText = findViewById(R.id.tvTitle);
        newSlipButton = findViewById(R.id.btnNewslip);
        backButton = findViewById(R.id.btnBack);
        segmentGroup = findViewById(R.id.sgButtonGroup);
        slipList = findViewById(R.id.rvBankinslip);
        inProgressButton = findViewById(R.id.segmentbtnInProgress);
        historyButton = findViewById(R.id.segmentbtnHistory);
        emptyText = findViewById(R.id.tvNoContactAvailable);
        emptyLayout = findViewById(R.id.llNoContactAvailable);
        listLayout = findViewById(R.id.llrvBankinslip);

        titleText.setText("Bank-In Slip");
        inProgressButton.setText("In Progress");
        historyButton.setText("History");
        newSlipButton.setText("New Slip");

        /* Get SP information */
        userSettings.getString("ServerName", "");
        userSettings.getString("Databasename", "");
        // Of the values read here, only the server URL and the two user keys are kept; they feed
        // the URL and the connectionkey object of every list request.
        serverUrl = userSettings.getString("Serverurl", "");
        userSettings.getString("Deptcode", "");
        userSettings.getString("Lotno", "");
        cssUserId = userSettings.getString("Cssuserid", "");
        uniqueKey = userSettings.getString("CssUniquekey", "");

        ArrayList<BankinslipItem> BankinslipList = new ArrayList<>();
        dateGroups = new ArrayList<TitledItemList>();

        /* New Slip button */
        newSlipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores taps less than 1000 ms after the last accepted one. For example, an
                // accepted tap at 5000 ms blocks a second tap at 5600 ms (600 < 1000) but not one
                // at 6000 ms.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Records that the user left for the new-slip screen, replacing the in-progress or
                // history value that onCreate consults.
                globals.pageState = "newbankinslip";

                System.gc();
                Intent intent = new Intent(getApplicationContext(), BankinslipNew.class);
                // With CLEAR_TOP, if BankinslipNew is already in the task, the activities above it
                // are finished instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        /* Back button */
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Restores the History view when the session says the user was last there; otherwise it
        // defaults to In Progress and records that. The null check comes first so equals is never
        // called on a missing state.
        if(globals.pageState != null && globals.pageState.equals("bankinsliphistory")) {
            // Moves the segment control to History before the position listener exists, since that
            // listener is attached in onResume, so this does not trigger a second load next to
            // loadHistory below.
            segmentGroup.setPosition(1, true);

            globals.pageState = "bankinsliphistory";

            loadHistory();
        }
        else {
            globals.pageState = "bankinslipinprogress";
            loadInProgress();
        }

    }

    @Override
    public final void onResume() {
        // The position listener is registered here rather than in onCreate so the programmatic
        // setPosition there cannot fire it; it is registered again on every resume.
        super.onResume();
        /* When segment different flow */
        segmentGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Position 0 is In Progress and any other position is treated as History. The page
                // state is updated before loading so a later onCreate reopens the same view.
                if (position == 0) { // in progress
                    globals.pageState = "bankinslipinprogress";
                    loadInProgress();
                }
                else {
                    globals.pageState = "bankinsliphistory";
                    loadHistory();
                }
            }
        });
    }

    /**
     * Fetches the IN PROGRESS slips and rebuilds the list. The request and the parsing run
     * synchronously on the calling thread, which for both callers in this file is the UI thread,
     * so the screen waits until the server replies or the call fails.
     */
    public final void loadInProgress() {

        filterStatus = "IN PROGRESS";
        timeFormat = new SimpleDateFormat("h:mm:ss a");
        dateFormat = new SimpleDateFormat("dd MMMM yyyy");

        // Old rows and groups are dropped before the request, so a new reply is never appended to
        // the previous view's groups.
        slipList.removeAllViews();
        dateGroups.clear();

        // A permit-all thread policy is installed so StrictMode does not throw
        // NetworkOnMainThreadException for the blocking call below.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // A new client is built on every load; nothing is reused between calls.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();
        MediaType mediaType = MediaType.get("application/json");
        // The JSON body is passed in three pieces: the prefix with the connectionkey object built
        // from uniqueKey and cssUserId, the filterStatus value, and the closing quote and brace,
        // along with the JSON media type.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n  \"connectionkey\": {\r\n    \"cssuniquekey\": \"")
                .append(uniqueKey).append("\",\r\n    \"cssuserid\": \"").append(cssUserId)
                .append("\"\r\n  },\r\n  \"filterrequest\": \""), filterStatus, "\"\r\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        // ApiUrlBuilder receives the stored server URL, the endpoint path and requestBuilder; the
        // builder is then given the POST method and the JSON header.
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/cssmainapi-core/api/BankinSlip/BankInSlipView_V2", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            // execute blocks until the whole reply is read. A network failure here, or a reply
            // that is not a JSON array, falls to the outer catch.
            String responseText = client.newCall(request).execute().body().string();

            // The reply is expected to be an array of date groups, each with a Date string and a
            // Lists array of slip items.
            JSONArray responseArray = new JSONArray(responseText);

            // Each group has its own try, so a bad group (missing field or unparsable Date) is
            // skipped with a toast while the rest still load.
            for (dateIndex = 0; dateIndex < responseArray.length(); dateIndex++) { // loop bankinslip

                try {
                    currentItem = responseArray.getJSONObject(dateIndex);
                    dateText = currentItem.getString("Date").trim();
                    // Dates must follow yyyy-MM-dd'T'HH:mm:ss. parse ignores extra text after the
                    // seconds, but a shorter string throws and drops the whole group.
                    Date date0 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateText);
                    dateText = dateFormat.format(date0);

                    /* JSON array */
                    dateLists = currentItem.getJSONArray("Lists");
                    ArrayList<BankinslipItem> slipLists = new ArrayList<>();

                    // Items also get their own try: a bad item is left out, but its siblings and
                    // the group header are kept.
                    for (itemIndex = 0; itemIndex < dateLists.length(); itemIndex++) { // loop item

                        try {
                            // From here currentItem points at the item, not the group; every field
                            // the group needs was already read above.
                            currentItem = dateLists.getJSONObject(itemIndex);

                            // assign value to array list
                            BankinslipItem bankinslipItem = new BankinslipItem();

                            bankinslipItem.bankinslipItemid = currentItem.getString("Itemid").trim();
                            bankinslipItem.bankinslipDocno = currentItem.getString("Docno").trim();
                            dateEntry = currentItem.getString("Dateentry");
                            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateEntry);
                            // Only the time of day is kept for each item because the group header
                            // already shows the date; for example, a Dateentry ending T14:05:09
                            // shows as 2:05:09 PM.
                            dateEntry = timeFormat.format(date);
                            bankinslipItem.bankinslipDateEntry = dateEntry;
                            bankinslipItem.bankinslipTaskid = currentItem.getString("Taskid").trim();
                            // These values are not stored, but getString throws when a key is
                            // missing, so an item lacking Eventdscp or Status is still skipped.
                            currentItem.getString("Eventdscp");
                            currentItem.getString("Status");
                            bankinslipItem.bankinslipStatusDscp = currentItem.getString("StatusDscp").trim();
                            bankinslipItem.bankinslipStatusColorCode = currentItem.getString("Statuscolorcode").trim();

                            slipLists.add(bankinslipItem);

                        } catch (Exception e) {
                            Toast.makeText(BankInSlip.this, "No internet connection. Please check your internet connection.", Toast.LENGTH_LONG).show();
                        }
                    }

                    // A group is added even when all of its items failed, so a date header can
                    // appear with no rows under it.
                    dateGroups.add(new TitledItemList(dateText, slipLists));

                } catch (Exception e) {
                    Toast.makeText(BankInSlip.this, "Internet connection error. Please try again later.", Toast.LENGTH_LONG).show();
                }

            }

            // With no groups, the list containers are hidden and the message is shown; otherwise
            // the reverse. This also covers a server reply that is an empty array.
            if (dateGroups.isEmpty()) {
                slipList.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                slipList.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            }

            // A new layout manager, animator and adapter are installed on every load, replacing
            // whatever the previous view set up.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            slipList.setLayoutManager(layoutManager);
            slipList.setItemAnimator(new DefaultItemAnimator());
            BankinslipParentAdapter bankinslipParentAdapter = new BankinslipParentAdapter(dateGroups, getApplicationContext());
            slipList.setAdapter(bankinslipParentAdapter);
            // Existing scroll listeners are cleared first so repeated loads do not stack one
            // listener per load.
            slipList.clearOnScrollListeners();
            slipList.addOnScrollListener(new InProgressScrollListener());

        } catch (Exception e) {
            // A reply beginning with <!DOCTYPE makes JSONArray fail with this text, and only that
            // case opens the error dialog; every other failure shows a toast. The match is on the
            // full toString text, so any other wording goes to the toast branch.
            String check = "org.json.JSONException: Value <!DOCTYPE of type java.lang.String cannot be converted to JSONArray";
            if (e.toString().equals(check)) {
                showErrorDialog();
            } else {
                Toast.makeText(BankInSlip.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Runs the same request and parsing as loadInProgress, but with filterrequest HISTORY and a
     * HistoryScrollListener on the list, so a change to the reply format has to be made in both
     * methods.
     */
    public final void loadHistory() {

        filterStatus = "HISTORY";
        timeFormat = new SimpleDateFormat("h:mm:ss a");
        dateFormat = new SimpleDateFormat("dd MMMM yyyy");

        slipList.removeAllViews();
        dateGroups.clear();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();
        MediaType mediaType = MediaType.get("application/json");
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n  \"connectionkey\": {\r\n    \"cssuniquekey\": \"")
                .append(uniqueKey).append("\",\r\n    \"cssuserid\": \"").append(cssUserId)
                .append("\"\r\n  },\r\n  \"filterrequest\": \""), filterStatus, "\"\r\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/cssmainapi-core/api/BankinSlip/BankInSlipView_V2", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            String responseText = client.newCall(request).execute().body().string();

            JSONArray responseArray = new JSONArray(responseText);

            // Same per-group isolation as in loadInProgress: one failing group shows a toast and
            // the loop moves on to the next.
            for (dateIndex = 0; dateIndex < responseArray.length(); dateIndex++) { // loop bankinslip

                /* Get JSON array */

                try {
                    currentItem = responseArray.getJSONObject(dateIndex);
                    dateText = currentItem.getString("Date").trim();
                    // A group whose Date fails to parse is dropped as a whole by the catch below.
                    Date date0 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateText);
                    dateText = dateFormat.format(date0);

                    /* JSON array */
                    dateLists = currentItem.getJSONArray("Lists");
                    ArrayList<BankinslipItem> slipLists = new ArrayList<>();

                    for (itemIndex = 0; itemIndex < dateLists.length(); itemIndex++) { // loop item

                        try {

                            // currentItem is reassigned to the item here; the group's Date and
                            // Lists were already read.
                            currentItem = dateLists.getJSONObject(itemIndex);

                            // assign value to array list
                            BankinslipItem bankinslipItem = new BankinslipItem();

                            bankinslipItem.bankinslipItemid = currentItem.getString("Itemid").trim();
                            bankinslipItem.bankinslipDocno = currentItem.getString("Docno").trim();
                            dateEntry = currentItem.getString("Dateentry");
                            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateEntry);
                            dateEntry = timeFormat.format(date);
                            bankinslipItem.bankinslipDateEntry = dateEntry;
                            bankinslipItem.bankinslipTaskid = currentItem.getString("Taskid").trim();
                            // As in loadInProgress, these reads are not stored but still make an
                            // item with a missing Eventdscp or Status be skipped.
                            currentItem.getString("Eventdscp");
                            currentItem.getString("Status");
                            bankinslipItem.bankinslipStatusDscp = currentItem.getString("StatusDscp").trim();
                            bankinslipItem.bankinslipStatusColorCode = currentItem.getString("Statuscolorcode").trim();

                            slipLists.add(bankinslipItem);

                        } catch (Exception e) {
                            Toast.makeText(BankInSlip.this, "No internet connection. Please check your internet connection.", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Added even when the group's Lists array was empty or all its items failed.
                    dateGroups.add(new TitledItemList(dateText, slipLists));

                } catch (Exception e) {
                    Toast.makeText(BankInSlip.this, "No internet connection. Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }

            if (dateGroups.isEmpty()) {
                slipList.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                slipList.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            slipList.setLayoutManager(layoutManager);
            slipList.setItemAnimator(new DefaultItemAnimator());
            BankinslipParentAdapter bankinslipParentAdapter = new BankinslipParentAdapter(dateGroups, getApplicationContext());
            slipList.setAdapter(bankinslipParentAdapter);
            slipList.clearOnScrollListeners();
            // HistoryScrollListener takes the place of any in-progress listener from an earlier
            // load, because the listeners were cleared just above.
            slipList.addOnScrollListener(new HistoryScrollListener());

        } catch (Exception e) {
            String check = "org.json.JSONException: Value <!DOCTYPE of type java.lang.String cannot be converted to JSONArray";
            if (e.toString().equals(check)) {
                showErrorDialog();
            } else {
                Toast.makeText(BankInSlip.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    // InProgressScrollListener
    public static final class InProgressScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Only logs, at error level under the RecyclerView tag, each time the scroll state
         * changes; onScrolled does nothing.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Log.e("RecyclerView", "onScrollStateChanged");
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    }

    // HistoryScrollListener
    public static final class HistoryScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Behaves the same as InProgressScrollListener; it is a separate type for the history
         * list.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Log.e("RecyclerView", "onScrollStateChanged");
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    }

    /**
     * Builds and shows a modal error dialog from the errordialog layout, which can be closed only
     * with its OK button.
     */
    public final void showErrorDialog() {
        LayoutInflater li = LayoutInflater.from(BankInSlip.this);
        errorDialogView = li.inflate(R.layout.errordialog, null);
        AlertDialog.Builder b = new AlertDialog.Builder(BankInSlip.this)
                .setView(errorDialogView);
        errorDialog = b.create();
        DialogWindowHelper.setWindowBackground(0, errorDialog.getWindow());

        TextView tvErrorDscp = errorDialogView.findViewById(R.id.tvErrorDscp);
        Button btnOk = errorDialogView.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });

        errorDialog.show();
        // The cancel flags are set after show and still apply: back presses and taps outside do
        // not close the dialog, so OK is the only way out.
        errorDialog.setCancelable(false);
        errorDialog.setCanceledOnTouchOutside(false);
    }

}
