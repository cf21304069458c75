/*
 * Shows the details of one service request. On creation it reads connection settings from shared
 * preferences and the item id from the launching intent, posts them as JSON to the
 * ViewServiceRequestByID_V2 endpoint, and waits for the reply on the calling thread. The reply's
 * fields are trimmed into public fields, the entry date is reformatted for display, and up to four
 * attachment file names are lowercased into attachmentName1 to attachmentName4. The text views and
 * attachment buttons are then filled from those fields, and each image or PDF attachment button
 * gets its own click handler built with this activity. Back navigation closes this screen and
 * opens ServiceRequest.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordetor.klik.android.R;

import base.BaseActivity;

import util.ApiUrlBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import app.meldevio.ServiceAttachmentClick;
import app.meldevio.ServiceRequestAttachClick2;
import app.meldevio.ServiceRequestAttachmentClickListener;
import app.meldevio.ServiceRequestSecondAttachmentClickListener;

import network.RequestBodyFactory;


public class ServiceRequestInfo extends BaseActivity {
    public String deptCode;
    public String serviceRequestItemId;
    /**
     * Static, so it is shared by every instance of this screen; it is reassigned on each onCreate.
     */
    public static SharedPreferences userPrefs;
    public String serverName;
    public String serverUrl;
    public String databaseName;

    /**
     * Filled from positions 0 to 3 of the reply's Lists array, lowercased and trimmed; a slot
     * stays null when the list is shorter or that entry fails to parse.
     */
    public String attachmentName1;
    public String attachmentName2;
    public String attachmentName3;
    public String attachmentName4;
    public String errorMessage;
    public String feedback;
    public String statusDescription;
    public String description;
    public String dateEntry;
    public String docNo;
    public String location;
    public String responseBody;
    public String responseItemId;

    public TextView tvTitle;
    public TextView tvStatus;
    public TextView tvStatusInfo;
    public TextView tvRefno;
    public TextView tvRefnoInfo;
    public TextView tvDateTime;
    public TextView tvDateTimeInfo;
    public TextView tvFeedback;
    public TextView tvFeedbackInfo;
    public TextView tvLocation;
    public TextView tvLocationInfo;
    public TextView tvDescription;
    public TextView tvDescriptionInfo;

    public ImageView backButton;

    public Button attachmentButton1;
    public Button attachmentButton2;
    public Button attachmentButton3;
    public Button attachmentButton4;
    /**
     * Loop counter for the attachment list, kept as a field rather than a local.
     */
    public int currentIndex;

    /**
     * Holds the top-level reply at first, then is overwritten by each Lists entry, so after the
     * loop it is the last attachment object, not the whole reply.
     */
    public JSONObject responseJson;
    public JSONArray attachmentList;

    public SimpleDateFormat dateFormat;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Preferences are opened before super.onCreate, so the settings read below come from the
        // same store the rest of the app writes under this name.
        userPrefs = getSharedPreferences("spUserSettings", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request_info);

        RelativeLayout rlServiceRequest = (RelativeLayout) findViewById(R.id.rlServiceRequest);
        backButton = (ImageView) findViewById(R.id.btnBack);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvRefno = (TextView) findViewById(R.id.tvRefno);
        tvDateTime = (TextView) findViewById(R.id.tvDateTime);
        tvFeedback = (TextView) findViewById(R.id.tvFeedback);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        tvStatusInfo = (TextView) findViewById(R.id.tvStatusInfo);
        tvRefnoInfo = (TextView) findViewById(R.id.tvRefnoInfo);
        tvDateTimeInfo = (TextView) findViewById(R.id.tvDateTimeInfo);
        tvFeedbackInfo = (TextView) findViewById(R.id.tvFeedbackInfo);
        tvLocationInfo = (TextView) findViewById(R.id.tvLocationInfo);
        tvDescriptionInfo = (TextView) findViewById(R.id.tvDescriptionInfo);
        attachmentButton1 = (Button) findViewById(R.id.btnAttachment1);
        attachmentButton2 = (Button) findViewById(R.id.btnAttachment2);
        attachmentButton3 = (Button) findViewById(R.id.btnAttachment3);
        attachmentButton4 = (Button) findViewById(R.id.btnAttachment4);

        tvTitle.setText("Service Request");
        tvStatus.setText("Status");
        tvRefno.setText("Reference Number");
        tvDateTime.setText("Date and Time");
        tvFeedback.setText("Feedback");
        tvLocation.setText("Location");
        tvDescription.setText("Description");

        attachmentButton1.setText("Attachment 1");
        attachmentButton2.setText("Attachment 2");
        attachmentButton3.setText("Attachment 3");
        attachmentButton4.setText("Attachment 4");

        errorMessage = "Internet connection error. Please try again later.";
        Intent intent = getIntent();
        // This runs before the try block, so missing extras or a missing key throw here instead of
        // producing the toast; the key must match the one the launching screen puts.
        serviceRequestItemId = intent.getExtras().getString("ServiceRequestItemid");

        serverName = userPrefs.getString("ServerName", "");
        databaseName = userPrefs.getString("Databasename", "");
        serverUrl = userPrefs.getString("Serverurl", "");
        deptCode = userPrefs.getString("Deptcode", "");

        // All four buttons start hidden; only those whose slot later gets a non-empty file name
        // are made visible.
        attachmentButton1.setVisibility(8);
        attachmentButton2.setVisibility(8);
        attachmentButton3.setVisibility(8);
        attachmentButton4.setVisibility(8);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Display pattern: day, full month name, year, then a 12-hour clock with seconds and an
        // AM/PM marker.
        dateFormat = new SimpleDateFormat("dd MMMM yyyy, h:mm:ss a");

        // Allow the blocking request below to run on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder c = new OkHttpClient().newBuilder();
        OkHttpClient client = c.build();

        MediaType mediaType = MediaType.get("application/json");
        // The body is assembled as text and the settings are inserted verbatim, so they must not
        // contain quotes or backslashes. Itemid is written without quotes, so the extra must be
        // numeric text for the body to be valid JSON.
        StringBuilder jsonBody = new StringBuilder("{\n" +
                "  \"connection\": {\n" +
                "    \"servername\": \"").append(this.serverName)
                .append("\",\n" +
                "    \"dbname\": \"").append(this.databaseName)
                .append("\",\n" +
                "    \"dbusername\": \"\",\n" +
                "    \"dbpassword\": \"\",\n" +
                "    \"serverurl\": \"").append(this.serverUrl)
                .append("\"\n" +
                "  },\n" +
                "  \"Itemid\": ").append(this.serviceRequestItemId)
                .append(",\n" +
                "  \"Deptcode\": \"");
        // Receives the unfinished body, the department code and the text that closes the Deptcode
        // string and the outer object.
        RequestBody body = RequestBodyFactory.create(jsonBody, this.deptCode, "\"\n}", mediaType);

        Request.Builder builder = new Request.Builder();
        // The endpoint URL is formed from the stored server URL plus this API path.
        ApiUrlBuilder.setUrl(new StringBuilder(""), this.serverUrl, "/cssmainapi-core/api/ServiceRequest/ViewServiceRequestByID_V2", builder);
        builder.method("POST", body);
        builder.addHeader("Content-Type", "application/json");
        Request request = builder.build();

        try {
            okhttp3.Call call = client.newCall(request);
            // Blocks until the whole reply is read; StrictMode was relaxed above so this is
            // allowed on the main thread.
            responseBody = call.execute().body().string();

            responseJson = new JSONObject(responseBody);
            // getString throws when a key is absent, so every key read here, from Itemid to Lists,
            // must be in the reply or the whole screen falls to the toast.
            responseItemId = responseJson.getString("Itemid").trim();
            docNo = responseJson.getString("Docno").trim();
            dateEntry = responseJson.getString("Dateentry").trim();

            // Parsing reads from the start of the text, so trailing parts such as fractional
            // seconds are ignored, but a reply lacking the T separator or seconds fails and leads
            // to the toast.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date parsedDate = inputFormat.parse(dateEntry);
            dateEntry = dateFormat.format(parsedDate);

            // The value is discarded, but the call still requires the Status key to be present.
            responseJson.getString("Status");
            feedback = responseJson.getString("Feedback").trim();
            location = responseJson.getString("Location").trim();
            description = responseJson.getString("Description").trim();
            String eventType = responseJson.getString("Eventtype");
            Objects.requireNonNull(eventType);
            statusDescription = responseJson.getString("StatusDscp").trim();

            attachmentList = responseJson.getJSONArray("Lists");
            currentIndex = 0;
            while (currentIndex < attachmentList.length()) {
                // A failing entry is printed and skipped; its slot stays null while later entries
                // still fill their own slots.
                try {
                    responseJson = attachmentList.getJSONObject(currentIndex);
                    String fileName = responseJson.getString("Filename");
                    String fileLower = fileName.toLowerCase().trim();
                    // Entries past index 3 are read but not stored, so at most four attachments
                    // are shown.
                    if (currentIndex == 0) {
                        attachmentName1 = fileLower;
                    } else if (currentIndex == 1) {
                        attachmentName2 = fileLower;
                    } else if (currentIndex == 2) {
                        attachmentName3 = fileLower;
                    } else if (currentIndex == 3) {
                        attachmentName4 = fileLower;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentIndex++;
            }

            // With an empty Itemid nothing is shown: the info views keep their layout text and all
            // buttons stay hidden.
            if (responseItemId != null && !responseItemId.isEmpty()) {
                String statusDesc = statusDescription;
                // Status is only overwritten when non-empty; the other fields are set even when
                // empty.
                if (statusDesc != null && !statusDesc.isEmpty()) {
                    tvStatusInfo.setText(statusDescription);
                }
                tvRefnoInfo.setText(docNo);
                tvDateTimeInfo.setText(dateEntry);
                tvFeedbackInfo.setText(feedback);
                tvLocationInfo.setText(location);
                tvDescriptionInfo.setText(description);

                String attachment1 = attachmentName1;
                // Buttons 2 to 4 are checked only inside this branch, so they stay hidden whenever
                // the first attachment name is empty, even if later slots are filled.
                if (attachment1 != null && !attachment1.isEmpty()) {
                    attachmentButton1.setVisibility(0);
                    // A substring test on the lowercased name: "Scan.PDF" becomes "scan.pdf",
                    // contains "pdf" and gets a listener, while "notes.docx" is shown but has no
                    // listener, so tapping it does nothing.
                    if (attachmentName1.contains("png") || attachmentName1.contains("jpg") || attachmentName1.contains("jpeg") || attachmentName1.contains("pdf")) {
                        // Each button uses its own listener class, and each is given this
                        // activity.
                        attachmentButton1.setOnClickListener(new ServiceAttachmentClick(this));
                    }
                    String attachment2 = attachmentName2;
                    if (attachment2 != null && !attachment2.isEmpty()) {
                        attachmentButton2.setVisibility(0);
                        if (attachmentName2.contains("png") || attachmentName2.contains("jpg") || attachmentName2.contains("jpeg") || attachmentName2.contains("pdf")) {
                            attachmentButton2.setOnClickListener(new ServiceRequestAttachClick2(this));
                        }
                    }
                    String attachment3 = attachmentName3;
                    if (attachment3 != null && !attachment3.isEmpty()) {
                        attachmentButton3.setVisibility(0);
                        if (attachmentName3.contains("png") || attachmentName3.contains("jpg") || attachmentName3.contains("jpeg") || attachmentName3.contains("pdf")) {
                            attachmentButton3.setOnClickListener(new ServiceRequestAttachmentClickListener(this));
                        }
                    }
                    String attachment4 = attachmentName4;
                    if (attachment4 != null && !attachment4.isEmpty()) {
                        attachmentButton4.setVisibility(0);
                        if (attachmentName4.contains("png") || attachmentName4.contains("jpg") || attachmentName4.contains("jpeg") || attachmentName4.contains("pdf")) {
                            attachmentButton4.setOnClickListener(new ServiceRequestSecondAttachmentClickListener(this));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches any failure from the request through the button setup; views set before the
            // failure keep their new values.
            Toast.makeText(this, errorMessage, 1).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Also reached from the on-screen back arrow.
        System.gc();
        finish();
        super.onBackPressed();
        // ServiceRequest is opened explicitly after this screen finishes, so the listing is shown
        // again whatever the back stack holds.
        Intent intent = new Intent(this, ServiceRequest.class);
        intent.addFlags(335544320);
        startActivity(intent);
    }
}
