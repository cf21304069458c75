/*
 * Loads the current user's meeting-minutes list from the remote API and shows it in a
 * RecyclerView, or shows a no-content message when the list is empty. The whole request runs
 * synchronously inside onCreate, using values read from the "spUserSettings" preferences. If the
 * server sends an HTML page instead of a JSON array, a non-cancelable error dialog opens; any
 * other failure shows a toast.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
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

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.lordetor.klik.android.R;

import base.BaseActivity;

import util.DialogWindowHelper;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;


import app.meldevio.DismissDialogClickListener;
import app.meldevio.MeetingMinutesAdapter;
import app.meldevio.MinuteItem;
import app.meldevio.RecyclerScrollLogger;

public class MeetingMinutes extends BaseActivity {

    ArrayList<MinuteItem> minutes;

    ImageView backButton;

    RecyclerView minutesList;

    TextView titleView, noContentView;

    View errorDialogView;

    public AlertDialog errorDialog;

    LinearLayout noContentLayout;

    JSONObject currentMinute;

    /**
     * The per-item fields are overwritten on every loop pass, so after loading they hold only the
     * last parsed item's values.
     */
    String deptCode, cssUniqueKey, cssUserId, itemId, fileName, meetingNo, meetingTitle, meetingDate, minutesBy, postDate, serverUrl;

    /**
     * Kept as a field and used as the loop counter over the reply array.
     */
    int index;

    private static SharedPreferences userSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_minutes);
        // Each read below falls back to "" when the key has never been stored.
        userSettings = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        backButton = findViewById(R.id.btnBack);
        SegmentedButtonGroup button = findViewById(R.id.sgButtonGroup);
        minutesList = findViewById(R.id.rvMeetingMinutes);
        titleView = findViewById(R.id.tvTitle);
        noContentView = findViewById(R.id.tvNoContactAvailable);
        noContentLayout = findViewById(R.id.llNoContactAvailable);

        String serverName = userSettings.getString("ServerName", "");
        String databaseName = userSettings.getString("Databasename", "");
        serverUrl = userSettings.getString("Serverurl", "");
        deptCode = userSettings.getString("Deptcode", "");
        cssUserId = userSettings.getString("Cssuserid", "");
        cssUniqueKey = userSettings.getString("CssUniquekey", "");

        titleView.setText("Meeting Minutes");

        backButton.setOnClickListener(v -> onBackPressed());

        minutes = new ArrayList<>();
        minutes.clear();
        System.gc();

        // permitAll turns off StrictMode's main-thread network check, so the blocking execute()
        // call below can run inside onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient client = new OkHttpClient().newBuilder().build();

        MediaType mediaType = MediaType.get("application/json");
        // The body is built by concatenation, with the key and user id placed between quotes.
        RequestBody body = RequestBody.create(mediaType, "{\n" +
                "  \"cssuniquekey\": \"" + cssUniqueKey + "\",\n" +
                "  \"cssuserid\": \"" + cssUserId + "\"\n" +
                "}");

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(serverUrl + "/CSSMAINAPI-CORE/api/MeetingMinute/GetMinutesList");
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            // Blocks the UI thread until the whole reply has been read.
            String responseBody = client.newCall(request).execute().body().string();
            JSONArray ja = new JSONArray(responseBody);

            // An empty array shows the no-content message and hides the list; no adapter is set in
            // that case.
            if (ja.length() <= 0) {
                minutesList.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.VISIBLE);
                noContentView.setVisibility(View.VISIBLE);
                noContentView.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                for (index = 0; index < ja.length(); index++) {

                    // The per-item try means a bad element skips only that entry instead of
                    // aborting the whole list.
                    try {
                        currentMinute = ja.getJSONObject(index);
                        // getString throws when a key is absent, so every one of these nine keys
                        // must exist for the item to be kept, even though only three reach
                        // MinuteItem.
                        itemId = currentMinute.getString("Itemid").trim();
                        String minuteDeptCode = currentMinute.getString("Deptcode").trim();
                        fileName = currentMinute.getString("Filename").trim();
                        meetingNo = currentMinute.getString("Meetingno").trim();
                        meetingTitle = currentMinute.getString("Meetingtitle").trim();
                        meetingDate = currentMinute.getString("Datemeet").trim();
                        minutesBy = currentMinute.getString("Minutesby").trim();
                        postDate = currentMinute.getString("Datepost").trim();
                        String manageNo = currentMinute.getString("Manageno").trim();

                        // Only the file name, title and meeting date are handed to the adapter.
                        minutes.add(new MinuteItem(fileName, meetingTitle, meetingDate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The layout manager and adapter are attached only after the loop, once the list
                // is complete.
                RecyclerView.LayoutManager llm = new LinearLayoutManager(getApplicationContext());

                minutesList.setLayoutManager(llm);
                minutesList.setItemAnimator(new DefaultItemAnimator());

                RecyclerView.Adapter adapter = new MeetingMinutesAdapter(minutes, getApplicationContext());
                minutesList.setAdapter(adapter);
                minutesList.addOnScrollListener(new RecyclerScrollLogger());
            }
        } catch (Exception e) {
            // An exact match on the exception text singles out an HTML page returned instead of
            // JSON; any other wording, including other parse errors, falls through to the toast.
            if (e.toString().equals("org.json.JSONException: Value <!DOCTYPE of type java.lang.String cannot be converted to JSONArray")) {
                errorDialogView = LayoutInflater.from(MeetingMinutes.this).inflate(R.layout.errordialog, null);
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(MeetingMinutes.this).setView(errorDialogView);
                errorDialog = errorBuilder.create();

                DialogWindowHelper.setWindowBackground(0, errorDialog.getWindow());

                TextView statusMsg = errorDialogView.findViewById(R.id.tvErrorDscp);
                Button button1 = errorDialogView.findViewById(R.id.btnOk);

                // The OK button's behaviour comes from DismissDialogClickListener, which is given
                // this activity.
                button1.setOnClickListener(new DismissDialogClickListener(MeetingMinutes.this));

                errorDialog.show();
                // These flags make the OK button the only way to close the dialog.
                errorDialog.setCancelable(false);
                errorDialog.setCanceledOnTouchOutside(false);
            } else
                Toast.makeText(this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // finish() is called before the default back handling, so the activity is closed even when
        // super.onBackPressed() would do nothing.
        System.gc();
        finish();
        super.onBackPressed();
    }
}
