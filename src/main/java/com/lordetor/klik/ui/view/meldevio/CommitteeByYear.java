/*
 * Lists the committees of one year as a two-column grid. The year comes from
 * AppSession.yearFilter. onCreate posts it, together with the server name, database name, server
 * URL and department code from spUserSettings, to the committee-by-year endpoint in a blocking
 * call. Each returned object is parsed field by field, its timestamps are turned into d/M/yyyy
 * text, and it becomes a CommitteeItem for CommitteeByYearAdapter. An empty result shows a
 * no-content message, and a failed request or top-level parse shows a toast.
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

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.lordetor.klik.android.R;

import base.BaseActivity;
import app.meldevio.CommitteeByYearAdapter;
import app.meldevio.CommitteeItem;
import app.meldevio.RecyclerScrollLoggerB;

import app.plot.AppSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitteeByYear extends BaseActivity {

    public JSONObject item;
    public ImageView btnBack;
    public RecyclerView rvCommitteeByYear;
    public static SharedPreferences preferences;
    public CommitteeByYearAdapter committeeByYearAdapter;
    public ArrayList<CommitteeItem> arrayList;
    public TextView tvTitle, tvNoAvailableContact;
    public LinearLayout llNoAvailableContact, llCommitteeByYear;
    public int i;
    /**
     * Per-item scratch fields that each loop pass overwrites; after the loop they hold the last
     * parsed item's values.
     */
    public String itemid, deptcode, manageno, managetype, licenseno, termbegin, termend, dateform, datedissolve, year, yearfilter, servername, databasename, serverurl, deptcodesetting;
    /**
     * Output format for every parsed date: a term beginning 2021-03-05T00:00:00 becomes 5/3/2021,
     * with no zero padding.
     */
    public SimpleDateFormat sdf;
    public String date_1, date_2, date_3, date_4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_committee_by_year);

        preferences = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        btnBack = findViewById(R.id.btnBack);
        SegmentedButtonGroup sgButtonGroup = findViewById(R.id.sgButtonGroup);
        rvCommitteeByYear = findViewById(R.id.rvCommitteeByYear);
        tvTitle = findViewById(R.id.tvTitle);
        tvNoAvailableContact = findViewById(R.id.tvNoContactAvailable);
        llNoAvailableContact = findViewById(R.id.llNoContactAvailable);
        llCommitteeByYear = findViewById(R.id.llrvCommitteeByYear);

        tvTitle.setText("Committee");

        servername = preferences.getString("ServerName", "");
        databasename = preferences.getString("Databasename", "");
        serverurl = preferences.getString("Serverurl", "");
        deptcodesetting = preferences.getString("Deptcode", "");
        // Read from the shared AppSession static rather than the intent; if it was never set, the
        // concatenation below writes the text null as the year.
        yearfilter = AppSession.yearFilter;

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        arrayList = new ArrayList<>();
        rvCommitteeByYear.removeAllViews();
        arrayList.clear();

        new SimpleDateFormat("h:mm a");
        sdf = new SimpleDateFormat("d/M/yyyy");

        System.gc();
        // As in Committee, the relaxed thread policy lets the synchronous request run on the main
        // thread.
        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json");
        // The myconnection object carries the server settings with an empty database user and
        // password; deptcode and year select the committees.
        RequestBody body = RequestBody.create(mediaType, "{\n" +
                "  \"myconnection\": {\n" +
                "    \"servername\": \"" + servername + "\",\n" +
                "    \"dbname\": \"" + databasename + "\",\n" +
                "    \"dbusername\": \"\",\n" +
                "    \"dbpassword\": \"\",\n" +
                "    \"serverurl\":\"" + serverurl + "\"\n" +
                "  },\n" +
                "  \"deptcode\": \"" + deptcodesetting + "\",\n" +
                "  \"year\":\"" + yearfilter + "\"\n" +
                "}");

        Request.Builder requestBuilder = new Request.Builder()
                .url("" + serverurl + "/CSSMAINAPI-CORE/api/Committee/ViewManagementByYearV2")
                .method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        Response response;

        try {
            response = client.newCall(request).execute();

            String data = response.body().string();
            // The body must be a top-level JSON array; otherwise the outer catch shows one toast
            // and no adapter is attached.
            JSONArray jsonArray = new JSONArray(data);

            for (i = 0; i < jsonArray.length(); i++) {
                // Failures are caught per element: a missing key or a date that does not match the
                // timestamp pattern drops only that committee and shows a toast.
                try {
                    item = jsonArray.getJSONObject(i);
                    itemid = item.getString("Itemid").trim();
                    deptcode = item.getString("Deptcode").trim();
                    manageno = item.getString("Manageno").trim();
                    managetype = item.getString("Managetype").trim();
                    licenseno = item.getString("Licenseno").trim();
                    termbegin = item.getString("Termbegin");
                    // A fresh parser is made for each field; the pattern has no zone, so the
                    // timestamp is read in the device's default time zone before sdf formats it.
                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(termbegin);
                    date_1 = sdf.format(date);
                    termend = item.getString("Termend");
                    Date date2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(termend);
                    date_2 = sdf.format(date2);
                    dateform = item.getString("Dateform");
                    Date date3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateform);
                    date_3 = sdf.format(date3);
                    year = item.getString("Year").trim();
                    datedissolve = item.getString("Datedissolve");
                    // Android's getString returns a JSON null as the text "null", so this check
                    // skips parsing when there is no dissolve date.
                    if (!datedissolve.equals("null")) {
                        Date date4 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(datedissolve);
                        date_4 = sdf.format(date4);
                    }

                    // Only the id, the number, the formatted term start and end, and the year
                    // reach the adapter.
                    arrayList.add(
                            new CommitteeItem(itemid, manageno, date_1, date_2, year)
                    );
                } catch (Exception e) {
                    Toast.makeText(this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }

            // Also reached when every element failed, in which case only the no-content message
            // shows.
            if(arrayList.isEmpty()){
                rvCommitteeByYear.setVisibility(View.GONE);
                llCommitteeByYear.setVisibility(View.GONE);
                llNoAvailableContact.setVisibility(View.VISIBLE);
                tvNoAvailableContact.setVisibility(View.VISIBLE);
                tvNoAvailableContact.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            }else{
                rvCommitteeByYear.setVisibility(View.VISIBLE);
                llCommitteeByYear.setVisibility(View.VISIBLE);
                llNoAvailableContact.setVisibility(View.GONE);
                tvNoAvailableContact.setVisibility(View.GONE);
            }

            // Attached in both branches, so an empty list still gets its adapter; the grid uses
            // two columns.
            rvCommitteeByYear.setItemAnimator(new DefaultItemAnimator());
            committeeByYearAdapter = new CommitteeByYearAdapter(arrayList, getApplicationContext());
            rvCommitteeByYear.setLayoutManager(new GridLayoutManager(this,2));
            rvCommitteeByYear.setAdapter(committeeByYearAdapter);
            rvCommitteeByYear.addOnScrollListener(new RecyclerScrollLoggerB());

        } catch (Exception e) {
            Toast.makeText(this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onBackPressed() {
        System.gc();

        finish();

        super.onBackPressed();
    }
}
