/*
 * Loads a form definition from the server by form name, builds one input row per form entry, and
 * sends the user's answers back as a multipart POST. onCreate reads the connection settings from
 * the "spUserSettings" preferences and starts FetchFormTask, whose background step calls fetchForm
 * to fill formData. Its UI-thread step sizes the view arrays in a counting pass, then builds a row
 * for each entry and a final row holding the Submit button. Many public fields serve as scratch
 * state shared between these methods and the click listeners, so their values depend on which
 * method ran last. Picked gallery images return through onActivityResult and are saved as JPEG
 * files whose paths are kept per attachment slot.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BitmapCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

import app.meldevio.ExceptionLogger;
import app.meldevio.FormDetailsClickListener;
import app.meldevio.FormSubmitClickListener;
import app.meldevio.LoadingDialog;

import androidx.appcompat.app.AppCompatActivity;

import network.RequestBodyFactory;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * The methods below run on the UI thread, except doInBackground, fetchForm and submitForm.
 */
public class FormDetails extends AppCompatActivity {
    /**
     * Holds one vertical row per form entry, plus one extra slot at the end for the Submit row, so
     * it is sized formData.length() + 1.
     */
    public LinearLayout[] rowLayouts;
    public LinearLayout formLayout;
    public String deptCode;
    public String formName;
    public String serverName;
    public String databaseName;
    public String serverUrl;
    public String userLevel;
    public String loginUserName;
    public String partyId;
    public String contactId;
    public LoadingDialog progressDialog;
    public TextView titleView;
    public Button submitButton;

    /**
     * The "Okay" button of the date and time panel; it writes the picked value into a Datetime
     * field.
     */
    public Button dateTimeSubmitButton;
    public ImageView backButton;
    /**
     * Holds the Datetime-free dropdown views in form order, indexed by dropdownIdCounter; the
     * counting pass sizes it exactly.
     */
    public Spinner[] dropdownSpinners;
    /**
     * Text inputs for plain String, Integer, Decimal and Multiline entries, in form order; each
     * view's id equals its index here.
     */
    public EditText[] textFields;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public LinearLayout dateTimePickerLayout;

    /**
     * Item descriptions for the spinner being built; addDropdown replaces it for each dropdown.
     */
    public ArrayList dropdownItems;
    /**
     * Each Boolean row adds two empty entries, one per button; a selection writes the lowercase
     * label at the index equal to the group's view id.
     */
    public ArrayList radioValues;
    /**
     * Column names of the TnC entries, in form order; the terms link whose view id is n opens
     * entry n.
     */
    public ArrayList pdfUrls;
    /**
     * Trimmed labels of the Remarks rows, in form order.
     */
    public ArrayList<String> remarksLabels;

    /**
     * Shows the saved file name for each attachment slot; the slot number is the index here and
     * the attachment icon's view id.
     */
    public TextView[] attachmentNameViews;
    public ImageView imageView;

    public String connectionErrorMessage;
    /**
     * Scratch object, reused for each response, each form entry and each group item, so it only
     * holds what the last parse step put there.
     */
    public JSONObject currentJson;

    /**
     * GroupName array of the entry being built; set just before addDropdown or addCheckboxGroup
     * reads it.
     */
    public JSONArray groupNameArray;
    /**
     * The "FormData" array of the fetch response; it stays null if fetchForm fails before that
     * step.
     */
    public JSONArray formData;

    public TextView labelView;
    public TextView termsLinkView;
    public TextView remarksView;
    public CheckBox checkBox;
    public CheckBox tncCheckBox;
    public RadioGroup radioGroup;
    public RadioButton radioButton;

    /**
     * Multipart body built from httpClientBuilder when the form is submitted.
     */
    public MultipartBody httpCall;
    /**
     * submitForm builds its body from this, so it must be created and filled before SubmitFormTask
     * runs.
     */
    public MultipartBody.Builder httpClientBuilder;
    /**
     * Bitmap decoded from the last picked image; null when reading the picked content fails.
     */
    public Bitmap bitmap;
    public File imageFile;

    /**
     * Running view id for checkboxes in Checkbox groups; onCreate starts it at 10 and
     * addCheckboxGroup advances it per box and per group.
     */
    public int checkboxIdBase;
    /**
     * Each counter below holds the next array index or view id for one kind of view; its add
     * method uses it and then adds one.
     */
    public int pdfLinkIdCounter;
    public int radioGroupIdCounter;
    public int submitIdCounter;
    public int textFieldIdCounter;
    public int dropdownIdCounter;
    public int imageIdCounter;
    public int checkBoxIdCounter;
    public int attachmentIdCounter;
    public int editTextIdCounter;
    /**
     * Counts the Remarks rows.
     */
    public int boldLabelCount;
    /**
     * Loop index of the row build; once the loop ends it equals formData.length(), the slot of the
     * Submit row, and the error toast shows it.
     */
    public int index;
    // Row counter of the submit loop (FormSubmitClickListener).
    public int rowIndex;
    /**
     * Counts the TnC rows.
     */
    public int tncCount;

