/*
 * Creates or edits a visitor invitation pass. onCreate copies connection and user settings from
 * the spUserSettings preferences, fetches the purpose list from the server to fill the spinner,
 * and, when AppSession.lastScreen is visitoredit, prefills the form from the launching intent's
 * extras. The save button validates the inputs and the dates, then calls editVisitor or
 * saveVisitor. Each of those posts a JSON body built from the shared fields and opens VisitorInfo
 * on success or Visitors otherwise. The start and end fields open a date picker, and their click
 * handlers first record in callFromEditText which field was tapped. Every network call runs
 * synchronously on the thread that calls it.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lordetor.klik.android.R;

import app.meldevio.VisitorDateSetListener;

import app.plot.AppSession;

import base.BaseActivity;

import util.DateParser;

import util.ApiUrlBuilder;

import network.RequestBodyFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form, settings and reply state all live in public fields, so the save handler, the two request
 * methods and the picker listener read and write the same values; editVisitor and saveVisitor rely
 * on the save handler having copied the inputs into these fields first.
 */
public class VisitorNew extends BaseActivity {
    public TextView titleLabel, visitorNameLabel, vehicleNoLabel, phoneNoLabel, purposeLabel;
    public TextView startDateLabel, endDateLabel;
    public EditText visitorNameInput, vehicleNoInput, phoneNoInput, startDateInput, endDateInput;
    public Spinner purposeSpinner;
    public ArrayList<String> purposeNames = new ArrayList<>();
    public Button saveButton;
    public ImageView backButton;
    /**
     * Static, so every instance shares it and it is reassigned on each onCreate; it is read once
     * in onCreate into the string fields below.
     */
    public static SharedPreferences userSettings;
    /**
     * The first group holds settings copied from preferences; newItemId, qrCode, resultCode and
     * errorDescription hold the last server reply; visitorItemId and visitorStatus are read from
     * the intent extras in editVisitor.
     */
    public String serverName, databaseName, serverUrl, deptCode, userName, userLevel, partyId, contactId, subMemberContactId,
            newItemId, qrCode, resultCode, errorDescription, responseBodyString, networkErrorMessage,
            visitorItemId,visitorStatus;
    /**
     * Reused: first it holds the whole reply, then in the purpose loop each list element in turn.
     */
    public JSONObject jObject;
    public JSONArray purposeArray;
    public int purposeDropdownI;
    /**
     * Snapshot of the form taken on each save tap (or from the extras in edit mode); the request
     * bodies and result extras send these values, not the live input text.
     */
    public String visitorName, vehicleNo, phoneNo, purpose, startDateTime, endDateTime;
    public String errorMessage, pickerEditText = "";
    /**
     * Elapsed-realtime milliseconds of the last accepted save tap; it starts at 0, so the first
     * tap is accepted.
     */
    public long mLastClickTime = 0;

