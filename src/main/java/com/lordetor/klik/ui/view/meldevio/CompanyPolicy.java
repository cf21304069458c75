/*
 * Shows a vertical list of company policy documents fetched from a fixed endpoint. onCreate binds
 * the views and preferences. Every onResume then runs a blocking GET on the main thread and parses
 * the JSON array into header-and-link items. It switches between the list and a "no content"
 * placeholder, then attaches a fresh adapter. If the request fails or the body cannot be parsed as
 * an array, only a toast appears and the views keep their previous state.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.meldevio.CompanyPolicyAdapter;
import app.meldevio.CompanyPolicyItem;
import app.meldevio.LoggingScrollListener;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.lordetor.klik.android.R;


import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyPolicy extends BaseActivity {

    /**
     * Scratch fields that are overwritten for each entry during parsing. After a load they hold
     * the loop bound and the values of the last entry read.
     */
    public int index;
    public String fileNo;
    public String header;

    public ArrayList<CompanyPolicyItem> CompanyPolicyArrayList;

    public JSONObject jsonObject;

    public ImageView backBtn;
    public TextView title;
    public RecyclerView rvCompanyPolicy;

    public LinearLayout llNoContactAvailable;
    public TextView tvNoContactAvailable;
    public LinearLayout llrvCompanyPolicy;

    /**
     * Static, so it always points to the preferences fetched by whichever instance ran onCreate
     * most recently.
     */
    public static SharedPreferences sharedPreferences;

    @Override
    public final void onResume() {
        super.onResume();
        // Each load fills a new list, so repeated resumes do not append duplicate entries, and
        // the list already shown stays with its adapter when this load fails.
        CompanyPolicyArrayList = new ArrayList<>();

        System.gc();
        // permitAll lifts StrictMode's checks for this thread, so the synchronous execute() below
        // can run on the main thread without being rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();

        Request.Builder RequestBuilder = new Request.Builder();
        RequestBuilder.url("https://www.cssdecisions.com/cssmainapi-core/api/CssCompanyPolicyControllercs/GetCompanyPolicy");
        RequestBuilder.method("GET", null);

        Request request = RequestBuilder.build();

        String responseData;

        try {
            // The HTTP status is not checked. string() reads the whole body, so an error page that
            // is not JSON fails in the JSONArray constructor and ends in the outer catch.
            responseData = client.newCall(request).execute().body().string();

            JSONArray jsonArray = new JSONArray(responseData);

            for (index = 0; index < jsonArray.length(); index++) {

                // Each entry is parsed in its own try block, so one bad entry does not stop the
                // rest. For example, with three entries where the second lacks "urllink", two
                // items are added and one toast is shown.
                try {
                    jsonObject = jsonArray.getJSONObject(index);
                    // fileno is read and trimmed but not passed to the item. Its presence is still
                    // required, because getString throws when the key is missing.
                    fileNo = jsonObject.getString("fileno").trim();
                    header = jsonObject.getString("header").trim();
                    String strURL = jsonObject.getString("urllink").trim();
                    CompanyPolicyArrayList.add(new CompanyPolicyItem(header, strURL));

                } catch (Exception e) {
                    Toast.makeText(this, "No internet connection. Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }

            // This branch covers both an empty array "[]" and an array whose entries all failed to
            // parse.
            if (CompanyPolicyArrayList.isEmpty()) {
                rvCompanyPolicy.setVisibility(View.GONE);
                llrvCompanyPolicy.setVisibility(View.GONE);
                llNoContactAvailable.setVisibility(View.VISIBLE);
                tvNoContactAvailable.setVisibility(View.VISIBLE);
                tvNoContactAvailable.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                rvCompanyPolicy.setVisibility(View.VISIBLE);
                llrvCompanyPolicy.setVisibility(View.VISIBLE);
                llNoContactAvailable.setVisibility(View.GONE);
                tvNoContactAvailable.setVisibility(View.GONE);
            }

            // The layout manager and adapter are rebuilt on every resume, so the list always
            // reflects the latest response.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.VERTICAL, false);

            rvCompanyPolicy.setLayoutManager(layoutManager);
            rvCompanyPolicy.setItemAnimator(new DefaultItemAnimator());

            // The adapter receives the list built during this call, not the one created in
            // onCreate.
            CompanyPolicyAdapter mAdapter1 = new CompanyPolicyAdapter(CompanyPolicyArrayList, getApplicationContext());
            rvCompanyPolicy.setAdapter(mAdapter1);
            rvCompanyPolicy.addOnScrollListener(new LoggingScrollListener());

        } catch (Exception e) {
            // Reached when the request throws, when the body is not a JSON array, or when anything
            // after parsing fails. In that case the previous adapter and visibility stay as they
            // were.
            Toast.makeText(this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final void onBackPressed() {
        // System.gc() is only a hint to the runtime, and finish() is what actually closes the
        // screen.
        System.gc();
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_policy);

        // MODE_PRIVATE limits the "spUserSettings" file to this app. Other screens in this package
        // read the same file.
        sharedPreferences = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        title = findViewById(R.id.tvTitle);
        backBtn = findViewById(R.id.btnBack);

        SegmentedButtonGroup buttonGroup = findViewById(R.id.sgButtonGroup);

        rvCompanyPolicy = findViewById(R.id.rvCompanyPolicy);
        tvNoContactAvailable = findViewById(R.id.tvNoContactAvailable);
        llNoContactAvailable = findViewById(R.id.llNoContactAvailable);
        llrvCompanyPolicy = findViewById(R.id.llrvCompanyPolicy);

        title.setText("Company Policy");

        sharedPreferences.getString("Serverurl", "");

        // The on-screen back button goes through onBackPressed, so it takes the same exit path as
        // the system back key.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The list is created here, before onResume first runs; each onResume then makes its own.
        CompanyPolicyArrayList = new ArrayList<>();
    }
}