    /**
     * Raw text of the last server response.
     */
    public String responseBody;
    /**
     * Code and Text of the submit response; submitForm sets both to null before sending.
     */
    public String responseCode;
    public String responseText;
    /**
     * Empty string means the last fetch or submit failed; FetchFormTask sets it to "success"
     * before fetching.
     */
    public String errorMessage;
    /**
     * Fields of the entry being built or submitted; putSubmissionItem reads them as they stand
     * when called.
     */
    public String columnName;
    public String dataType;
    public String mandatory;
    public String dropdownList;
    public String itemDescription;
    public String itemNo;
    public String ddlGroupName;
    public String formValue;
    /**
     * Index of the Datetime field, as a string, that the "Okay" button writes into.
     */
    public String selectedIndex;
    /**
     * Slot number, as a string, of the attachment icon last clicked; createImageFile and
     * onActivityResult both use it.
     */
    public String attachmentIndex;
    /**
     * Path of the JPEG file saved for the last picked image.
     */
    public String imagePath;

    /**
     * Entries of the form "slot;;path", kept to one entry per slot by onActivityResult.
     */
    public ArrayList<String> attachmentValues;
    /**
     * One entry per checkbox created, updated in place by that checkbox's listener.
     */
    public ArrayList<String> checkboxValues;

    /**
     * Read-only fields for Datetime entries, filled by the date and time panel; each view's id
     * equals its index here.
     */
    public EditText[] dateTimeFields;