    /**
     * Today's date as read by showDatePicker, with a zero-based month.
     */
    public int year, month, day, hour, minute;
    /**
     * callFromEditText is startdate or enddate, set by the field click handlers before the picker
     * opens.
     */
    public String callFromEditText, dateString;
    public SimpleDateFormat dateFormatter;
    public Date startDate;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_visitor);
        // Every setting below is read with an empty-string default, so a missing key yields an
        // empty string rather than null.
        userSettings = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        titleLabel = (TextView) findViewById(R.id.tvTitle);
        visitorNameLabel = (TextView) findViewById(R.id.tvVisitorName);
        visitorNameInput = (EditText) findViewById(R.id.txtVisitorName);
        vehicleNoLabel = (TextView) findViewById(R.id.tvVehicleNo);
        vehicleNoInput = (EditText) findViewById(R.id.txtVehicleNo);
        phoneNoLabel = (TextView) findViewById(R.id.tvPhoneNumber);
        phoneNoInput = (EditText) findViewById(R.id.txtPhoneNumber);
        purposeLabel = (TextView) findViewById(R.id.tvPurpose);
        startDateLabel = (TextView) findViewById(R.id.tvStartDate);
        startDateInput = (EditText) findViewById(R.id.txtStartDate);
        endDateLabel = (TextView) findViewById(R.id.tvEndDate);
        endDateInput = (EditText) findViewById(R.id.txtEndDate);
        saveButton = (Button) findViewById(R.id.btnSave);
        backButton = (ImageView) findViewById(R.id.btnBack);

        purposeSpinner = (Spinner) findViewById(R.id.ddlPurpose);

        // Label and button texts are set in code, replacing whatever the layout holds.
        titleLabel.setText("New Visitor");
        visitorNameLabel.setText("Visitor Name");
        vehicleNoLabel.setText("Vehicle No");
        phoneNoLabel.setText("Phone Number");
        purposeLabel.setText("Purpose");
        startDateLabel.setText("Start Date Time");
        endDateLabel.setText("End Date Time");
        saveButton.setText("Save");

        networkErrorMessage = "Internet connection error. Please try again later.";
        serverName = userSettings.getString("ServerName", "");
        databaseName = userSettings.getString("Databasename", "");
        serverUrl = userSettings.getString("Serverurl", "");
        deptCode = userSettings.getString("Deptcode", "");
        userName = userSettings.getString("LoginUserName", "");
        userLevel = userSettings.getString("Userlevel", "");
        subMemberContactId = userSettings.getString("Submembercontactid", "");
        partyId = userSettings.getString("Partyid", "");
        contactId = userSettings.getString("Contactid", "");

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Double-tap guard: a tap within 1000 ms of the last accepted one is dropped
                // without updating mLastClickTime. With taps at 5000, 5600 and 6100 ms, the second
                // is ignored and the third, 1100 ms after the first, goes through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Inputs are copied into the fields before validation, so editVisitor and
                // saveVisitor send exactly what was read on this tap.
                visitorName = DateParser.getText(visitorNameInput);
                vehicleNo = DateParser.getText(vehicleNoInput);
                phoneNo = DateParser.getText(phoneNoInput);
                // When an adapter is set, the spinner reports its selected name, which is trimmed
                // here.
                if (purposeSpinner.getSelectedItem() != null) {
                    purpose = purposeSpinner.getSelectedItem().toString().trim();
                } else if (purpose == null) {
                    // With no purpose list, a new pass goes without one; an edit keeps its own.
                    purpose = "";
                }

                startDateTime = DateParser.getText(startDateInput);
                endDateTime = DateParser.getText(endDateInput);

                // Only the first empty required field gets an error and focus, checked in the
                // order name, start, end; vehicle and phone number may stay empty.
                if (visitorName.equals("")) {
                    visitorNameInput.setError("Please enter Visitor Name");
                    visitorNameInput.requestFocus();
                } else if (startDateTime.equals("")) {
                    startDateInput.setError("Please select Start Date");
                    startDateInput.requestFocus();
                } else if (endDateTime.equals("")) {
                    endDateInput.setError("Please select End Date");
                    endDateInput.requestFocus();

                }else {

                    //  validation:restrict end date time to be after start date time //

                    Date myDate = new Date();
                    // Formatting now and parsing it back through a pattern with no seconds drops
                    // the seconds and milliseconds, so nowDate is the start of the current minute.
                    // At 10:15:42 AM it becomes 10:15:00 AM, and a start of 10:15 AM today
                    // compares equal and is allowed.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd h:mm a", Locale.ENGLISH);
                    String formattedDate = dateFormat.format(myDate);
                    SimpleDateFormat formater = new SimpleDateFormat("yy-MM-dd h:mm a", Locale.ENGLISH);

                    try {
                        Date nowDate = formater.parse(formattedDate);
                        // Both inputs are parsed with the four-digit-year pattern that
                        // showDatePicker also stores in dateFormatter; text that does not match
                        // throws ParseException and falls to the catch below.
                        Date startDate = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(startDateTime);
                        Date endDate = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(endDateTime);

                        // check if start date is before today date
                        int datestart = startDate.compareTo(nowDate);

                        // check if end date less than or equal today date
                        int dateend = endDate.compareTo(nowDate);

                        //check if end date is before start date
                        int dateCompare = endDate.compareTo(startDate);

                        // The two warnings are independent, so one tap can show both; a failed
                        // check only warns, and nothing is sent.
                        if(datestart < 0){

                            Toast.makeText(VisitorNew.this, "Start Date Time cannot be less than Today Date Time!", Toast.LENGTH_LONG).show();
                        }

                        // Equal times fail too: a start of 9:00 AM and an end of 9:00 AM give
                        // dateCompare 0.
                        if(dateCompare <= 0){

                            Toast.makeText(VisitorNew.this, "End Date Time cannot be less than or equal Start Date Time.", Toast.LENGTH_LONG).show();
                        }

                        // Sends only when start is not before now and end is strictly after both
                        // now and start. AppSession.lastScreen picks edit versus add.
                        if( (datestart >= 0 ) && (dateend > 0) && (dateCompare > 0) ){
                            if(AppSession.lastScreen.equals("visitoredit")){
                                editVisitor();
                            }
                            else{
                                saveVisitor();
                            }

                        }


                    } catch (ParseException e) {
                        // A parse failure only prints the stack trace; the user sees no message
                        // and nothing is sent.
                        e.printStackTrace();
                    }

                }
            }
        });


        //date time picker
        startDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field name is recorded before the picker opens because one picker method
                // serves both fields.
                callFromEditText = "startdate";
                // Hides any soft keyboard raised by focusing the field, so it does not cover the
                // dialog.
                hideKeyboard();
                showDatePicker(VisitorNew.this);
            }
        });

        endDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callFromEditText = "enddate";
                hideKeyboard();
                showDatePicker(VisitorNew.this);
            }
        });

        //  end date time picker

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A fresh empty list, filled by the purpose request below and handed to the spinner
        // adapter.
        purposeNames = new ArrayList<>();
        purposeNames.clear();

        // Permits all operations on this thread, so the blocking execute calls run on the main
        // thread without StrictMode penalties; the screen waits for each reply.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.get("application/json");
        // The purpose-list body carries only the connection block, username and deptcode; the
        // deptcode value and the closing text go to RequestBodyFactory.create as separate
        // arguments, together with the JSON media type.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n" +
                "  \"myconnection\": {\n" +
                "    \"servername\": \"").append(serverName).append("\",\n" +
                "    \"dbname\": \"").append(databaseName).append("\",\n" +
                "    \"dbusername\": \"\",\n" +
                "    \"dbpassword\": \"\",\n" +
                "    \"serverurl\": \"").append(serverUrl).append("\"\n" +
                "  },\n" +
                "  \"username\": \"").append(userName).append("\",\n" +
                "  \"deptcode\": \""), deptCode, "\"\n" +
                "}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        // ApiUrlBuilder.setUrl receives the saved server URL, the endpoint path and this builder.
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/cssmainapi-core/api/InvitationPass/PurposeDdl", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();
        try {
            // execute blocks until the reply arrives. Any failure here or in parsing, including a
            // missing code or Lists key, lands in the outer catch, which shows the network error
            // toast and leaves the spinner without an adapter.
            responseBodyString = client.newCall(request).execute().body().string();

            jObject = new JSONObject(responseBodyString);
            resultCode = jObject.getString("code");

            // Get purpose array
            purposeArray = jObject.getJSONArray("Lists");

            // Get each element inside purpose array
            for (purposeDropdownI = 0; purposeDropdownI < purposeArray.length(); purposeDropdownI++) {
                // Each element has its own try: an entry without purposename is skipped and the
                // loop goes on, so the list holds every name that could be read, in server order.
                try {
                    jObject = purposeArray.getJSONObject(purposeDropdownI);

                    String returnString = jObject.getString("purposename");
                    returnString = returnString.trim();
                    purposeNames.add(returnString);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // set purposenames in dropdown list
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, purposeNames);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Once the adapter is set, getSelectedItem returns a name, and the save handler reads
            // it from there.
            purposeSpinner.setAdapter(dataAdapter);

        } catch (Exception e) {
            Toast.makeText(VisitorNew.this, networkErrorMessage, Toast.LENGTH_LONG).show();
        }

        // Prefill runs after the purpose list is loaded because matching the spinner selection
        // needs purposeNames filled. If the list failed to load, the loop below finds nothing and
        // purpose keeps the value from the extras.
        if (AppSession.lastScreen.equals("visitoredit")) {
            Bundle extras = getIntent().getExtras();
            visitorName = extras.getString("VisitorName");
            vehicleNo = extras.getString("VehicleNo");
            phoneNo = extras.getString("PhoneNo");
            purpose = extras.getString("Purpose");
            startDateTime = extras.getString("StartDate");
            endDateTime = extras.getString("EndDate");

            visitorNameInput.setText(visitorName);
            vehicleNoInput.setText(vehicleNo);
            phoneNoInput.setText(phoneNo);
            startDateInput.setText(startDateTime);
            endDateInput.setText(endDateTime);

            // Exact, case-sensitive match on the stored purpose; the first matching index is
            // selected, and with no match the spinner stays at its default position.
            for (int flagcount = 0; flagcount < purposeNames.size(); flagcount++) {
                if (purposeNames.get(flagcount).equals(purpose)) {
                    purposeSpinner.setSelection(flagcount);
                    break;
                }
            }
        }

    }

    /**
     * Posts the edited pass to InvitationPassEdit, using the fields the save handler filled plus
     * the pass id and status from the intent extras. On code 1 it opens VisitorInfo with the
     * values it sent and the returned qrcode; otherwise it shows errordscp and opens Visitors.
     */
    public final void editVisitor() {
        Bundle extras = getIntent().getExtras();
        visitorItemId = extras.getString("VisitorItemID");
        visitorStatus = extras.getString("Status");

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.get("application/json");
        // The edit body sends the dates as visitdatetime and lastvisitdatetime, unlike the add
        // body's startdatetime and enddatetime, and names the pass by itemid. Typed values pass
        // through escapeJson, so quotes or backslashes in them keep the JSON well formed.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n" +
                "  \"myconnection\": {\n" +
                "    \"servername\": \"").append(serverName).append("\",\n" +
                "    \"dbname\": \"").append(databaseName).append("\",\n" +
                "    \"dbusername\": \"\",\n" +
                "    \"dbpassword\": \"\",\n" +
                "    \"serverurl\": \"").append(serverUrl).append("\"\n" +
                "  },\n" +
                "  \"username\": \"").append(userName).append("\",\n" +
                "  \"deptcode\": \"").append(deptCode).append("\",\n" +
                "  \"userlevel\": \"").append(userLevel).append("\",\n" +
                "  \"purpose\": \"").append(escapeJson(purpose)).append("\",\n" +
                "  \"visitorname\": \"").append(escapeJson(visitorName)).append("\",\n" +
                "  \"visitorvehicleno\": \"").append(escapeJson(vehicleNo)).append("\",\n" +
                "  \"visitorphoneno\": \"").append(escapeJson(phoneNo)).append("\",\n" +
                "  \"visitdatetime\": \"").append(escapeJson(startDateTime)).append("\",\n" +
                "  \"lastvisitdatetime\": \"").append(escapeJson(endDateTime)).append("\",\n" +
                "  \"itemid\": \""), visitorItemId, "\"\n" +
                "}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/cssmainapi-core/api/InvitationPass/InvitationPassEdit", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();
        try {
            responseBodyString = client.newCall(request).execute().body().string();

            jObject = new JSONObject(responseBodyString);

            // All four keys are read with getString, which throws when a key is absent. A reply
            // lacking any of them is therefore reported with the network error toast, even though
            // the request reached the server.
            newItemId = jObject.getString("itemid");
            resultCode = jObject.getString("code");
            qrCode = jObject.getString("qrcode");
            errorDescription = jObject.getString("errordscp");

            // Success means code equals the string 1. The returned itemid and qrcode go to
            // VisitorInfo as VisitorItemID and codeno, and the other extras repeat the values just
            // sent.
            if (resultCode.equals("1")) {
                Toast.makeText(VisitorNew.this, "Edit Successful!", Toast.LENGTH_LONG).show();
                Bundle extra = new Bundle();
                extra.putString("VisitorItemID", newItemId);
                extra.putString("VisitorName", visitorName);
                extra.putString("VehicleNo", vehicleNo);
                extra.putString("Status", visitorStatus);
                extra.putString("PhoneNo", phoneNo);
                extra.putString("Purpose", purpose);
                extra.putString("codeno", qrCode);
                extra.putString("StartDate", startDateTime);
                extra.putString("EndDate", endDateTime);

                Intent intent = new Intent(getApplicationContext(), VisitorInfo.class);
                intent.putExtras(extra);
                // CLEAR_TASK together with NEW_TASK empties the current task, so VisitorInfo
                // becomes its only activity and Back does not return to this form.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            } else {
                // On any other code the server's errordscp is shown and the visitor list opens,
                // and the typed input is not kept.
                Toast.makeText(VisitorNew.this, errorDescription, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Visitors.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

        } catch (Exception e) {
            Toast.makeText(VisitorNew.this, networkErrorMessage, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Posts a new pass to InvitationPassAdd with the party and contact ids from preferences. On
     * code 1 it opens VisitorInfo with status New; otherwise it shows errordscp and opens
     * Visitors. Unlike editVisitor it does not clear the task, so activities below the target
     * remain.
     */
    public final void saveVisitor() {
        // A null or empty sub-member id is sent as 0. The field itself is overwritten, so later
        // saves from this screen also send 0.
        if(subMemberContactId == null || subMemberContactId.equals("")){
            subMemberContactId = "0";
        }
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.get("application/json");
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n" +
                "  \"myconnection\": {\n" +
                "    \"servername\": \"").append(serverName).append("\",\n" +
                "    \"dbname\": \"").append(databaseName).append("\",\n" +
                "    \"dbusername\": \"\",\n" +
                "    \"dbpassword\": \"\",\n" +
                "    \"serverurl\": \"").append(serverUrl).append("\"\n" +
                "  },\n" +
                "  \"username\": \"").append(userName).append("\",\n" +
                "  \"deptcode\": \"").append(deptCode).append("\",\n" +
                "  \"userlevel\": \"").append(userLevel).append("\",\n" +
                "  \"partyid\": \"").append(partyId).append("\",\n" +
                "  \"contactid\": \"").append(contactId).append("\",\n" +
                "  \"submembercontactid\": \"").append(subMemberContactId).append("\",\n" +
                "  \"purpose\": \"").append(escapeJson(purpose)).append("\",\n" +
                "  \"visitorname\": \"").append(escapeJson(visitorName)).append("\",\n" +
                "  \"visitorvehicleno\": \"").append(escapeJson(vehicleNo)).append("\",\n" +
                "  \"visitorphoneno\": \"").append(escapeJson(phoneNo)).append("\",\n" +
                "  \"startdatetime\": \"").append(escapeJson(startDateTime)).append("\",\n" +
                "  \"enddatetime\": \""), escapeJson(endDateTime), "\"\n" +
                "}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/cssmainapi-core/api/InvitationPass/InvitationPassAdd", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();
        try {
            responseBodyString = client.newCall(request).execute().body().string();

            jObject = new JSONObject(responseBodyString);

            newItemId = jObject.getString("itemid");
            resultCode = jObject.getString("code");
            qrCode = jObject.getString("qrcode");
            errorDescription = jObject.getString("errordscp");

            if (resultCode.equals("1")) {
                Toast.makeText(VisitorNew.this, "Add Successful!", Toast.LENGTH_LONG).show();
                Bundle extra = new Bundle();
                extra.putString("VisitorItemID", newItemId);
                extra.putString("VisitorName", visitorName);
                extra.putString("VehicleNo", vehicleNo);
                extra.putString("Status", "New");
                extra.putString("PhoneNo", phoneNo);
                extra.putString("Purpose", purpose);
                extra.putString("codeno", qrCode);
                extra.putString("StartDate", startDateTime);
                extra.putString("EndDate", endDateTime);

                Intent intent = new Intent(getApplicationContext(), VisitorInfo.class);
                intent.putExtras(extra);
                // Without CLEAR_TASK, CLEAR_TOP only removes activities above an existing
                // VisitorInfo in the task, if there is one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else {
                Toast.makeText(VisitorNew.this, errorDescription, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Visitors.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        } catch (Exception e) {
            Toast.makeText(VisitorNew.this, networkErrorMessage, Toast.LENGTH_LONG).show();
        }


    }

    // Escapes a value for use inside a JSON string literal; null stays null
    static String escapeJson(String value) {
        // Example: He said "hi" quotes to "He said \"hi\"", and dropping the first and last
        // characters leaves He said \"hi\". That result fits between the quotes the request
        // builders already write.
        if (value == null) {
            return null;
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Static and given the activity, so the dialog and VisitorDateSetListener both work on that
     * instance. It stores in dateFormatter the same pattern the save handler parses with, then
     * opens the dialog preset to today's date.
     */
    public static void showDatePicker(VisitorNew visitorNew) {

        visitorNew.dateFormatter = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed on unchanged.
        visitorNew.year = calendar.get(Calendar.YEAR);
        visitorNew.month = calendar.get(Calendar.MONTH);
        visitorNew.day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(visitorNew, new VisitorDateSetListener(visitorNew),
                visitorNew.year, visitorNew.month, visitorNew.day);
        datePickerDialog.show();
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void onBackPressed() {
        // System.gc only suggests a collection; finish and the default back handling both close
        // this screen.
        System.gc();
        finish();
        super.onBackPressed();
    }
}
