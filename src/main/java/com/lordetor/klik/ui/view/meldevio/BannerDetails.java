/*
 * Loads one banner from the server and shows its heading, content, date, image and a View button
 * that opens a PDF screen. onCreate reads the server URL and credentials from the spUserSettings
 * preferences, posts the banner id as JSON and parses the reply as an array. It copies fields from
 * that array into instance fields, which then fill the views and are read again by the click
 * listeners. The image URL is also published to AppSession for other screens. Show More and Show
 * Less swap visibility and change the content's line limit.
 */
package com.lordetor.klik.ui.view.meldevio;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.ViewPDFActivity;

import base.BaseActivity;

import util.ApiUrlBuilder;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.plot.AppSession;

import network.RequestBodyFactory;

public class BannerDetails extends BaseActivity {
    /**
     * Static, so one preferences handle is shared by every instance and reassigned in each
     * onCreate.
     */
    public static SharedPreferences sp;
    public TextView datePostView, headingView, titleView, contentView, showLessView, showMoreView;
    public ImageView bannerImage, backButton;
    public Button pdfButton;
    public LinearLayout bannerImageContainer;

    public String cssUniqueKey, cssUserId, serverUrl, bannerId;
    public String content, datePost, heading, imageLink;
    public String refLink, pdfUrl;
    /**
     * Kept as a field because the response loop uses it as its counter.
     */
    public int bannerIndex;
    public JSONObject mJSONObject;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_details);
        sp = getSharedPreferences("spUserSettings", MODE_PRIVATE);
        backButton = (ImageView) findViewById(R.id.btnBack);
        headingView = (TextView) findViewById(R.id.tvHeading);
        titleView = (TextView) findViewById(R.id.tvTitle);
        bannerImageContainer = (LinearLayout) findViewById(R.id.llBannerImage);
        bannerImage = (ImageView) findViewById(R.id.ivBannerImage);
        contentView = (TextView) findViewById(R.id.tvContent);
        datePostView = (TextView) findViewById(R.id.tvDatePost);
        showMoreView = (TextView) findViewById(R.id.tvShowMore);
        showLessView = (TextView) findViewById(R.id.tvShowLess);
        pdfButton = (Button) findViewById(R.id.btnPdf);

        showMoreView.setText("Show More");
        showLessView.setText("Show Less");
        pdfButton.setText("View");

        sp.getString("Databasename", "");
        sp.getString("Deptcode", "");
        sp.getString("ServerName", "");
        serverUrl = sp.getString("Serverurl", "");
        cssUserId = sp.getString("Cssuserid", "");
        cssUniqueKey = sp.getString("CssUniquekey", "");

        final String mID = getIntent().getStringExtra("bannerID");
        // Without a bannerID extra, the request uses AppSession.defaultBannerId.
        bannerId = mID == null ? AppSession.defaultBannerId : mID;

        final Bundle mBundle = getIntent().getExtras();
        pdfUrl = mBundle.getString("pdfurl");

        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        final OkHttpClient okHttpClient = new OkHttpClient();
        final OkHttpClient.Builder b = okHttpClient.newBuilder();
        final OkHttpClient client1 = b.build();

        final MediaType mt = MediaType.get("application/json");
        // The builder stops right after the opening quote of the bannerid value; the id, the
        // closing quote and the brace are handed to RequestBodyFactory separately, together with
        // the JSON media type.
        final StringBuilder mt1 = new StringBuilder("{\n" +
                "  \"connectionkey\": {\n" +
                "  \"cssuniquekey\": \"").append(cssUniqueKey).append("\",\n" +
                "  \"cssuserid\": \"").append(cssUserId).append("\"\n" +
                "  },\n" +
                "  \"bannerid\": \"");
        final RequestBody rb = RequestBodyFactory.create(mt1, bannerId, "\"\n}", mt);

        final Request.Builder builder1 = new Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/CSSMAINAPI-CORE/api/CssEcomBanner/GetBannerByID_V3", builder1);
        builder1.method("POST", rb);
        builder1.addHeader("Content-Type", "application/json");
        final Request myRequest = builder1.build();
        try {
            final Call myCall = client1.newCall(myRequest);
            final Response resp = myCall.execute();
            // The reply must be a JSON array; any other body, or a failed call, throws to the
            // outer catch and leaves heading, content, datePost, imageLink and refLink unchanged,
            // which is null on a fresh instance.
            final JSONArray mJsonArray = new JSONArray(resp.body().string());

            // Each element overwrites the same fields, so after the loop they hold the values of
            // the last element read. getString throws on a missing key, and an element that fails
            // partway keeps whatever fields it set before the failure.
            for (bannerIndex = 0; bannerIndex < mJsonArray.length(); bannerIndex++) {
                try {
                    mJSONObject = mJsonArray.getJSONObject(bannerIndex);
                    final String bannerId = mJSONObject.getString("id");
                    Objects.requireNonNull(bannerId);
                    final String bannerDeptcode = mJSONObject.getString("deptcode");
                    Objects.requireNonNull(bannerDeptcode);
                    heading = mJSONObject.getString("heading").trim();
                    content = mJSONObject.getString("content").trim();
                    datePost = mJSONObject.getString("datepost").trim();
                    imageLink = mJSONObject.getString("imagelink").trim();
                    final String pdfLink = mJSONObject.getString("filelink");
                    Objects.requireNonNull(pdfLink);
                    refLink = mJSONObject.getString("reflink").trim();
                    final String errorMessage = mJSONObject.getString("errormessage");
                    Objects.requireNonNull(errorMessage);

                } catch (final Exception exception) {
                    Toast.makeText(BannerDetails.this, "No internet connection. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }
        } catch (final Exception exception) {
            Toast.makeText(BannerDetails.this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
        }

        titleView.setText(heading);
        headingView.setText(heading);

        contentView.setText(content);
        // length() counts characters, not lines: a 300-character text hides both toggles, while a
        // 500-character text leaves them as the layout set them so the user can expand or collapse
        // it.
        if(contentView.length() < 410) {
            showMoreView.setVisibility(View.GONE);
            showLessView.setVisibility(View.GONE);
        }

        datePostView.setText(datePost);

        // The full-screen viewer below is started without extras, so the image URL is stored in
        // AppSession before any click can happen.
        AppSession.imageLink = imageLink;
        AppSession.fullScreenImageUrl = imageLink;
        if (imageLink != null && !imageLink.isEmpty() && !imageLink.equals("")) {
            bannerImageContainer.setVisibility(View.VISIBLE);
            // Disabling the image keeps its full-screen click listener from firing when there is
            // no link.
            bannerImage.setEnabled(true);
            Glide.with(getApplicationContext()).load(imageLink).into(bannerImage);

        } else {
            bannerImageContainer.setVisibility(View.GONE);
            bannerImage.setEnabled(false);
        }

        if (refLink == null || refLink.equals("")) {
            pdfButton.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onBackPressed();
            }
        });

        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(getApplicationContext(), FullScreenImageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent mIntent = new Intent(BannerDetails.this, ViewPDFActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The PDF screen gets its URL from this screen's own pdfurl extra, not from the
                // response, plus the heading read from the banner.
                mIntent.putExtra("pdfurl", pdfUrl);
                mIntent.putExtra("heading", heading);
                mIntent.putExtra("title", "Community News");
                startActivity(mIntent);
            }
        });

        showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreView.setVisibility(View.GONE);
                showLessView.setVisibility(View.VISIBLE);
                // Integer.MAX_VALUE lifts the line cap so the whole text shows; Show Less restores
                // the 10-line cap.
                contentView.setMaxLines(Integer.MAX_VALUE);
            }
        });

        showLessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLessView.setVisibility(View.GONE);
                showMoreView.setVisibility(View.VISIBLE);
                contentView.setMaxLines(10);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // finish() marks this screen to close, and super.onBackPressed() then runs the default
        // back handling.
        System.gc();
        this.finish();
        super.onBackPressed();
    }
}
