/*
 * Shows the details of one bank-in slip, identified by the BankinslipItemid and BankinslipTaskid
 * extras of the launching intent. onCreate labels the screen, hides the four attachment buttons,
 * and posts the ids with the stored connection values to the BankInSlipViewByID_V2 endpoint. It
 * then fills the text fields from the reply. Up to four attachment file names from the reply's
 * Lists array decide which buttons reappear, and each viewable one gets its own click listener
 * class. Leaving the screen finishes it and reopens the BankInSlip list.
 */
package com.lordetor.klik.ui.view.meldevio;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordetor.klik.android.R;

import app.meldevio.BankinslipAttachmentAltClickListener;
import app.meldevio.BankinslipAttachmentClickListener;
import app.meldevio.BankinslipAttachmentClickListener2;
import app.meldevio.BankinslipUploadClickListener;

import androidx.appcompat.app.AppCompatActivity;

import util.ApiUrlBuilder;

import network.RequestBodyFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankinslipInfo extends AppCompatActivity {

    public TextView titleText, statusLabel, refNoLabel, dateTimeLabel, bankLabel, remarksLabel, amountLabel;
    public TextView statusText, refNoText, dateTimeText, bankText, remarksText, amountText;
    public Button attachment1Button, attachment2Button, attachment3Button, attachment4Button;
    public ImageView backButton;

    public String serverName, databaseName, serverUrl, deptCode, attachment1Name, attachment2Name, attachment3Name, attachment4Name;

    /**
     * itemId and taskId come from the intent, the others from the server reply, and responseText
     * keeps the raw reply.
     */
    public String slipItemId, docNo, dateEntry, taskId, statusDescription, bankInfo, amount, remarks, itemId, responseText;

    /**
     * currentItem holds the slip object and is later reassigned to each attachment entry, so every
     * slip field is read before the attachment loop.
     */
    public JSONObject currentItem;
    public JSONArray itemLists;

    public int listIndex;

    /**
     * Static preferences handle, replaced on each onCreate.
     */
    public static SharedPreferences userSettings;

    public SimpleDateFormat dateTimeFormat;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        userSettings = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankinslip_info);

        attachment1Button = findViewById(R.id.btnAttachment1);
        attachment2Button = findViewById(R.id.btnAttachment2);
        attachment3Button = findViewById(R.id.btnAttachment3);
        attachment4Button = findViewById(R.id.btnAttachment4);
        backButton = findViewById(R.id.btnBack);

        titleText = findViewById(R.id.tvTitle);
        statusLabel = findViewById(R.id.tvStatus);
        refNoLabel = findViewById(R.id.tvRefno);
        dateTimeLabel = findViewById(R.id.tvDateTime);
        bankLabel = findViewById(R.id.tvBank);
        remarksLabel = findViewById(R.id.tvRemarks);
        amountLabel = findViewById(R.id.tvAmount);

        statusText = findViewById(R.id.tvStatusInfo);
        refNoText = findViewById(R.id.tvRefnoInfo);
        dateTimeText = findViewById(R.id.tvDateTimeInfo);
        bankText = findViewById(R.id.tvBankInfo);
        remarksText = findViewById(R.id.tvRemarksInfo);
        amountText = findViewById(R.id.tvAmountInfo);

        titleText.setText("Bank-In Slip");
        statusLabel.setText("Status");
        refNoLabel.setText("Reference Number");
        dateTimeLabel.setText("Date and Time");
        bankLabel.setText("My Bank Name");
        remarksLabel.setText("Remarks");
        amountLabel.setText("Amount");
        attachment1Button.setText("Attachment 1");
        attachment2Button.setText("Attachment 2");
        attachment3Button.setText("Attachment 3");
        attachment4Button.setText("Attachment 4");

        // getExtras returns null for an intent without extras, so the launching intent must carry
        // extras. A missing key gives null, which is appended as the text null in the request
        // below.
        Bundle b = getIntent().getExtras();
        itemId = b.getString("BankinslipItemid");
        taskId = b.getString("BankinslipTaskid");

        /* Get SP information */
        serverName = userSettings.getString("ServerName", "");
        databaseName = userSettings.getString("Databasename", "");
        serverUrl = userSettings.getString("Serverurl", "");
        deptCode = userSettings.getString("Deptcode", "");

        /* Hide attachment buttons */
        attachment1Button.setVisibility(View.GONE);
        attachment2Button.setVisibility(View.GONE);
        attachment3Button.setVisibility(View.GONE);
        attachment4Button.setVisibility(View.GONE);

        /* Back button */
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Shows date and time together: day, month name and year, then a time such as 9:30:00 AM
        // for a Dateentry ending T09:30:00.
        dateTimeFormat = new SimpleDateFormat("dd MMMM yyyy, h:mm:ss a");
        // The permit-all thread policy lets the blocking request below run on the main thread
        // during onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();

        /* Get ByID */
        MediaType mediaType = MediaType.get("application/json");
        // Itemid and Taskid are appended without quotes, so they become JSON numbers and must be
        // numeric text; for example, itemId 42 gives Itemid: 42. Deptcode is sent as a quoted
        // string.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n  \"myconnection\": {\n    \"servername\": \"").append(serverName)
                .append("\",\n    \"dbname\": \"").append(databaseName)
                .append("\",\n    \"dbusername\": \"\",\n    \"dbpassword\": \"\",\n    \"serverurl\": \"").append(serverUrl)
                .append("\"\n  },\n  \"Itemid\": ").append(itemId).append(",\n  \"Taskid\": ").append(taskId)
                .append(",\n  \"Deptcode\": \""), deptCode, "\"\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/cssmainapi-core/api/BankinSlip/BankInSlipViewByID_V2", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            // This call blocks. Any network or JSON failure from here on lands in the single catch
            // at the end, leaving only whatever was already set on the screen.
            responseText = client.newCall(request).execute().body().string();

            currentItem = new JSONObject(responseText);
            slipItemId = currentItem.getString("Itemid").trim();
            docNo = currentItem.getString("Docno").trim();
            dateEntry = currentItem.getString("Dateentry").trim();
            // getString throws on a missing key, so every key read here, including the unused
            // Taskid, Status and Eventdscp, must be present for any field to be shown.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateEntry);
            dateEntry = dateTimeFormat.format(date);
            currentItem.getString("Taskid");
            currentItem.getString("Status");
            statusDescription = currentItem.getString("StatusDscp").trim();
            currentItem.getString("Eventdscp");
            bankInfo = currentItem.getString("Bankinfo").trim();
            amount = currentItem.getString("Amount").trim();
            remarks = currentItem.getString("Remarks").trim();

            itemLists = currentItem.getJSONArray("Lists");

            // Each attachment entry has its own try, so an entry without FileName is skipped and
            // later entries still fill their slots.
            for (listIndex = 0; listIndex < itemLists.length(); listIndex++) {

                try {

                    currentItem = itemLists.getJSONObject(listIndex);
                    String fileNameAttachment = currentItem.getString("FileName").trim();

                    // Entries map by position to the four name fields; a fifth or later entry is
                    // read but not stored.
                    if (listIndex == 0) {
                        attachment1Name = fileNameAttachment;
                    } else if (listIndex == 1) {
                        attachment2Name = fileNameAttachment;
                    } else if (listIndex == 2) {
                        attachment3Name = fileNameAttachment;
                    } else if (listIndex == 3) {
                        attachment4Name = fileNameAttachment;
                    }

                } catch (Exception e) {
                    Toast.makeText(BankinslipInfo.this, "No internet connection. Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }

            // An empty Itemid in the reply is treated as no record, and the views keep only their
            // labels.
            if (slipItemId == null || slipItemId.isEmpty()) {
                // no record
            } else {
                /* Display data */
                refNoText.setText(docNo);
                dateTimeText.setText(dateEntry);
                bankText.setText(bankInfo);
                remarksText.setText(remarks);

                // Formats the amount with two decimals, so 1250.5 becomes 1250.50, using the
                // device's default locale for the separator. Non-numeric text throws
                // NumberFormatException into the outer catch.
                amount = String.format("%.2f", Double.valueOf(amount));
                amountText.setText(amount);

                /* Status description */
                if (statusDescription != null || !statusDescription.isEmpty()) {
                    statusText.setText(statusDescription);
                }

                // Buttons 2 to 4 are evaluated only inside this branch, so when the first
                // attachment name is empty none of the four buttons appear.
                if (attachment1Name == null || attachment1Name.isEmpty()) {
                } else { // file name not null

                    attachment1Button.setVisibility(View.VISIBLE);

                    // contains matches anywhere in the lower-cased name, so "slip.PNG" also gets
                    // the click listener.
                    if (isViewable(attachment1Name)) {

                        // Each position uses a different listener class, each built with this
                        // activity. A name that fails isViewable leaves its button visible but
                        // with no listener.
                        attachment1Button.setOnClickListener(new BankinslipUploadClickListener(BankinslipInfo.this));
                    }

                    {
                        if (attachment2Name == null || attachment2Name.isEmpty()) {
                        } else {
                            attachment2Button.setVisibility(View.VISIBLE);

                            if (isViewable(attachment2Name)) {
                                attachment2Button.setOnClickListener(new BankinslipAttachmentClickListener(BankinslipInfo.this));
                            }
                        }
                    }

                    {
                        if (attachment3Name == null || attachment3Name.isEmpty()) {
                        } else {
                            attachment3Button.setVisibility(View.VISIBLE);

                            if (isViewable(attachment3Name)) {
                                attachment3Button.setOnClickListener(new BankinslipAttachmentClickListener2(BankinslipInfo.this));
                            }
                        }
                    }

                    {
                        if (attachment4Name == null || attachment4Name.isEmpty()) {
                        } else {
                            attachment4Button.setVisibility(View.VISIBLE);

                            if (isViewable(attachment4Name)) {
                                attachment4Button.setOnClickListener(new BankinslipAttachmentAltClickListener(BankinslipInfo.this));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(BankinslipInfo.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes this screen and opens the slip list. CLEAR_TOP finishes anything above an
        // existing list activity in the task, and the list's onCreate reloads the view named by
        // the session page state.
        System.gc();

        this.finish();

        Intent intent = new Intent(BankinslipInfo.this, BankInSlip.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** Whether an attachment name reads as an image or a PDF, whatever its case ("slip.PNG" does). */
    private static boolean isViewable(String name) {
        // Each test is a substring check on the whole lowered name, not only its extension, so
        // scan_pdf_copy.txt also passes; toLowerCase uses the default locale.
        String lower = name.toLowerCase();
        return lower.contains("png") || lower.contains("jpg") || lower.contains("jpeg") || lower.contains("pdf");
    }
}
