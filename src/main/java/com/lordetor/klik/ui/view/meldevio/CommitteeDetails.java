/*
 * Loads one committee member's record from the server during onCreate and fills a detail screen
 * with it. The request body combines the saved connection settings from the "spUserSettings"
 * preferences with AppSession.committeeId, and the POST runs synchronously before any view text is
 * set. The reply's values are read into fields, the two timestamps are reformatted for display,
 * and the image value chooses between a Glide load and a bundled profile drawable. Any value left
 * null by a failed request or parse shows as a dash in the date and description lines.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;

import base.BaseActivity;

import util.ApiUrlBuilder;

import app.plot.AppSession;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import network.RequestBodyFactory;

public class CommitteeDetails extends BaseActivity {

    /**
     * Static, so all instances share one reference; each onCreate reassigns it before the reads
     * below.
     */
    public static SharedPreferences preferences;

    // Variable
    public String serverName, databaseName, serverUrl, deptCode, committeeId, imageFile, dateResignText;
    /**
     * The Raw fields hold the server's timestamp text as received; the display text is derived
     * from them inside the try below.
     */
    public String responseBody, name, profile, portfolio, dateElectRaw, dateResignRaw;
    /**
     * Stays null if the request or the date parse fails, which makes the view show "Date Elected:
     * - ".
     */
    public String dateElectedText;
    public JSONObject committeeJson;
    /**
     * Display pattern without zero padding: a parsed month of 03 and day of 05 print as 5/3
     * followed by the four-digit year.
     */
    public SimpleDateFormat dateFormat;

    // Object
    public ImageView backButton, imageView;
    public TextView nameView, portfolioView, dateElectedView, dateResignView, descriptionView;

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_committee_details);

        // User preferences
        preferences = getSharedPreferences( "spUserSettings", Context.MODE_PRIVATE);

        //Link ID
        backButton = findViewById(R.id.btnBack);
        imageView = findViewById(R.id.ivImage);
        portfolioView = findViewById(R.id.tvPortfolio);
        nameView = findViewById(R.id.tvName);
        dateElectedView = findViewById(R.id.tvDateElected);
        dateResignView = findViewById(R.id.tvDateResign);
        descriptionView = findViewById(R.id.tvDescription);
        TextView titleView = findViewById(R.id.tvTitle);
        titleView.setText("Committee");

        // Get preference data
        serverName = preferences.getString("ServerName", "");
        databaseName = preferences.getString("Databasename", "");
        serverUrl = preferences.getString("Serverurl", "");
        deptCode = preferences.getString("Deptcode", "");
        // Read from the static AppSession when the screen is created, so the value stored there at
        // that moment picks which record is requested.
        committeeId = AppSession.committeeId;

        // Back Button Click
        backButton.setOnClickListener(v -> onBackPressed());

        // Date format for display
        dateFormat = new SimpleDateFormat("d/M/yyyy");

        //clear memory
        System.gc();
        //Thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Allowing everything on this thread lets the blocking execute() below run inside
        // onCreate, since Android's StrictMode otherwise rejects network access on the main
        // thread.
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();
        MediaType mediaType = MediaType.parse("application/json");
        // The JSON text is built up to the opening quote of "committeeID"; the id and the closing
        // text go to RequestBodyFactory.create separately with the JSON media type. Database user
        // name and password are sent as empty strings.
        final RequestBody requestBody = RequestBodyFactory.create(new StringBuilder("{\n  \"myconnection\": {\n    \"servername\": \"")
                .append(serverName).append("\",\n    \"dbname\": \"").append(databaseName)
                .append("\",\n    \"dbusername\": \"\",\n    \"dbpassword\": \"\",\n    \"serverurl\":\"").append(serverUrl)
                .append("\"\n  },\n  \"deptcode\": \"").append(deptCode).append("\",\n  \"committeeID\": \""), committeeId, "\"\n}",
                mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/CSSMAINAPI-CORE/api/Committee/ViewCommitteeByID", requestBuilder);
        requestBuilder.method("POST", requestBody);
        requestBuilder.addHeader("Content-Type", "application/json");
        final Request request = requestBuilder.build();

        try {
            // execute() blocks until the server answers; a network error, a missing body or a
            // non-JSON reply jumps to the catch with every later field still unset.
            responseBody = client.newCall(request).execute().body().string();
            committeeJson = new JSONObject(responseBody);
            // Results are discarded here, but org.json's getString throws JSONException on a
            // missing key, so a reply lacking any of these keys stops the parse at that point.
            committeeJson.getString("Itemid");
            committeeJson.getString("Manageno");
            committeeJson.getString("Sequence");
            committeeJson.getString("Deptcode");
            committeeJson.getString("Lotno");
            name = committeeJson.getString("Name").trim();
            committeeJson.getString("Telephone");
            committeeJson.getString("Email");
            profile = committeeJson.getString("Profile").trim();
            portfolio = committeeJson.getString("Portfolio").trim();
            dateElectRaw = committeeJson.getString("Dateelect").trim();
            // Expects date, a literal T, then time; text that cannot be parsed this way throws
            // ParseException, so the image and resign date are never read and the screen shows the
            // placeholder and a dash.
            Date dateElect = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateElectRaw);
            dateElectedText = dateFormat.format(dateElect);
            // An empty value falls back to the placeholder below.
            imageFile = committeeJson.getString("Imagefile").trim();
            committeeJson.getString("Image");
            dateResignRaw = committeeJson.getString("Dateresign").trim();
            // The server sends the text "null" when there is no resign date
            if (!dateResignRaw.equals("null")) {
                Date dateResign = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateResignRaw);
                dateResignText = dateFormat.format(dateResign);
            }
        } catch (Exception e2) {
            // One message covers network and parsing failures alike; the code after the try still
            // runs with whatever fields were set before the failure.
            Toast.makeText(this,"Connection error. Please try again later.", Toast.LENGTH_LONG).show();
        }

        // Set image
        if(imageFile != null && !imageFile.isEmpty()) {
            Glide.with(getApplicationContext()).load(imageFile).into(imageView);
        }
            else {
                Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.ic_profile_new)).into(imageView);
            }

        // Data to view
        portfolioView.setText(portfolio);
        nameView.setText(name);
        // A null date text, from a failed request or parse, shows a dash in place of the date.
        dateElectedView.setText(dateElectedText==null ?"Date Elected: - " :"Date Elected: " + dateElectedText);
        dateResignView.setText(dateResignText==null ?"Date Resign: - " :"Date Resign: " + dateResignText);
        // profile is non-null only once the reply got past the "Profile" key.
        descriptionView.setText(profile==null ?"Description: -" :"Description: " + profile);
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
