/*
 * Shows one facility booking and lets the user cancel it. onCreate reads the booking's item id
 * from the launching intent and the server connection settings from shared preferences, then
 * starts LoadDetailsTask. That task's background step, loadDetails, posts these values as JSON to
 * the view endpoint and copies the reply into the activity's fields. The cancel button starts
 * CancelBookingTask, which posts the same body to the cancel endpoint through cancelBooking. The
 * tasks and the static methods share data only through the activity's public fields: the worker
 * writes resultCode and the response values, and onPostExecute reads them on the UI thread to
 * choose between an error toast and updating or leaving the screen.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import util.ApiUrlBuilder;

import app.meldevio.ExceptionLogger;
import app.meldevio.LoadingDialog;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Request;

import network.RequestBodyFactory;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * The static worker methods receive the activity itself and write into these public fields, which
 * is how values reach onPostExecute from the background thread.
 */
public class FacilityBookingDetails extends BaseActivity {
    public CancelBookingTask cancelBookingTask;
    public LoadingDialog progressDialog;

    public ImageView backButton;
    public ImageView imageView;
    public TextView facilityNameText;
    public TextView dateText;
    public TextView timeText;
    public TextView minsText;
    public Button cancelButton;

    public SharedPreferences prefs;
    public String deptCode;
    public String serverName;
    public String databaseName;
    public String serverUrl;
    /**
     * Status of the last network step: set to "" before each task, to "99" after a successful
     * load, to the server's Code after a cancel reply, and to "-99" whenever the request or
     * parsing throws; the tasks treat only "-99" as failure.
     */
    public String resultCode;
    public String resultText;
    public String responseBody;
    public JSONObject responseJson;
    /**
     * Booking item id taken from the intent; both request bodies place it after "Itemid": without
     * surrounding quotes.
     */
    public String facilityItemId;

