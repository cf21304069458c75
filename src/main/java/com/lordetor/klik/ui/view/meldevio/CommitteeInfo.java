/*
 * Requests every committee member under the management number in AppSession.manageNo and shows
 * them as a three-column grid of cards. onCreate builds a JSON POST from the saved connection
 * settings, runs it synchronously, walks the reply's "Tags" array entry by entry into
 * CommitteeItem2 objects and hands the list to CommitteeAdapter. An entry that fails to parse is
 * skipped with a toast, while a failure of the request or of the top-level reply leaves the grid
 * without an adapter. The year from AppSession is shown whether or not loading succeeds.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;

import base.BaseActivity;

import util.ApiUrlBuilder;

import app.plot.AppSession;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import network.RequestBodyFactory;

import app.meldevio.CommitteeAdapter;
import app.meldevio.CommitteeItem2;
import app.meldevio.ScrollLogListener6;

public class CommitteeInfo extends BaseActivity {

    /**
     * Static, so all instances share one reference; each onCreate reassigns it before the reads
     * below.
     */
    public static SharedPreferences preferences;

    // Variable
    public String serverName, databaseName, serverUrl, userDeptCode, yearText, managementId;
    /**
     * Per-entry values live in fields and are overwritten on each loop pass, so after the loop
     * they hold values from the last entry that got as far as each key.
     */
    public String responseBody, itemId, manageNo, sequence, deptCode, lotNo, name, telephone, email, profile, portfolio, dateElect, dateResign;
    public String image;
    public JSONObject response, item;
    public JSONArray committeeTags;
    /**
     * Holds only entries whose keys were all present; the same list object is passed to the
     * adapter.
     */
    public ArrayList<CommitteeItem2> committees;
    /**
     * Loop counter kept as a field; since the inner catch takes every exception, the loop always
     * runs to the end and leaves it equal to the length of "Tags".
     */
    public int index;

    // Object
    public ImageView backButton;
    public TextView yearView, titleView, noContactView;
    public LinearLayout noContactLayout, recyclerLayout;
    public RecyclerView recyclerView;
    public CommitteeAdapter adapter;

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_committee_info);

        // User preferences
        preferences = getSharedPreferences( "spUserSettings", Context.MODE_PRIVATE);

        //Link ID
        backButton = findViewById(R.id.btnBack);
        yearView = findViewById(R.id.tvYear);
        recyclerView = findViewById(R.id.rvCommitteeInfo);
        titleView = findViewById(R.id.tvTitle);
        noContactView = findViewById(R.id.tvNoContactAvailable);
        noContactLayout = findViewById(R.id.llNoContactAvailable);
        recyclerLayout = findViewById(R.id.llrvCommitteeInfo);
        titleView.setText("Committee");

        // Get preference data
        serverName = preferences.getString("ServerName", "");
        databaseName = preferences.getString("Databasename", "");
        serverUrl = preferences.getString("Serverurl", "");
        userDeptCode = preferences.getString("Deptcode", "");
        yearText = AppSession.year;
        // Picks which management's committee is requested; read once when the screen is created.
        managementId = AppSession.manageNo;

        // Back Button Click
        backButton.setOnClickListener(v -> onBackPressed());

        // Recycler
        committees = new ArrayList<>();

        //Thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Allowing everything on this thread lets the blocking execute() below run inside
        // onCreate, since Android's StrictMode otherwise rejects network access on the main
        // thread.
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();
        MediaType mediaType = MediaType.parse("application/json");
        String sURL = "/CSSMAINAPI-CORE/api/Committee/ViewCommitteeByManagement";
        // Same body layout as the single-member request, but closing with "manageno"; the
        // management number and the closing text go to RequestBodyFactory.create separately, and
        // database credentials are sent empty.
        final RequestBody requestBody = RequestBodyFactory.create(new StringBuilder("{\n  \"myconnection\": {\n    \"servername\": \"")
                .append(serverName).append("\",\n    \"dbname\": \"").append(databaseName)
                .append("\",\n    \"dbusername\": \"\",\n    \"dbpassword\": \"\",\n    \"serverurl\":\"").append(serverUrl)
                .append("\"\n  },\n  \"deptcode\": \"").append(userDeptCode).append("\",\n  \"manageno\": \""), managementId, "\"\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, sURL, requestBuilder);
        requestBuilder.method("POST", requestBody);
        requestBuilder.addHeader("Content-Type", "application/json");
        final Request request = requestBuilder.build();

        try {
            // Blocks until the server answers; a network error or non-JSON reply skips straight to
            // the outer catch.
            responseBody = client.newCall(request).execute().body().string();
            response = new JSONObject(responseBody);
            // "Count" is only checked for presence: the number of cards comes from the length of
            // "Tags", not from this value.
            response.getString("Count");
            committeeTags = response.getJSONArray("Tags");

            // Each entry is parsed on its own: with three entries where the second lacks "Email",
            // two cards are built and one toast is shown.
            for (index = 0; index < committeeTags.length(); ++index) {
                try {
                    item = committeeTags.getJSONObject(index);
                    // Every key read below must exist even where its value goes no further,
                    // because getString throws JSONException on a missing key and the whole entry
                    // is then dropped.
                    itemId = item.getString("Itemid").trim();
                    manageNo = item.getString("Manageno").trim();
                    sequence = item.getString("Sequence").trim();
                    deptCode = item.getString("Deptcode").trim();
                    lotNo = item.getString("Lotno").trim();
                    name = item.getString("Name").trim();
                    telephone = item.getString("Telephone").trim();
                    email = item.getString("Email").trim();
                    profile = item.getString("Profile").trim();
                    portfolio = item.getString("Portfolio").trim();
                    dateElect = item.getString("Dateelect").trim();
                    dateResign = item.getString("Dateresign").trim();
                    image = item.getString("Image").trim();
                    String imageFile = item.getString("Imagefile").trim();

                    // Only id, management number, name, portfolio and image file reach the card;
                    // the other values read above are not passed on.
                    committees.add(new CommitteeItem2(itemId, manageNo, name, portfolio, imageFile));
                } catch (Exception e2) {
                    // Shown once per failing entry, so several bad entries produce several toasts.
                    Toast.makeText(this,"Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }

            // An empty list, whether "Tags" was empty or every entry failed, swaps the grid for
            // the no-content message; the adapter is still attached below.
            if (committees.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.GONE);
                noContactLayout.setVisibility(View.VISIBLE);
                noContactView.setVisibility(View.VISIBLE);
                noContactView.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.VISIBLE);
                noContactLayout.setVisibility(View.GONE);
                noContactView.setVisibility(View.GONE);
            }

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new CommitteeAdapter(committees, getApplicationContext());
            // Three cards per row.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new ScrollLogListener6());

        } catch (Exception e2) {
            // Any failure outside the per-entry loop, such as a network error, a non-JSON reply or
            // a missing "Count" or "Tags" key, ends here: no adapter is set and visibility is left
            // as the layout defines it.
            Toast.makeText(this,"No internet connection. Please check your internet connection.", Toast.LENGTH_LONG).show();
        }

        // Data to view
        yearView.setText(yearText);
    }


    // Back button pressed
    @Override
    public final void onBackPressed() {
        //clear memory
        System.gc();
        // finish() closes this activity, and the inherited back handling then runs as well.
        finish();
        super.onBackPressed();
    }


}
