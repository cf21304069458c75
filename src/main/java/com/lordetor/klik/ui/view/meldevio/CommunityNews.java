/*
 * Runs one synchronous POST in onCreate with the saved user id and key, and splits the reply's two
 * arrays into newsItems and bulletinItems before anything is shown. showCommunityNews and
 * showManagementBulletin swap the single RecyclerView between those lists by giving it a fresh
 * layout manager, adapter and scroll listener, and each closes the loading dialog opened in
 * onCreate. onCreate shows the first list directly from the stored tab name, while onResume
 * installs the listener that handles later tab changes. The lists are filled once per instance, so
 * switching tabs never repeats the request.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.lordetor.klik.android.R;

import base.BaseActivity;

import util.ApiUrlBuilder;

import app.plot.AppSession;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.connection.RealCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.RequestBodyFactory;

import app.meldevio.BulletinAdapter;
import app.meldevio.CommunityNewsAdapter;
import app.meldevio.CommunityNewsItem;
import app.meldevio.LoadingDialog;
import app.meldevio.ManagementBulletinItem;

/**
 * Shows two tabs, community news and management bulletin, both filled from one banner request. The
 * chosen tab is kept in AppSession.meldeVioTab, so returning to this screen reopens it.
 */
public class CommunityNews extends BaseActivity {

    /**
     * Static, so all instances share one reference; each onCreate reassigns it before the reads
     * below.
     */
    public static SharedPreferences preferences;
    public static AppSession session;

    // Variable
    public static String responseBody;
    /**
     * Static, so these hold the last parsed entry's values across all instances until the next
     * load overwrites them.
     */
    public static String serverUrl, cssUserId, cssUniqueKey, newsId, newsDeptCode, newsHeading, newsContent, newsDatePost, newsImageLink, newsFileLink;
    public static String bulletinId,  bulletinDeptCode, bulletinHeading, bulletinContent, bulletinDatePost, bulletinImageLink, bulletinFileLink;
    /**
     * Starts as the whole reply but is reused as the current element in both loops, so after
     * parsing it holds the last entry read, not the root object.
     */
    public JSONObject response;
    public JSONArray newsArray, bulletinArray;
    /**
     * Shared by both loops; each loop resets it to zero.
     */
    public int index;
    public ArrayList<CommunityNewsItem> newsItems;
    public ArrayList<ManagementBulletinItem> bulletinItems;