    public String facilityName;
    public String bookDate;
    public String timeBegin;
    public String timeEnd;
    public String icon;
    /**
     * Filled from the reply's Duration field and shown unchanged in the minutes label.
     */
    public String duration;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_booking_details);

        backButton = (ImageView) findViewById(R.id.btnBack);
        imageView = (ImageView) findViewById(R.id.imgImage);
        facilityNameText = (TextView) findViewById(R.id.tvFacilityName);
        dateText = (TextView) findViewById(R.id.tvDate);
        timeText = (TextView) findViewById(R.id.tvTime);
        minsText = (TextView) findViewById(R.id.tvMins);
        cancelButton = (Button) findViewById(R.id.btnCancelBook);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("Facilities Booking");
        cancelButton.setText("Cancel Book");

        // Read once here and reused by both the load and the cancel request.
        facilityItemId = getIntent().getStringExtra("facilityitemid");

        // Connection settings used to build both request bodies and URLs; a missing key becomes an
        // empty string.
        prefs = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        deptCode = prefs.getString("Deptcode", "");
        serverName = prefs.getString("ServerName", "");
        databaseName = prefs.getString("Databasename", "");
        serverUrl = prefs.getString("Serverurl", "");
        String LotNo = prefs.getString("Lotno", "");
        String UserLevelId = prefs.getString("Userlevel", "");
        String LoginName = prefs.getString("LoginUserName", "");
        String userPartyId = prefs.getString("Partyid", "");
        String CompID = prefs.getString("Contactid", "");
        String ADNAME = prefs.getString("Submembercontactid", "");

        // Details load at once on the shared thread pool rather than on the serial default
        // executor.
        new LoadDetailsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new task is created per click because an AsyncTask instance can run only once;
                // the field keeps only the latest one.
                cancelBookingTask = new CancelBookingTask();
                cancelBookingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs on a worker thread. It builds a JSON body from the connection block and item id, posts
     * it to the view endpoint, and stores fields of the reply's first array element on the
     * instance.
     */
    public static void loadDetails(FacilityBookingDetails instance) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();

        MediaType mediaType = MediaType.parse("application/json");
        // The prefix ends with "Itemid": and no quote. The id and the closing brace are passed
        // separately to RequestBodyFactory, together with the JSON media type.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n" +
                "  \"myconnection\": {\r\n" +
                "    \"servername\": \"").append(instance.serverName).append("\",\r\n" +
                "    \"dbname\": \"").append(instance.databaseName).append("\",\r\n" +
                "    \"dbusername\": \"\",\r\n" +
                "    \"dbpassword\": \"\",\r\n" +
                "    \"serverurl\": \"\"\r\n" +
                "  },\r\n" +
                "  \"Deptcode\": \"").append(instance.deptCode).append("\",\r\n" +
                "  \"Itemid\": "), instance.facilityItemId, "\r\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        // ApiUrlBuilder receives the saved server URL and the endpoint path, and sets the URL on
        // the request builder.
        ApiUrlBuilder.setUrl(new StringBuilder(), instance.serverUrl, "/CSSMAINAPI-CORE/api/FacilityBooking/ViewFacilityBookingByID", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();
        try {
            // Blocks until the server answers; a network failure throws IOException and lands in
            // the catch below.
            instance.responseBody = client.newCall(request).execute().body().string();

            // The reply must be a JSON array and only element 0 is read, so an empty array or any
            // missing key throws and yields "-99".
            instance.responseJson = new JSONArray(instance.responseBody).getJSONObject(0);
            String itemid = instance.responseJson.getString("Itemid");
            String deptcode = instance.responseJson.getString("Deptcode");
            String partyid = instance.responseJson.getString("Partyid");
            String facilityid = instance.responseJson.getString("Facilityid");
            instance.facilityName = instance.responseJson.getString("Facilityname");
            instance.bookDate = instance.responseJson.getString("Datebook");
            instance.timeBegin = instance.responseJson.getString("Timebegin");
            instance.timeEnd = instance.responseJson.getString("Timeend");
            String status = instance.responseJson.getString("Status");
            String statusdscp = instance.responseJson.getString("StatusDscp");
            String compcode = instance.responseJson.getString("Compcode");
            String contactid = instance.responseJson.getString("Contactid");
            instance.icon = instance.responseJson.getString("Icon");
            String submembercontactid = instance.responseJson.getString("Submembercontactid");
            instance.duration = instance.responseJson.getString("Duration");

            // Set only after every field above has parsed, so a partial parse never reports
            // success.
            instance.resultCode = "99";
        } catch (IOException e) {
            instance.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        } catch (Exception e) {
            instance.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    /**
     * Posts the same body as loadDetails, but to the cancel endpoint; the reply is a single object
     * whose Code and Text are stored.
     */
    public static void cancelBooking(FacilityBookingDetails instance) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\r\n" +
                "  \"myconnection\": {\r\n" +
                "    \"servername\": \"").append(instance.serverName).append("\",\r\n" +
                "    \"dbname\": \"").append(instance.databaseName).append("\",\r\n" +
                "    \"dbusername\": \"\",\r\n" +
                "    \"dbpassword\": \"\",\r\n" +
                "    \"serverurl\": \"\"\r\n" +
                "  },\r\n" +
                "  \"Deptcode\": \"").append(instance.deptCode).append("\",\r\n" +
                "  \"Itemid\": "), instance.facilityItemId, "\r\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(), instance.serverUrl, "/CSSMAINAPI-CORE/api/FacilityBooking/CancelFacilityBooking", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();
        try {
            instance.responseBody = client.newCall(request).execute().body().string();

            instance.responseJson = new JSONObject(instance.responseBody);
            // resultCode takes the server's Code verbatim; CancelBookingTask only tells "-99"
            // apart from every other value.
            instance.resultCode = instance.responseJson.getString("Code");
            instance.resultText = instance.responseJson.getString("Text");
        } catch (IOException e) {
            instance.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        } catch (Exception e) {
            instance.resultCode = "-99";
            ExceptionLogger.logException(e, "notificationdr");
        }
    }

    public final class LoadDetailsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            System.gc();
            progressDialog = new LoadingDialog(FacilityBookingDetails.this);
            progressDialog.show();
            // Cleared so that a value left by an earlier task cannot be read as this run's result.
            resultCode = "";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                loadDetails(FacilityBookingDetails.this);
            }
            catch (Exception e) {
                resultCode = "";
            }

            return null;
        }

        @Override
        public void onPostExecute(final Void unused) {
            progressDialog.cancel();

            // Only the exception marker counts as failure; in that case the toast is shown and the
            // screen is closed through onBackPressed.
            if (resultCode.equals("-99")) {
                Toast.makeText(FacilityBookingDetails.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();

                FacilityBookingDetails.this.onBackPressed();
            } else {
                // Icon is a path appended to the saved server URL; each "Http" is lowercased to
                // "http" before Glide loads it.
                String img = ((FacilityBookingDetails.this.serverUrl+icon)).replace("Http", "http");

                facilityNameText.setText(facilityName);
                // Keeps only the date part before the T separator of the booking timestamp.
                String[] arrBookDate = bookDate.split("T");
                dateText.setText(arrBookDate[0]);
                // Drops the seconds, so "10:30:00 AM" becomes "10:30 AM". Only ":00" followed by a
                // space matches, so the minutes stay.
                String displayBegin = timeBegin.replace(":00 ", " ");
                String displayEnd = timeEnd.replace(":00 ", " ");
                timeText.setText(displayBegin+" - "+displayEnd);

                // Parses with hh:mm:ss, and parse ignores trailing text such as AM. For example,
                // 09:00:00 to 10:30:00 gives 5,400,000 ms, then 5400 s, then 1 hour. A parse
                // failure leaves 0.
                long duration = 0l;
                try {
                    SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss");
                    Date strTimeBegin = format.parse(timeBegin);
                    Date strTimeEnd = format.parse(timeEnd);
                    duration = strTimeEnd.getTime() - strTimeBegin.getTime();
                } catch (Exception ex) {
                }
                long durationSeconds = (int) duration / 1000;
                int durationHours = (int) durationSeconds / 3600;

                // The label shows the server's Duration text rather than the difference computed
                // above.
                minsText.setText(FacilityBookingDetails.this.duration);

                // Glide loads the icon asynchronously into the header image view.
                Glide.with(FacilityBookingDetails.this).load(img).into(imageView);
            }
        }
    }

    public final class CancelBookingTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            System.gc();
            progressDialog = new LoadingDialog(FacilityBookingDetails.this);
            progressDialog.show();
            resultCode = "";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                cancelBooking(FacilityBookingDetails.this);
            }
            catch (Exception e) {
                resultCode = "";
            }

            return null;
        }

        @Override
        public void onPostExecute(final Void unused) {
            // progressDialog is shared with LoadDetailsTask; the check skips dismiss when the
            // dialog is absent or already closed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // On failure the user stays on this screen and can retry. Otherwise the server's Text
            // is shown and the booking list is opened.
            if (resultCode.equals("-99")) {
                Toast.makeText(FacilityBookingDetails.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(FacilityBookingDetails.this, resultText, Toast.LENGTH_LONG).show();

                Intent intent = new Intent(FacilityBookingDetails.this, FacilitiesBooking.class);
                // CLEAR_TOP returns to an existing FacilitiesBooking instance in the task and
                // removes this screen from above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }
}