    /**
     * Scratch views of the row most recently built.
     */
    public ImageView attachmentIcon;
    public LinearLayout currentRow;

    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_details);
        backButton = findViewById(R.id.btnBack);
        formLayout = findViewById(R.id.llForm);
        titleView = findViewById(R.id.tvTitle);

        datePicker = findViewById(R.id.dpDatePicker);
        timePicker = findViewById(R.id.tpTimePicker);
        dateTimeSubmitButton = findViewById(R.id.btnSubmitDateTime);

        dateTimePickerLayout = findViewById(R.id.llDateTimePicker);

        dateTimeSubmitButton.setText("Okay");

        connectionErrorMessage = "Internet connection error. Please try again later.";

        // Keys missing from these preferences read as empty strings, which then go into the
        // requests as they are.
        prefs = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        deptCode = prefs.getString("Deptcode", "");
        serverName = prefs.getString("ServerName", "");
        databaseName = prefs.getString("Databasename", "");
        serverUrl = prefs.getString("Serverurl", "");
        prefs.getString("Lotno", "");
        userLevel = prefs.getString("Userlevel", "");
        loginUserName = prefs.getString("LoginUserName", "");
        partyId = prefs.getString("Partyid", "");
        contactId = prefs.getString("Contactid", "");

        remarksLabels = new ArrayList<>();
        checkboxValues = new ArrayList<>();
        radioValues = new ArrayList<>();
        pdfUrls = new ArrayList<>();
        attachmentValues = new ArrayList<>();

        pdfLinkIdCounter = 0;
        radioGroupIdCounter = 0;
        submitIdCounter = 0;
        textFieldIdCounter = 0;
        dropdownIdCounter = 0;
        imageIdCounter = 0;
        checkBoxIdCounter = 0;
        attachmentIdCounter = 0;
        editTextIdCounter = 0;

        // Checkbox group ids start at 10.
        checkboxIdBase = 10;

        boldLabelCount = 0;
        tncCount = 0;

        // The form name is both the screen title and the key sent to the server.
        formName = getIntent().getStringExtra("formname");

        titleView.setText(formName);

        // THREAD_POOL_EXECUTOR lets this task run at once instead of queueing behind other
        // AsyncTasks on the default serial executor.
        new FetchFormTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        dateTimeSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getMonth is zero-based, hence the + 1.
                String day = String.valueOf(datePicker.getDayOfMonth());
                String month = String.valueOf(datePicker.getMonth() + 1);
                String year = String.valueOf(datePicker.getYear());

                // getHour and getMinute give 24-hour values, converted below.
                int hour = timePicker.getHour();
                int minute = timePicker.getMinute();

                String meridiem;

                // 12-hour clock: noon is 12 PM, midnight is 12 AM
                if (hour >= 12) {
                    meridiem = "PM";
                    if (hour > 12) {
                        hour -= 12;
                    }
                } else {
                    meridiem = "AM";
                    if (hour == 0) {
                        hour = 12;
                    }
                }

                // Nothing is zero-padded: day 5, picker month 2, hour 14 and minute 7 give
                // "5-3-<year> 2:7 PM".
                String dateTime = day + "-" + month + "-" + year + " " + String.valueOf(hour) + ":" + String.valueOf(minute) + " " + meridiem;
                // parseInt throws if selectedIndex is null or not a number, so the field index
                // must be set before this button is pressed.
                dateTimeFields[Integer.parseInt(selectedIndex)].setText(dateTime);
                dateTimePickerLayout.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Shows a loading dialog, fetches the form on a background thread and then builds every row on
     * the UI thread.
     */
    public final class FetchFormTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            System.gc();
            progressDialog = new LoadingDialog(FormDetails.this);
            progressDialog.show();

            // Starting from "success" means only a failure inside fetchForm, or an exception it
            // throws, can leave it empty.
            errorMessage = "success";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // fetchForm logs its own request and parse errors and clears errorMessage, so a
                // failed load surfaces as the connection toast.
                fetchForm(FormDetails.this);
            } catch (Exception e) {
                errorMessage = "";
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The dialog is closed whether the fetch worked or not.
            progressDialog.cancel();
            if (errorMessage.equals("")) {
                Toast.makeText(FormDetails.this, connectionErrorMessage, Toast.LENGTH_LONG).show();
            } else {
                try {
                    int dropdownCount = 0;
                    int textCount = 0;

                    int attachmentCount = 0;
                    int dateTimeCount = 0;
                    index = 0;

                    // First pass: count the views of each kind to size the arrays
                    while (index < formData.length()) {
                        currentJson = formData.getJSONObject(index);
                        dataType = currentJson.getString("Datatype");
                        dropdownList = currentJson.getString("Dropdownlist");
                        // Only these kinds fill the view arrays; Boolean, Checkbox, Remarks and
                        // Note rows are not counted because they keep no array entry.
                        switch (dataType) {
                            case "Logo":
                                break;
                            case "TnC":
                                break;
                            case "File":
                                attachmentCount += 1;
                                break;
                            case "String":
                                // A String entry whose Dropdownlist is "True" becomes a spinner,
                                // any other String a text field, matching the build pass below.
                                if (dropdownList.equals("True")) {
                                    dropdownCount += 1;
                                    break;
                                } else {
                                    textCount += 1;
                                    break;
                                }
                            case "Integer":
                                textCount += 1;
                                break;
                            case "Decimal":
                                textCount += 1;
                                break;
                            case "Multiline":
                                textCount += 1;
                                break;
                            case "Datetime":
                                dateTimeCount += 1;
                                break;
                            default:
                                break;
                        }

                        index += 1;
                    }

                    // Sizes come from the counting pass, and the build pass advances each counter
                    // in the same order, so each index stays in range.
                    dropdownSpinners = new Spinner[dropdownCount];
                    textFields = new EditText[textCount];
                    dateTimeFields = new EditText[dateTimeCount];
                    attachmentNameViews = new TextView[attachmentCount];
                    // The extra slot is for the Submit row.
                    rowLayouts = new LinearLayout[formData.length() + 1];

                    for (index = 0; index < formData.length(); index++) {
                        currentJson = formData.getJSONObject(index);
                        itemNo = currentJson.getString("Itemno");
                        columnName = currentJson.getString("Columnname");
                        dataType = currentJson.getString("Datatype");
                        mandatory = currentJson.getString("Mandatory");
                        dropdownList = currentJson.getString("Dropdownlist");
                        // getString throws if any of these keys is missing, which stops the build
                        // at that row and shows the error toast.
                        ddlGroupName = currentJson.getString("DdlGroupname");

                        rowLayouts[index] = new LinearLayout(FormDetails.this);
                        rowLayouts[index].setOrientation(LinearLayout.VERTICAL);

                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        llp.setMargins(3, 6, 3, 7);

                        rowLayouts[index].setLayoutParams(llp);
                        rowLayouts[index].setBackground(ContextCompat.getDrawable(FormDetails.this, R.drawable.linear_line));
                        //Add textview
                        labelView = new TextView(FormDetails.this);
                        labelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        labelView.setText(columnName);
                        labelView.setTextSize(12);
                        labelView.setTextColor(Color.BLACK);

                        // A Logo row still holds its label view, hidden, so only the image shows.
                        if (dataType.equals("Logo")) {
                            labelView.setVisibility(View.GONE);
                        } else {
                            labelView.setVisibility(View.VISIBLE);
                        }

                        // The TnC label is not added here because addTncRow places it in its own
                        // horizontal row, and a view can have only one parent.
                        if (!dataType.equals("TnC")) {
                            rowLayouts[index].addView(labelView);
                        }

                        switch (dataType) {
                            case "Logo":
                                addLogoRow(index);
                                break;
                            case "String":
                                if (dropdownList.equals("True")) {
                                    // A dropdown row shows the group name instead of the column
                                    // name.
                                    labelView.setText(ddlGroupName);
                                    groupNameArray = currentJson.getJSONArray("GroupName");

                                    addDropdown(index);

                                } else {
                                    addTextRow(dataType, index);
                                }

                                break;
                            case "Integer":
                                addTextRow(dataType, index);
                                break;
                            case "Decimal":
                                addTextRow(dataType, index);
                                break;
                            case "Multiline":
                                addTextRow(dataType, index);
                                break;
                            case "Boolean":

                                addBooleanRow(index);

                                break;
                            case "TnC":
                                // The URL is added before addTncRow runs, so pdfUrls and
                                // pdfLinkIdCounter stay in step.
                                pdfUrls.add(columnName);
                                tncCount += 1;
                                addTncRow(index);
                                break;
                            case "Checkbox":
                                groupNameArray = currentJson.getJSONArray("GroupName");

                                addCheckboxGroup(index);

                                break;
                            case "Remarks":
                                // A Remarks row has no input; its label is set bold italic as a
                                // heading.
                                remarksLabels.add(labelView.getText().toString().trim());

                                Typeface typeface = labelView.getTypeface();

                                labelView.setTypeface(typeface, Typeface.BOLD_ITALIC);
                                boldLabelCount += 1;
                                break;
                            case "Note":
                                // A Note row shows the column name as body text below the label.
                                String remarks = columnName;
                                int rowIndex = index;

                                remarksView = new TextView(FormDetails.this);
                                remarksView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                remarksView.setTextColor(Color.BLACK);
                                remarksView.setText(remarks);

                                rowLayouts[rowIndex].addView(remarksView);

                                break;
                            case "File":
                                addAttachmentRow(index);
                                break;

                            case "Datetime":
                                addDateTimeRow(index);
                                break;

                            default:
                                break;
                        }

                        // Rows are appended to the form in the order of formData.
                        formLayout.addView(rowLayouts[index]);
                    }

                    // After the loop, index equals formData.length(), the spare slot for the
                    // Submit row.
                    rowLayouts[index] = new LinearLayout(FormDetails.this);
                    rowLayouts[index].setOrientation(LinearLayout.VERTICAL);

                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    llp.setMargins(3, 6, 3, 7);

                    rowLayouts[index].setLayoutParams(llp);

                    rowLayouts[index].setBackground(ContextCompat.getDrawable(FormDetails.this, R.drawable.linear_line));

                    submitButton = new Button(FormDetails.this);
                    LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llp1.setMargins(0, 0, 0, 55);
                    submitButton.setLayoutParams(llp1);
                    submitButton.setBackground(ContextCompat.getDrawable(FormDetails.this, R.drawable.curvedhalfbuttongrey));
                    submitButton.setTextColor(Color.WHITE);
                    submitButton.setText("Submit");
                    submitButton.setAllCaps(false);

                    // The button starts disabled and grey; only the TnC checkbox listener enables
                    // it.
                    submitButton.setEnabled(false);

                    submitButton.setId(submitIdCounter);

                    // Users with level "2" do not see the Submit button.
                    if (userLevel.equals("2")) {
                        submitButton.setVisibility(View.GONE);
                    }

                    submitIdCounter += 1;

                    // The submit listener gets this activity so it can read the fields above.
                    submitButton.setOnClickListener(new FormSubmitClickListener(FormDetails.this));

                    rowLayouts[index].addView(submitButton);

                    formLayout.addView(rowLayouts[index]);
                } catch (Exception e) {
                    // The toast names the data type and row index at which the build stopped.
                    Toast.makeText(FormDetails.this, "Error:" + dataType + ";" + String.valueOf(index) + ";;" + e.toString(), Toast.LENGTH_LONG).show();
                }
            }

        }

    }

    /**
     * Runs submitForm off the UI thread and reports the server's reply; a "200" code closes the
     * screen.
     */
    public final class SubmitFormTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            System.gc();
            progressDialog = new LoadingDialog(FormDetails.this);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... v) {
            // errorMessage is not reset here; submitForm logs its own failures and leaves
            // responseCode null, while an exception it throws clears errorMessage.
            try {
                submitForm(FormDetails.this);
            } catch (Exception e) {
                errorMessage = "";
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.cancel();

            // A null responseCode means the request or the parsing failed.
            if (errorMessage.equals("") || responseCode == null) {
                Toast.makeText(FormDetails.this, connectionErrorMessage, Toast.LENGTH_LONG).show();
            } else {
                // Only the exact string "200" counts as success; any other code shows the server's
                // text and keeps the form open.
                if (responseCode.equals("200")) {
                    Toast.makeText(FormDetails.this, responseText, Toast.LENGTH_LONG).show();

                    FormDetails.this.onBackPressed();
                } else {
                    Toast.makeText(FormDetails.this, responseText, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Blocking POST of the form name and connection details. It fills responseBody, currentJson
     * and formData in that order and stops at the first failure, which it logs and flags by
     * clearing errorMessage.
     */
    public static void fetchForm(FormDetails formDetailsActivity) {
        // permitAll lifts StrictMode limits on the calling thread, here the AsyncTask worker.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // A new client is built for each call.
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();
        MediaType mediaType = MediaType.parse("application/json");
        // ServerName is stored with its backslashes already doubled, so it goes in as is; the other
        // values are JSON-escaped before they are inserted. The database user name and password
        // are sent empty.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n  \"connection\": {\r\n    \"servername\": \"")
                .append(formDetailsActivity.serverName).append("\",\r\n    \"dbname\": \"").append(VisitorNew.escapeJson(formDetailsActivity.databaseName))
                .append("\",\r\n    \"dbusername\": \"\",\r\n    \"dbpassword\": \"\"\r\n  },\r\n  \"Deptcode\": \"")
                .append(VisitorNew.escapeJson(formDetailsActivity.deptCode)).append("\",\r\n  \"Formname\": \""), VisitorNew.escapeJson(formDetailsActivity.formName), "\"\r\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        // The endpoint path is appended to the stored server URL.
        requestBuilder.url(formDetailsActivity.serverUrl + "/CSSMAINAPI-CORE/api/eForm/GetFormByID");
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            // execute() blocks; an error status does not throw, so its body still goes on to JSON
            // parsing and fails there if it lacks FormData.
            formDetailsActivity.responseBody = client.newCall(request).execute().body().string();
            formDetailsActivity.currentJson = new JSONObject(formDetailsActivity.responseBody);
            formDetailsActivity.formData = formDetailsActivity.currentJson.getJSONArray("FormData");
        } catch (Exception ex) {
            ExceptionLogger.logException(ex, "notificationdr");
            formDetailsActivity.errorMessage = "";
        }
    }

    /**
     * Builds the multipart body, posts it with the connection, user and form details as query
     * parameters, and stores the Code and Text of the reply.
     */
    public static void submitForm(FormDetails formDetailsActivity) {
        // This runs outside the try, so a missing builder throws to SubmitFormTask, which then
        // clears errorMessage.
        formDetailsActivity.httpCall = formDetailsActivity.httpClientBuilder.build();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();
        MediaType.parse("text/plain");

        Request.Builder requestBuilder = new Request.Builder();
        // Uri.encode percent-escapes every character outside the unreserved set, so backslashes,
        // spaces or "&" in a value cannot split the query.
        requestBuilder.url(formDetailsActivity.serverUrl + "/CSSMAINAPI-CORE/api/eForm/SubmitForm?connection.servername=" + Uri.encode(formDetailsActivity.serverName) + "&connection.dbname=" + Uri.encode(formDetailsActivity.databaseName) + "&connection.serverurl=" + Uri.encode(formDetailsActivity.serverUrl) + "&Deptcode=" + Uri.encode(formDetailsActivity.deptCode) + "&Logincode=" + Uri.encode(formDetailsActivity.loginUserName) + "&Partyid=" + Uri.encode(formDetailsActivity.partyId) + "&Contactid=" + Uri.encode(formDetailsActivity.contactId) + "&Formname=" + Uri.encode(formDetailsActivity.formName));
        requestBuilder.method("POST", formDetailsActivity.httpCall);
        Request request = requestBuilder.build();

        formDetailsActivity.responseCode = null;
        formDetailsActivity.responseText = null;

        try {
            // Blocks until the whole response body has been read.
            formDetailsActivity.responseBody = client.newCall(request).execute().body().string();

            formDetailsActivity.currentJson = new JSONObject(formDetailsActivity.responseBody);
            // The response must carry string Code and Text. Both are cleared before the request,
            // so if the request or parsing fails, responseCode is null.
            formDetailsActivity.responseCode = formDetailsActivity.currentJson.getString("Code");
            formDetailsActivity.responseText = formDetailsActivity.currentJson.getString("Text");

        } catch (Exception ex) {
            ExceptionLogger.logException(ex, "notificationdr");
        }
    }

    /**
     * Adds the seven parts of one submitted entry; for index 3 the first part is named
     * "FormSubmissionList[3].itemno". The entry fields must be set before each call.
     */
    public void putSubmissionItem(int index) {
        httpClientBuilder.addFormDataPart("FormSubmissionList[" + index + "].itemno", itemNo);
        httpClientBuilder.addFormDataPart("FormSubmissionList[" + index + "].columnname", columnName);
        httpClientBuilder.addFormDataPart("FormSubmissionList[" + index + "].datatype", dataType);
        httpClientBuilder.addFormDataPart("FormSubmissionList[" + index + "].mandatory", mandatory);
        httpClientBuilder.addFormDataPart("FormSubmissionList[" + index + "].dropdownlist", dropdownList);
        httpClientBuilder.addFormDataPart("FormSubmissionList[" + index + "].ddlGroupname", ddlGroupName);
        httpClientBuilder.addFormDataPart("FormSubmissionList[" + index + "].formValue", formValue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2) {
            // A cancelled pick delivers no data.
            if (data == null) {
                return;
            }

            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // The cursor is closed whether or not a row was found.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;

                    if (picturePath != null) {
                        int encriptedIndex = picturePath.lastIndexOf("/");

                        String encryptedImagePath = picturePath.substring(encriptedIndex + 1);
                    }
                }
                cursor.close();
            }

            try {
                // Decoding through a file descriptor from the content resolver works even when the
                // provider gives no file path.
                ParcelFileDescriptor parcelFileDescriptor =
                        getContentResolver().openFileDescriptor(selectedImage, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }

            System.gc();
            // Without write permission the permission is requested, with request code 3, and this
            // pick is not saved.
            if (ContextCompat.checkSelfPermission(FormDetails.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FormDetails.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                Bitmap bitmap_View = bitmap;
                imageFile = null;
                try {
                    // createImageFile also writes the new file name into the slot's name view.
                    imageFile = createImageFile();
                } catch (Exception ex) {
                    return;
                }

                if (imageFile.exists()) {
                    imageFile.delete();
                }

                // The threshold is compared with the bitmap's in-memory size, not a file size:
                // 1000 x 1000 ARGB_8888 pixels take 4,000,000 bytes, over 3,000,000, so quality 60
                // is used.
                final int newFileSize = 3000000;

                try {
                    int fileSize = BitmapCompat.getAllocationByteCount(bitmap_View);
                    // false overwrites rather than appends.
                    FileOutputStream out = new FileOutputStream(imageFile, false);
                    if (fileSize > newFileSize) {
                        bitmap_View.compress(Bitmap.CompressFormat.JPEG, 60, out);
                    } else {
                        bitmap_View.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }

                    out.flush();
                    out.close();

                } catch (Exception e) {
                    Toast.makeText(FormDetails.this, "This image unable to upload. Please try other image", Toast.LENGTH_SHORT).show();
                    return;
                }

                imagePath = imageFile.toString().trim();

                // Keeps one "slot;;path" entry per slot: picking again for slot "0" replaces its
                // entry, while a new slot is appended.
                if (attachmentValues.size() <= 0) {
                    attachmentValues.add(attachmentIndex + ";;" + imagePath);
                } else {

                    Boolean itemAdded = false;
                    String splitValueCheck;

                    // Replace the entry of this attachment slot if it already exists
                    for (int i = 0; i < attachmentValues.size(); i++) {
                        splitValueCheck = attachmentValues.get(i).split(";;")[0];

                        if (splitValueCheck.equals(attachmentIndex)) {
                            attachmentValues.set(i, attachmentIndex + ";;" + imagePath);
                            itemAdded = true;
                        }
                    }

                    if (!itemAdded) {
                        attachmentValues.add(attachmentIndex + ";;" + imagePath);
                    }

                }

            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    public File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // attachmentIndex must be a valid slot number, set by the icon click.
        int existingIndex = Integer.parseInt(attachmentIndex);

        attachmentNameViews[existingIndex].setText(timeStamp + ".jpg");

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        imageFile = null;

        try {
            imageFile = File.createTempFile(timeStamp, ".jpg", storageDir);
        } catch (Exception ex) {
            // no file could be created; null is returned
        }

        return imageFile;
    }

    /**
     * Builds a spinner from the "itemdscp" of each GroupName item; on a JSON error it still adds
     * the spinner with the items read so far.
     */
    public void addDropdown(int rowIndex) {
        dropdownItems = new ArrayList();

        try {
            for (int i = 0; i < groupNameArray.length(); i++) {
                currentJson = groupNameArray.getJSONObject(i);
                itemDescription = currentJson.getString("itemdscp");

                dropdownItems.add(itemDescription);
            }
        } catch (Exception ex) {
            Toast.makeText(FormDetails.this, "JSON error", Toast.LENGTH_LONG).show();
        }

        dropdownSpinners[dropdownIdCounter] = new Spinner(FormDetails.this);
        dropdownSpinners[dropdownIdCounter].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dropdownSpinners[dropdownIdCounter].setAdapter(new ArrayAdapter<>(FormDetails.this, android.R.layout.simple_list_item_1, dropdownItems));
        // Selection changes have no side effect; the chosen item is read from the spinner itself.
        dropdownSpinners[dropdownIdCounter].setOnItemSelectedListener(new NoOpItemSelectedListener());

        rowLayouts[rowIndex].addView(dropdownSpinners[dropdownIdCounter]);

        dropdownIdCounter += 1;
    }

    /**
     * Adds an attachment icon and a name view for one slot; the icon's view id is the slot number
     * used to route the picked image back.
     */
    public void addAttachmentRow(int rowIndex) {
        currentRow = new LinearLayout(FormDetails.this);
        currentRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, 0, 0, 0);
        currentRow.setLayoutParams(llp);

        attachmentNameViews[attachmentIdCounter] = new TextView(FormDetails.this);
        attachmentNameViews[attachmentIdCounter].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        attachmentNameViews[attachmentIdCounter].setTextColor(Color.BLUE);

        attachmentIcon = new ImageView(FormDetails.this);
        attachmentIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        attachmentIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        attachmentIcon.setId(attachmentIdCounter);

        attachmentIcon.setBackgroundResource(R.drawable.ic_attachment);
        attachmentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot comes from the clicked view's id, so each icon reports its own slot.
                final int attachmentIndex = v.getId();
                FormDetails.this.attachmentIndex = String.valueOf(attachmentIndex);

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // The result comes back to onActivityResult with request code 2.
                startActivityForResult(intent, 2);
            }
        });

        currentRow.addView(attachmentIcon);
        currentRow.addView(attachmentNameViews[attachmentIdCounter]);
        rowLayouts[rowIndex].addView(currentRow);

        attachmentIdCounter += 1;
    }

    /**
     * Adds a True/False radio pair whose group id is the Boolean row number.
     */
    public void addBooleanRow(int rowIndex) {
        radioGroup = new RadioGroup(FormDetails.this);
        radioGroup.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);

        radioGroup.setId(radioGroupIdCounter);

        for (int i = 0; i < 2; i++) {

            LinearLayout.LayoutParams llRadiobutton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            radioButton = new RadioButton(FormDetails.this);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            radioButton.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            radioButton.setTextColor(Color.BLACK);

            radioButton.setText((i == 0) ? "True" : "False");
            radioValues.add("");

            radioGroup.addView(radioButton);

            // Set on each pass of the loop; a group holds one listener, so the second call
            // replaces the first.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int radioValueId = group.getId();

                    View rb = group.findViewById(checkedId);

                    RadioButton radioButton = (RadioButton) rb;

                    String radioValue = radioButton.getText().toString().trim();

                    // Stores "true" or "false" at the index equal to the group id.
                    radioValues.set(radioValueId, radioValue.toLowerCase());
                }
            });
        }

        rowLayouts[rowIndex].addView(radioGroup);

        radioGroupIdCounter += 1;
    }

    /**
     * Adds a row of label, terms link and checkbox; the checkbox enables or disables the Submit
     * button.
     */
    public void addTncRow(int rowIndex) {
        currentRow = new LinearLayout(FormDetails.this);
        currentRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        llp.setMargins(0, 0, 0, 0);

        currentRow.setLayoutParams(llp);

        //Add links
        termsLinkView = new TextView(FormDetails.this);
        termsLinkView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        termsLinkView.setTextColor(Color.RED);
        termsLinkView.setTextSize(12);
        // The link's id equals its index in pdfUrls, since the caller added the URL just before.
        termsLinkView.setId(pdfLinkIdCounter);
        termsLinkView.setClickable(true);

        pdfLinkIdCounter += 1;

        termsLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pdfCounter = v.getId();
                String pdfUrlValue = (String) pdfUrls.get(pdfCounter);

                Intent viewPdfIntent = new Intent(FormDetails.this, ViewPDFActivity.class);
                viewPdfIntent.putExtra("pdfurl", pdfUrlValue);
                viewPdfIntent.putExtra("title","Forms");

                startActivity(viewPdfIntent);
            }
        });

        // Any TnC checkbox sets the Submit button state on each change, so the last change wins.
        tncCheckBox = new CheckBox(FormDetails.this);
        tncCheckBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tncCheckBox.setId(checkBoxIdCounter);

        checkBoxIdCounter += 1;

        tncCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int checkBoxId = buttonView.getId();

                if (isChecked) {
                    submitButton.setEnabled(true);
                    submitButton.setBackground(ContextCompat.getDrawable(FormDetails.this, R.drawable.curvedhalfbutton));
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setBackground(ContextCompat.getDrawable(FormDetails.this, R.drawable.curvedhalfbuttongrey));
                }
            }
        });

        // Reuses the label the caller built but did not attach, and replaces its column-name text.
        labelView.setText("I have read and agree to the ");
        termsLinkView.setText("terms and condition");

        currentRow.addView(labelView);
        currentRow.addView(termsLinkView);
        currentRow.addView(tncCheckBox);
        rowLayouts[rowIndex].addView(currentRow);
    }

    /**
     * Adds a horizontal row with one checkbox per GroupName item and records each as unchecked.
     */
    public void addCheckboxGroup(int rowIndex) {
        currentRow = new LinearLayout(FormDetails.this);
        currentRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        llp.setMargins(0, 0, 0, 0);

        currentRow.setLayoutParams(llp);

        try {
            int i;
            for (i = 0; i < groupNameArray.length(); i++) {
                currentJson = groupNameArray.getJSONObject(i);
                itemDescription = currentJson.getString("itemdscp");

                checkBox = new CheckBox(FormDetails.this);
                checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBox.setTextColor(Color.BLACK);
                checkBox.setText(itemDescription);

                // Adding the loop index each time spaces the ids: from 10 with three items they
                // are 10, 11 and 13.
                checkboxIdBase += i;

                checkBox.setId(checkboxIdBase);

                // Entry format: "<id>;<description>:<checked>"
                checkboxValues.add(String.valueOf(checkboxIdBase) + ";" + itemDescription + ":false");

                currentRow.addView(checkBox);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int valueId = buttonView.getId();

                        // The box is looked up by its own id, which finds the box itself.
                        CompoundButton cb = buttonView.findViewById(valueId);
                        CheckBox checkBox = (CheckBox) cb;

                        String checkboxValue = checkBox.getText().toString().trim();

                        // The entry whose text before ";" equals the box's id is rewritten with
                        // the new state.
                        for (int i = 0; i < checkboxValues.size(); i++) {
                            String[] splitValue = checkboxValues.get(i).split(";");

                            String splitValueCheck = splitValue[0];

                            if (splitValueCheck.equals(String.valueOf(valueId))) {

                                if (isChecked) {
                                    checkboxValues.set(i, String.valueOf(valueId) + ";" + checkboxValue + ":true");
                                } else {
                                    checkboxValues.set(i, String.valueOf(valueId) + ";" + checkboxValue + ":false");
                                }
                            }
                        }
                    }
                });
            }

            // Moves the base on for the next group: after ids 10, 11, 13 (i = 3) it becomes 13 - 2
            // + 10 = 21.
            checkboxIdBase = checkboxIdBase - (i - 1) + 10;

        } catch (Exception ex) {
            Toast.makeText(FormDetails.this, "JSON error", Toast.LENGTH_LONG).show();
        }

        rowLayouts[rowIndex].addView(currentRow);
    }

    /**
     * Adds a read-only date and time field whose view id is its index in dateTimeFields; a click
     * is handled by FormDetailsClickListener.
     */
    public void addDateTimeRow(int rowIndex) {
        dateTimeFields[editTextIdCounter] = new EditText(FormDetails.this);
        dateTimeFields[editTextIdCounter].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dateTimeFields[editTextIdCounter].setTextColor(Color.BLACK);
        // Not focusable and TYPE_NULL, so no keyboard appears and the value comes only from the
        // picker panel.
        dateTimeFields[editTextIdCounter].setFocusable(false);
        dateTimeFields[editTextIdCounter].setClickable(true);
        dateTimeFields[editTextIdCounter].setInputType(InputType.TYPE_NULL);

        dateTimeFields[editTextIdCounter].setId(editTextIdCounter);

        dateTimeFields[editTextIdCounter].setOnClickListener(new FormDetailsClickListener(FormDetails.this));

        rowLayouts[rowIndex].addView(dateTimeFields[editTextIdCounter]);

        editTextIdCounter += 1;
    }

    /**
     * Adds a text input whose keyboard depends on the data type; a plain String keeps the default
     * input type.
     */
    public void addTextRow(String dataType, int rowIndex) {
        textFields[textFieldIdCounter] = new EditText(FormDetails.this);
        textFields[textFieldIdCounter].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textFields[textFieldIdCounter].setTextColor(Color.BLACK);

        //Give ID
        textFields[textFieldIdCounter].setId(textFieldIdCounter);
        if (dataType.equals("Integer")) {
            textFields[textFieldIdCounter].setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (dataType.equals("Decimal")) {
            // Allows digits and a decimal point.
            textFields[textFieldIdCounter].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (dataType.equals("Multiline")) {
            textFields[textFieldIdCounter].setSingleLine(false);
            // IME_FLAG_NO_ENTER_ACTION lets the Enter key insert a new line instead of running an
            // action.
            textFields[textFieldIdCounter].setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        }

        rowLayouts[rowIndex].addView(textFields[textFieldIdCounter]);

        textFieldIdCounter += 1;
    }

    /**
     * Adds an image view and starts Glide loading the entry's column name into it; the image
     * arrives asynchronously.
     */
    public void addLogoRow(int rowIndex) {
        imageView = new ImageView(FormDetails.this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setId(imageIdCounter);

        imageIdCounter += 1;

        // For a logo row the column name holds the image address
        ((RequestBuilder) Glide.with(FormDetails.this)
                .load(columnName)
                .centerCrop())
                .into(imageView);

        rowLayouts[rowIndex].addView(imageView);
    }
}