    // Object
    public ImageView backButton;
    public RecyclerView recyclerView;
    public TextView titleView, noContentView;
    public LinearLayout noContentLayout, recyclerLayout;
    public SegmentedButtonGroup tabGroup;
    public SegmentedButton communityNewsTab,  managementBulletinTab;
    public LoadingDialog loadingDialog;

    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_news);

        // User preferences
        preferences = getSharedPreferences( "spUserSettings", Context.MODE_PRIVATE);

        // Define AppSession
        session = new AppSession();

        //Link ID
        backButton = findViewById(R.id.btnBack);
        recyclerView = findViewById(R.id.rvNewsBulletin);
        titleView = findViewById(R.id.tvTitle);
        noContentView = findViewById(R.id.tvNoContentAvailable);
        noContentLayout = findViewById(R.id.llNoContentAvailable);
        recyclerLayout = findViewById(R.id.llrvNewsBulletin);
        tabGroup = findViewById(R.id.sgButtonGroup);
        communityNewsTab = findViewById(R.id.segmentbtnCommunityNews);
        managementBulletinTab = findViewById(R.id.segmentbtnManagementBulletin);
        titleView.setText("meldeVio");
        communityNewsTab.setText("Community News");
        managementBulletinTab.setText("Management Bulletin");

        // Get preference data
        preferences.getString("ServerName", "");
        preferences.getString("Databasename", "");
        preferences.getString("Deptcode", "");
        serverUrl = preferences.getString("Serverurl", "");
        preferences.getString("Userlevel", "");
        cssUserId = preferences.getString("Cssuserid", "");
        // Only the server URL, user id and unique key feed the request; the URL picks the host and
        // the other two form the body.
        cssUniqueKey = preferences.getString("CssUniquekey", "");

        // Back Button Click
        backButton.setOnClickListener(v -> onBackPressed());

        // Recycler
        newsItems = new ArrayList<>();
        bulletinItems = new ArrayList<>();

        // Loading
        loadingDialog = new LoadingDialog(CommunityNews.this);
        // Stays open until whichever show method runs at the end of onCreate cancels it, so it
        // covers the blocking request and the parsing.
        loadingDialog.show();

        // Remove all list and clear recycler view
        recyclerView.removeAllViews();
        newsItems.clear();
        bulletinItems.clear();

        //Thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Allowing everything on this thread lets the blocking execute() below run inside
        // onCreate, since Android's StrictMode otherwise rejects network access on the main
        // thread.
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = new OkHttpClient(clientBuilder);
        MediaType mediaType = MediaType.parse("application/json");
        String sURL = "/CSSMAINAPI-CORE/api/CssEcomBanner/GetBanner_V3";
        // The body carries only the unique key and user id; the user id and the closing text go to
        // RequestBodyFactory.create separately.
        final RequestBody requestBody = RequestBodyFactory.create(new StringBuilder("{\n  \"cssuniquekey\": \"").append(cssUniqueKey)
                .append("\",\n  \"cssuserid\": \""), cssUserId, "\"\n}", mediaType);
        Request.Builder requestBuilder = new Request.Builder();
        ApiUrlBuilder.applyUrl(new StringBuilder(""), serverUrl, sURL, requestBuilder);
        requestBuilder.method("POST", requestBody);
        requestBuilder.addHeader("Content-Type", "application/json");
        final Request request = requestBuilder.build();

        try {
            // Builds OkHttp's call object directly instead of through client.newCall; execute()
            // still blocks until the reply arrives.
            responseBody = new RealCall(client, request, false).execute().body().string();
            response = new JSONObject(responseBody);

            // Checked for presence only: a reply without "status" or "errormessage" throws here,
            // leaves both lists empty, and either tab then shows the no-content message.
            response.getString("status");
            response.getString("errormessage");

            //Community News
            newsArray = response.getJSONArray("communitynews");

            //Management Bulletin
            bulletinArray = response.getJSONArray("managementbulletin");

            // A bad entry is skipped with a toast; the remaining entries still load, and several
            // bad entries give several toasts.
            for (index = 0; index < newsArray.length(); ++index) {
                try {
                    response = newsArray.getJSONObject(index);
                    newsId = response.getString("id").trim();
                    newsDeptCode = response.getString("deptcode").trim();
                    newsHeading = response.getString("heading").trim();
                    newsContent = response.getString("content").trim();
                    newsDatePost = response.getString("datepost").trim();
                    newsImageLink = response.getString("imagelink").trim();
                    newsFileLink = response.getString("filelink").trim();
                    // Every key here must be present for the entry to be kept, but the card
                    // receives only id, heading, image link and reference link.
                    String refLink = response.getString("reflink").trim();

                        newsItems.add(new CommunityNewsItem(newsId, newsHeading, newsImageLink, refLink));

                } catch (JSONException e) {
                    Toast.makeText(this,"We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }


            for (index = 0; index < bulletinArray.length(); ++index) {
                try {
                    response = bulletinArray.getJSONObject(index);
                    bulletinId = response.getString("id").trim();
                    bulletinDeptCode = response.getString("deptcode").trim();
                    bulletinHeading = response.getString("heading").trim();
                    bulletinContent = response.getString("content").trim();
                    bulletinDatePost = response.getString("datepost").trim();
                    bulletinImageLink = response.getString("imagelink").trim();
                    bulletinFileLink = response.getString("filelink").trim();
                    String refLink = response.getString("reflink").trim();

                        // Unlike news cards, bulletin cards also receive the post date.
                        bulletinItems.add(new ManagementBulletinItem(bulletinId, bulletinHeading, bulletinDatePost, bulletinImageLink, refLink));

                } catch (JSONException e) {
                    Toast.makeText(this,"We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }


        } catch (Exception e2) {
            // Reached by failures outside the per-entry loops, such as a network error or a
            // missing top-level key; onCreate still goes on to show a tab, which shows the
            // no-content view and closes the dialog.
            Toast.makeText(this,"We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG).show();
        }

        // Check if come back from another page
        if (AppSession.meldeVioTab != null && AppSession.meldeVioTab.equals("managementbulletin")) {
            // Default selected tab
            tabGroup.setPosition(1, true);
            AppSession.meldeVioTab = "managementbulletin";
            showManagementBulletin();
        }
        else {
            // Any stored value other than the bulletin name, including null, falls back to
            // community news and stores that name.
            AppSession.meldeVioTab = "communitynews";
            showCommunityNews();
        }
    }

    // Show community news
    public final void showCommunityNews() {
        // The no-content view replaces the list when it is empty, yet the adapter is still set
        // below, so the RecyclerView always holds this tab's adapter.
        if (newsItems.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
            noContentView.setVisibility(View.VISIBLE);
            noContentView.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);
            noContentView.setVisibility(View.GONE);
        }

        // A new layout manager and adapter are made on every call, so each tab switch rebuilds the
        // visible rows from the already loaded list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        CommunityNewsAdapter communityNewsAdapter = new CommunityNewsAdapter(newsItems, getApplicationContext());
        recyclerView.setAdapter(communityNewsAdapter);

        // Clearing first keeps a single scroll listener; without it every tab switch would add
        // another logging listener.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e("RecyclerView", "onScrollStateChanged");
            }
        });

        // Closes the dialog opened in onCreate; on later tab switches the first call has already
        // closed it.
        loadingDialog.cancel();
    }


    // Show management bulletin
    public final void showManagementBulletin() {
        // Same steps as showCommunityNews, applied to the bulletin list and BulletinAdapter.
        if (bulletinItems.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
            noContentView.setVisibility(View.VISIBLE);
            noContentView.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);
            noContentView.setVisibility(View.GONE);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        BulletinAdapter managementBulletinAdapter = new BulletinAdapter(bulletinItems, getApplicationContext());
        recyclerView.setAdapter(managementBulletinAdapter);

        // Clearing first keeps a single scroll listener across tab switches.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e("RecyclerView", "onScrollStateChanged");
            }
        });

        // Closes the loading dialog when the bulletin tab is the first one shown.
        loadingDialog.cancel();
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


    @Override
    public final void onResume() {
        // Attached here rather than in onCreate, so the initial tab choice does not pass through
        // the listener; the listener is set again on every resume.
        super.onResume();

        tabGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Position 0 is Community News and any other position is treated as the bulletin
                // tab; the name is stored before showing so AppSession matches what is on screen.
                if (position == 0) {
                    AppSession.meldeVioTab = "communitynews";
                    showCommunityNews();
                }
                else {
                    AppSession.meldeVioTab = "managementbulletin";
                    showManagementBulletin();
                }
            }
        });
    }



}
