/*
 * Shows a searchable list of projects fetched once in onCreate with a blocking GET on the main
 * thread. Each JSON entry becomes a ProjectItem holding the server, database, subscriber and
 * server URL. The full list stays in earnProjectArrayList, and each change to the search text
 * swaps the adapter's list for a filtered copy. Cancel clears the search box, which reruns the
 * filter with empty text and restores every project.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.meldevio.ProjectItem;
import app.meldevio.ProjectListAdapter;
import app.meldevio.RecyclerScrollLogger22;

import com.lordetor.klik.android.R;


import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeldeVioProjectList extends BaseActivity {

    public static final int ZERO_INDEX = 0;

    /**
     * Scratch fields that are overwritten for each entry. After a load they hold the values of the
     * last entry read.
     */
    public String server;
    public String database;
    public String uid;
    public String pwd;
    public String subscriber;
    public int index;

    /**
     * This is the master list. Filtering never changes it, so every search starts again from all
     * loaded projects.
     */
    public ArrayList<ProjectItem> earnProjectArrayList;

    public JSONObject jsonObject;

    public ImageView backBtn;
    public TextView title;
    public TextView tvCancel;
    public EditText search;

    public RecyclerView mRecyclerView;
    /**
     * This stays null when loading fails before the adapter is created, which is why filter()
     * checks for it.
     */
    public ProjectListAdapter mAdapter;

    public LinearLayout llNoContactAvailable;
    public TextView tvNoContactAvailable;
    public LinearLayout llrvProjectList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_community_project_list);

        backBtn = findViewById(R.id.btnBack);
        ImageView imgSearch = findViewById(R.id.imgSearch);
        title = findViewById(R.id.tvTitle);
        tvCancel = findViewById(R.id.tvCancel);
        search = findViewById(R.id.txtSearch);
        mRecyclerView = findViewById(R.id.rvProjectList);
        tvNoContactAvailable = findViewById(R.id.tvNoContactAvailable);
        llNoContactAvailable = findViewById(R.id.llNoContactAvailable);
        llrvProjectList = findViewById(R.id.llrvProjectList);

        title.setText("CSS Properties");
        tvCancel.setText("Cancel");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Clearing the text fires afterTextChanged, so filter("") runs and the full list comes
        // back.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setText("");
            }
        });

        earnProjectArrayList = new ArrayList<>();
        earnProjectArrayList.clear();
        // This permits the synchronous execute() below to run on the main thread without
        // StrictMode rejecting it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();

        Request.Builder RequestBuilder = new Request.Builder();
        RequestBuilder.url("https://www.cssdecisions.com/cssmainapi-core/api/CssProject/GetProjectList");
        RequestBuilder.method("GET", null);

        Request request = RequestBuilder.build();

        String responseData;
        try {
            // The HTTP status is not checked. A body that is not a JSON array fails in the
            // JSONArray constructor and goes to the outer catch.
            responseData = client.newCall(request).execute().body().string();

            JSONArray jsonArray = new JSONArray(responseData);

            for (index = 0; index < jsonArray.length(); index++) {

                // Each entry must have all six keys. If one is missing, getString throws, so the
                // entry is skipped with a toast and the loop moves on.
                try {
                    jsonObject = jsonArray.getJSONObject(index);
                    server = jsonObject.getString("server").trim();
                    database = jsonObject.getString("database").trim();
                    uid = jsonObject.getString("uid").trim();
                    pwd = jsonObject.getString("pwd").trim();
                    subscriber = jsonObject.getString("subscriber").trim();
                    String strURL = jsonObject.getString("serverurl").trim();
                    // uid and pwd must be present for the entry to be accepted, but they are not
                    // stored in the item.
                    earnProjectArrayList.add(new ProjectItem(server, database, subscriber, strURL));

                } catch (Exception e) {
                    Toast.makeText(this, "No internet connection. Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }
            // This branch is taken both for an empty array and when every entry was rejected.
            if (earnProjectArrayList.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                llrvProjectList.setVisibility(View.GONE);
                llNoContactAvailable.setVisibility(View.VISIBLE);
                tvNoContactAvailable.setVisibility(View.VISIBLE);
                tvNoContactAvailable.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                llrvProjectList.setVisibility(View.VISIBLE);
                llNoContactAvailable.setVisibility(View.GONE);
                tvNoContactAvailable.setVisibility(View.GONE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.VERTICAL, false);

            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter starts with the master list. filter() later replaces its list with
            // filtered copies.
            mAdapter = new ProjectListAdapter(earnProjectArrayList, getApplicationContext());
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerScrollLogger22());

        } catch (Exception e) {
            Toast.makeText(this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
        }

        // The listener is attached even when loading failed, so filter() has to handle a missing
        // adapter.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit, so each keystroke rescans the full master list.
                filter(editable.toString());
            }
        });

    }

    private void filter(String text) {
        // No adapter exists when loading the project list failed
        if (mAdapter == null) {
            return;
        }

        // A new list is built on each call, which leaves earnProjectArrayList untouched.
        ArrayList<ProjectItem> filteredList = new ArrayList<>();

        for (ProjectItem item : earnProjectArrayList) {
            // The match is a case-insensitive substring test on subscriber only. For example,
            // "lab" matches "Lab Co", and empty text matches every item.
            if ((item.subscriber.toLowerCase().contains(text.toLowerCase()))) {
                filteredList.add(item);
            }
        }

        // This replaces the adapter's list reference, and notifyDataSetChanged then redraws every
        // row.
        mAdapter.projects = filteredList;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        // Unlike the other screens, this one leaves the back press entirely to the default
        // handling.
        super.onBackPressed();
    }
}
