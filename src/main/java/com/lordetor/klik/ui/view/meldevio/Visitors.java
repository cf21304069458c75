/*
 * Activity that lists the user's visitor invitations in two tabs: current visitors, and a history
 * grouped by date, switched with a two-segment control. onCreate reads server and identity values
 * from shared preferences, wires the buttons and picks the starting tab from session.lastScreen.
 * onResume installs the tab listener. Each loader posts a JSON body to an InvitationPass endpoint
 * and waits for the reply. It then parses the "Lists" array, reformats date strings and fills
 * personList or historyGroups before installing the matching adapter and scroll listener. A
 * failure shows an error dialog when the server answers with an HTML page, and a toast otherwise.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meldevio.ContactGroup2;
import app.meldevio.VisitorAdapter;
import app.meldevio.VisitorHistoryAdapter;
import app.meldevio.VisitorItem;
import app.plot.AppSession;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.lordetor.klik.android.R;

import base.BaseActivity;

import util.ApiUrlBuilder;
import util.DialogWindowHelper;
import network.RequestBodyFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;


public class Visitors extends BaseActivity {
    public ImageView backButton;
    public RecyclerView recyclerView;
    public Button newVisitorButton;

    public SegmentedButtonGroup buttonGroup;
    public SegmentedButton myVisitorsSegment, historySegment;

    public AlertDialog errorDialog;
    public View errorDialogView;

    /**
     * Static, so every Visitors instance shares them. Each onCreate replaces both before
     * super.onCreate runs.
     */
    public static SharedPreferences userSettings;
    public static AppSession session;

    /**
     * Parsing scratch state shared by both loaders and overwritten on each load. In loadHistory,
     * responseJson ends up holding the last date group rather than the whole response.
     */
    public JSONArray itemsArray, detailsArray;
    public JSONObject responseJson;
    public String networkErrorMessage, serverName, dbName, serverUrl, deptCode, loginUserName,
            lotNo, userLevel, partyId, contactId, responseBody,
            cssUserId, cssUniqueKey, listType, submemberContactId, currentDate,
            startDateTime, endDateTime, checkInDate, checkOutDate;

    public LinearLayout noContentLayout, visitorListLayout;
    public ArrayList<VisitorItem> personList;
    public ArrayList<ContactGroup2> historyGroups;
    /**
     * Loop counters kept as fields. They are reset at the start of each loop, so their values only
     * mean something during a load.
     */
    public int itemIndex, detailIndex;

    /**
     * Elapsed-realtime timestamp of the last accepted New Visitors tap, used to drop repeat taps.
     */
    public long lastClickTime = 0;

    public TextView titleText, noContentText;
    /**
     * Both are rebuilt at the start of their loader. dateTimeFormat gives year-month-day with
     * 12-hour time, and historyDateFormat adds seconds.
     */
    public SimpleDateFormat dateTimeFormat, historyDateFormat;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Mode 0 is Context.MODE_PRIVATE. Every key read below falls back to an empty string when
        // absent.
        userSettings = getSharedPreferences("spUserSettings", 0);
        session = new AppSession();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors);

        backButton = findViewById(R.id.btnBack);
        recyclerView = findViewById(R.id.rvVisitor);
        buttonGroup = findViewById(R.id.sgButtonGroup);
        newVisitorButton = findViewById(R.id.btnNewVisitor);

        titleText = findViewById(R.id.tvTitle);
        myVisitorsSegment = findViewById(R.id.segmentbtnMyVisitors);
        historySegment = findViewById(R.id.segmentbtnHistory);
        noContentText = findViewById(R.id.tvNoContactAvailable);
        noContentLayout = findViewById(R.id.llNoContactAvailable);
        visitorListLayout = findViewById(R.id.llrvVisitor);

        titleText.setText("Visitors");
        myVisitorsSegment.setText("My Visitors");
        historySegment.setText("History");
        newVisitorButton.setText("New Visitors");

        networkErrorMessage = "Internet connection error. Please try again later.";

        personList = new ArrayList<>();
        historyGroups = new ArrayList<>();

        //Retrieve Variable From Preferences:
        serverName = userSettings.getString("ServerName","");
        dbName = userSettings.getString("Databasename","");
        serverUrl = userSettings.getString("Serverurl","");
        deptCode = userSettings.getString("Deptcode","");
        loginUserName = userSettings.getString("LoginUserName","");
        lotNo = userSettings.getString("Lotno","");
        userLevel = userSettings.getString("Userlevel","");
        submemberContactId = userSettings.getString("Submembercontactid","");
        partyId = userSettings.getString("Partyid","");
        contactId = userSettings.getString("Contactid","");
        cssUserId = userSettings.getString("Cssuserid","");
        cssUniqueKey = userSettings.getString("CssUniquekey","");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        newVisitorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps less than 1000 ms after the last accepted one are ignored. For example,
                // with lastClickTime at 5000, a tap at 5600 gives 600 and is dropped, while a tap
                // at 6100 gives 1100 and goes through.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                // Records the destination in the shared session before leaving.
                session.lastScreen = "newvisitor";
                System.gc();

                Intent myIntent = new Intent(getApplicationContext(), VisitorNew.class);
                // With CLEAR_TOP, an existing VisitorNew in the task is brought forward and the
                // activities above it are finished, so no second copy is stacked.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });

        // Opens on the history tab only when lastScreen is exactly "historyvisitor". Any other
        // value, including null, falls back to the visitor list. Each branch writes lastScreen and
        // listType back.
        if(session.lastScreen != null && session.lastScreen.equals("historyvisitor"))
        {
            // Moves the segmented control to the second segment so it matches the list loaded
            // below.
            buttonGroup.setPosition(1, true);
            listType = "historyvisitor";
            session.lastScreen = "historyvisitor";
            loadHistory();
        }
        else
        {
            listType = "visitor";
            session.lastScreen = "visitor";
            loadVisitors();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Position 0 loads current visitors and any other position loads history. Both paths
        // record the tab in session.lastScreen, so a later onCreate reopens it.
        buttonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                if(position == 0)
                {
                    listType = "visitor";
                    session.lastScreen = "visitor";
                    loadVisitors();
                } else {
                    listType = "historyvisitor";
                    session.lastScreen = "historyvisitor";
                    loadHistory();
                }
            }
        });
    }

    /**
     * Fetches the user's current visitor invitations and shows them in recyclerView. The HTTP call
     * runs on the calling thread, which is the UI thread when reached from onCreate, so the screen
     * waits for the response.
     */
    public final void loadVisitors() {
        // An empty or null id becomes "0". This loader does not send the value; only loadHistory
        // puts it in its request.
        if(submemberContactId == null || submemberContactId.equals(""))
        {
            submemberContactId = "0";
        }

        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);

        // Starts from a new, empty list so items from an earlier load are not repeated.
        personList = new ArrayList<>();
        recyclerView.removeAllViews();
        personList.clear();

        // Lifts all thread-policy checks so the blocking network call below can run on this thread
        // without StrictMode rejecting it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        final OkHttpClient client = builder.build();
        final MediaType JSON = MediaType.get("application/json");
        // The JSON text is split across the builder, cssUserId and the closing brace handed to
        // RequestBodyFactory.create with the JSON media type. The body carries only cssuniquekey
        // and cssuserid.
        final RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n" +
                "  \"cssuniquekey\": \"").append(cssUniqueKey).append("\",\n" +
                "  \"cssuserid\": \""), cssUserId, "\"\n" +
                "}", JSON);

        final Request.Builder apiBuilder = new Request.Builder();
        // ApiUrlBuilder places the PersonInvite_V2 path under serverUrl on apiBuilder.
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/cssmainapi-core/api/InvitationPass/PersonInvite_V2", apiBuilder);
        apiBuilder.method("POST", body);
        apiBuilder.addHeader("Content-Type", "application/json");

        final Request request = apiBuilder.build();

        try {
            // execute() blocks until the server answers, and string() reads the whole body. A
            // connection failure throws here and ends in the network-error toast.
            responseBody = client.newCall(request).execute().body().string();
            responseJson = new JSONObject(responseBody);
            // The value is unused, but getString throws when the response has no "code" key,
            // sending control to the catch below.
            responseJson.getString("code");

            // A missing or non-array "Lists" throws, so nothing is shown and the toast path runs.
            itemsArray = responseJson.getJSONArray("Lists");
            //Loop the Array
            for (itemIndex=0; itemIndex < itemsArray.length(); itemIndex++) {
                // Each entry has its own try. A missing key or an unparseable date drops only that
                // visitor, logs the stack trace and lets the loop continue.
                try {
                    JSONObject jChild = itemsArray.getJSONObject(itemIndex);
                    VisitorItem item = new VisitorItem();
                    item.itemId = jChild.getString("itemid").trim();
                    item.visitorName = jChild.getString("visitorname").trim();
                    item.vehicleNo = jChild.getString("vehicleno").trim();
                    item.phoneNo = jChild.getString("phoneno").trim();
                    item.status = jChild.getString("status").trim();
                    item.purpose = jChild.getString("purpose").trim();
                    item.codeNo = jChild.getString("codeno").trim();
                    startDateTime = jChild.getString("startdatetime").trim();
                    endDateTime = jChild.getString("enddatetime").trim();

                    // A non-empty value must match "dd/MM/yyyy h:mm a" and is rewritten as
                    // "yyyy-MM-dd h:mm a" with the same 12-hour time. An empty value is stored as
                    // an empty string.
                    if(startDateTime != null && !startDateTime.isEmpty()) {
                        Date item_date = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH).parse(startDateTime);
                        startDateTime = dateTimeFormat.format(item_date);
                        item.startDateTime = startDateTime;
                    } else {
                        startDateTime = jChild.getString("startdatetime").trim();
                        item.startDateTime = startDateTime;
                    }

                    if(endDateTime != null && !endDateTime.isEmpty()) {
                        Date item_date = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH).parse(endDateTime);
                        endDateTime = dateTimeFormat.format(item_date);
                        item.endDateTime = endDateTime;
                    } else {
                        endDateTime = jChild.getString("enddatetime").trim();
                        item.endDateTime = endDateTime;
                    }

                    personList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With no parsed visitors, the list container is hidden and the no-content panel
            // shown; otherwise the reverse. The adapter is still installed below in both cases.
            if(personList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                visitorListLayout.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.VISIBLE);
                noContentText.setVisibility(View.VISIBLE);
                noContentText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                visitorListLayout.setVisibility(View.VISIBLE);
                noContentLayout.setVisibility(View.GONE);
                noContentText.setVisibility(View.GONE);
            }

            // Layout manager, animator and adapter are replaced on every load, so a reload always
            // binds to the list just built.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            VisitorAdapter visitorAdapter = new VisitorAdapter(personList, getApplicationContext());
            recyclerView.setAdapter(visitorAdapter);
            // Clearing first keeps scroll listeners from piling up when the tab is reloaded.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new PersonScrollListener());

        } catch (Exception verror) {
            // The exact message that JSONObject gives when the body starts with an HTML doctype
            // shows the error dialog. Every other failure, such as I/O errors, a missing "code" or
            // a missing "Lists", shows the network-error toast.
            if(verror.toString().equals("org.json.JSONException: Value <!DOCTYPE of type java.lang.String cannot be converted to JSONObject"))
            {
                showErrorDialog();
            }
            else
            {
                Toast.makeText(Visitors.this, networkErrorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the visit history and shows it grouped by date, using the same blocking call on the
     * calling thread as loadVisitors. The response's "Lists" holds groups, each with a "date"
     * string and a "ListDetails" array of visitors.
     */
    public final void loadHistory() {
        // Unlike in loadVisitors, this value is sent, as "submembercontactid", so an empty id goes
        // out as "0".
        if(submemberContactId == null || submemberContactId.equals(""))
        {
            submemberContactId = "0";
        }

        // History times include seconds.
        historyDateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm:ss a", Locale.ENGLISH);

        recyclerView.removeAllViews();
        // The same historyGroups object is cleared in place before refilling.
        historyGroups.clear();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        final OkHttpClient client = builder.build();
        final MediaType JSON = MediaType.get("application/json");
        // The body carries the server connection fields (with empty database credentials) plus the
        // user's name, department, level, party, contact, sub-member contact and lot number.
        final RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n" +
                "  \"myconnection\": {\n" +
                "    \"servername\": \"").append(serverName).append("\",\n" +
                "    \"dbname\": \"").append(dbName).append("\",\n" +
                "    \"dbusername\": \"\",\n" +
                "    \"dbpassword\": \"\",\n" +
                "    \"serverurl\": \"").append(serverUrl).append("\"\n" +
                "  },\n" +
                "  \"username\": \"").append(loginUserName).append("\",\n" +
                "  \"deptcode\": \"").append(deptCode).append("\",\n" +
                "  \"userlevel\": \"").append(userLevel).append("\",\n" +
                "  \"partyid\": \"").append(partyId).append("\",\n" +
                "  \"contactid\": \"").append(contactId).append("\",\n" +
                "  \"submembercontactid\": \"").append(submemberContactId).append("\",\n" +
                "  \"lotno\": \""), lotNo, "\"\n" +
                "}", JSON);



        final Request.Builder apiBuilder = new Request.Builder();
        // Same URL composition as loadVisitors, with the InvitationHistory path.
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/cssmainapi-core/api/InvitationPass/InvitationHistory", apiBuilder);
        apiBuilder.method("POST", body);
        apiBuilder.addHeader("Content-Type", "application/json");

        final Request request = apiBuilder.build();

        try {
            responseBody = client.newCall(request).execute().body().string();
            responseJson = new JSONObject(responseBody);
            // The value is unused, but getString throws when "code" is missing, jumping to the
            // catch below.
            responseJson.getString("code");

            itemsArray = responseJson.getJSONArray("Lists");
            //Loop the Array
            for (itemIndex=0; itemIndex < itemsArray.length(); itemIndex++) {
                // A group missing "date" or "ListDetails" is skipped as a whole; the other groups
                // still load.
                try {
                    responseJson = itemsArray.getJSONObject(itemIndex);
                    // The trimmed date string becomes the group header as received, with no
                    // reformatting.
                    currentDate = responseJson.getString("date").trim();

                    detailsArray = responseJson.getJSONArray("ListDetails");

                    ArrayList<VisitorItem> itemList = new ArrayList<>();

                    for (detailIndex=0; detailIndex < detailsArray.length(); detailIndex++) {
                        // A bad visitor entry is skipped without dropping the rest of its group.
                        try {
                            JSONObject jChild = detailsArray.getJSONObject(detailIndex);
                            VisitorItem item = new VisitorItem();
                            item.itemId = jChild.getString("itemid").trim();
                            item.visitorName = jChild.getString("visitorname").trim();
                            item.vehicleNo = jChild.getString("vehicleno").trim();
                            item.phoneNo = jChild.getString("phoneno").trim();
                            item.purpose = jChild.getString("purpose").trim();
                            checkInDate = jChild.getString("checkindate").trim();
                            checkOutDate = jChild.getString("checkoutdate").trim();

                            // The input pattern uses a single M, so both one- and two-digit months
                            // parse. Any value not matching "dd/M/yyyy h:mm:ss a" throws and drops
                            // this visitor.
                            if(checkInDate != null && !checkInDate.isEmpty()) {
                                Date item_date = new SimpleDateFormat("dd/M/yyyy h:mm:ss a", Locale.ENGLISH).parse(checkInDate);
                                checkInDate = historyDateFormat.format(item_date);
                            } else {
                                jChild.getString("checkindate").trim();
                            }

                            if(checkOutDate != null && !checkOutDate.isEmpty()) {
                                Date item_date = new SimpleDateFormat("dd/M/yyyy h:mm:ss a", Locale.ENGLISH).parse(checkOutDate);
                                checkOutDate = historyDateFormat.format(item_date);
                            } else {
                                jChild.getString("checkoutdate").trim();
                            }

                            itemList.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A group is added even when all its details failed or its array is empty, so
                    // it appears with no visitors.
                    historyGroups.add(new ContactGroup2(currentDate, itemList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The panel toggles on the group count, not the visitor count, so groups without
            // visitors still show the list.
            if(historyGroups.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                visitorListLayout.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.VISIBLE);
                noContentText.setVisibility(View.VISIBLE);
                noContentText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                visitorListLayout.setVisibility(View.VISIBLE);
                noContentLayout.setVisibility(View.GONE);
                noContentText.setVisibility(View.GONE);
            }

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Same replacement of manager, animator, adapter and scroll listener as the
            // current-visitor list, using the grouped history adapter.
            VisitorHistoryAdapter visitorAdapter = new VisitorHistoryAdapter(historyGroups, getApplicationContext());
            recyclerView.setAdapter(visitorAdapter);
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new HistoryScrollListener());

        } catch (Exception verror) {
            // Same split as loadVisitors: an HTML page shows the dialog, and anything else shows
            // the toast.
            if(verror.toString().equals("org.json.JSONException: Value <!DOCTYPE of type java.lang.String cannot be converted to JSONObject"))
            {
                showErrorDialog();
            }
            else
            {
                Toast.makeText(Visitors.this, networkErrorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds and shows a modal error dialog from the errordialog layout. Each call inflates a new
     * view and replaces errorDialog and errorDialogView.
     */
    public final void showErrorDialog()
    {
        errorDialogView = LayoutInflater.from(this).inflate(R.layout.errordialog,null);

        //AlertDialogBuilder
        AlertDialog.Builder dialogviewBuilder = new AlertDialog.Builder(this).setView(errorDialogView);

        errorDialog = dialogviewBuilder.create();

        DialogWindowHelper.setWindowBackground(0, errorDialog.getWindow());

        TextView tvErrorDescription = errorDialogView.findViewById(R.id.tvErrorDscp);
        Button okButton = errorDialogView.findViewById(R.id.btnOk);

        // The OK button is the only way to close the dialog, because cancelling is turned off
        // after show().
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }
        });

        errorDialog.show();
        errorDialog.setCancelable(false);
        errorDialog.setCanceledOnTouchOutside(false);
    }
}
