/*
 * Shows one notification's heading, body, post date, optional image and optional PDF link, all
 * taken from the launching intent's extras, and marks that notification as read on the server.
 * onCreate fills the views and then starts LoadNotification. That task shows a LoadingDialog on
 * the UI thread, calls updateNotificationById on a pool thread and cancels the dialog when the
 * call returns. The loadingDialog field is shared between that task and onDestroy, which cancels
 * the dialog if the activity goes away first. Show More and Show Less switch the body between
 * unlimited lines and ten lines.
 */
package com.lordetor.klik.ui.view.meldevio;

import okhttp3.MediaType;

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

import base.BaseActivity;
import app.meldevio.ExceptionLogger;
import app.meldevio.LoadingDialog;
import app.plot.AppSession;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class CSSAccountMessagesDetails extends BaseActivity {
    public static final int ERROR_CODE = 0;

    public ImageView imgImage, btnBack;
    public Button btnPdf;
    public TextView tvHeading, tvContent, tvDatepost, tvTitle, tvShowMore, tvShowLess;
    /**
     * Copied from the intent extras in onCreate; pdfurl is read again by the PDF button's listener
     * and notificationid by updateNotificationById.
     */
    public String pdfurl, imagefile, heading, content, datepost, notificationid;
    public SharedPreferences preferences;

    /**
     * Created in LoadNotification.onPreExecute and null until then, which is why onDestroy checks
     * it.
     */
    public LoadingDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_s_s_account_messages_details);

        imgImage = findViewById(R.id.imgImage);
        tvHeading = findViewById(R.id.tvHeading);
        tvContent = findViewById(R.id.tvContent);
        tvDatepost = findViewById(R.id.tvDatepost);
        btnPdf = findViewById(R.id.btnPdf);
        btnBack = findViewById(R.id.btnBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvShowMore = findViewById(R.id.tvShowMore);
        tvShowLess = findViewById(R.id.tvShowLess);

        tvTitle.setText("Notification");
        tvShowMore.setText("Show More");
        tvShowLess.setText("Show Less");

        btnPdf.setText("View");

        preferences = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        String deptcode = preferences.getString("Deptcode", "");
        String servername = preferences.getString("ServerName", "");
        String databasename = preferences.getString("Databasename", "");
        String serverurl = preferences.getString("Serverurl", "");
        String lotno = preferences.getString("Lotno", "");
        String userlevel = preferences.getString("Userlevel", "");
        String loginusername = preferences.getString("LoginUserName", "");
        String cssuserid = preferences.getString("Cssuserid", "");
        String cssuniquekey = preferences.getString("CssUniquekey", "");
        String submembercontactid = preferences.getString("Submembercontactid", "");
        String partyid = preferences.getString("Partyid", "");
        String contactid = preferences.getString("Contactid", "");

        Bundle extras = getIntent().getExtras();
        // Expects the launching intent to carry these extras; heading, content and datepost go
        // straight into the text views.
        notificationid = extras.getString("notificationid");
        String code = extras.getString("deptcode");
        String desc = extras.getString("deptdscp");
        heading = extras.getString("heading");
        content = extras.getString("content");
        imagefile = extras.getString("imagefile");
        pdfurl = extras.getString("pdfurl");
        datepost = extras.getString("datepost");
        String userread = extras.getString("userread");

        // Stored in the shared AppSession statics; the image click below starts
        // FullScreenImageActivity with no extras.
        AppSession.imageFile = imagefile;
        AppSession.fullScreenImageUrl = imagefile;

        // An empty pdfurl hides the View button, so its click listener can only run when a URL was
        // passed.
        if(pdfurl.equals("")){
            btnPdf.setVisibility(View.GONE);
        }

        // With no image URL the ImageView is removed from the layout; otherwise Glide loads the
        // image asynchronously against the application context rather than this activity.
        if(imagefile.equals("")){
            imgImage.setVisibility(View.GONE);
        }else{
            Glide.with(getApplicationContext()).load(imagefile).into(imgImage);
        }

        tvHeading.setText(heading);

        tvContent.setText(content);

        // length() counts characters of the body text, not lines: a 300-character message hides
        // both toggles, while a 500-character one keeps whichever toggle the layout shows.
        if(tvContent.length() < 410){
            tvShowMore.setVisibility(View.GONE);
            tvShowLess.setVisibility(View.GONE);
        }

        tvDatepost.setText(datepost);

        LoadNotification loadNotification = new LoadNotification();
        // THREAD_POOL_EXECUTOR runs this task in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        loadNotification.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        imgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent imageIntent = new Intent(getApplicationContext(), FullScreenImageActivity.class);
                imageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(imageIntent);
            }
        });

        btnPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pdfIntent = new Intent(CSSAccountMessagesDetails.this, ViewPdf.class);
                pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfIntent.putExtra("pdfurl", pdfurl);
                pdfIntent.putExtra("heading", (String) null);
                startActivity(pdfIntent);
            }
        });

        tvShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvShowMore.setVisibility(View.GONE);
                tvShowLess.setVisibility(View.VISIBLE);
                // Integer.MAX_VALUE lifts the line cap so the full body shows; Show Less puts back
                // a ten-line cap.
                tvContent.setMaxLines(Integer.MAX_VALUE);
            }
        });

        tvShowLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvShowLess.setVisibility(View.GONE);
                tvShowMore.setVisibility(View.VISIBLE);
                tvContent.setMaxLines(10);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // If LoadNotification has not finished, its dialog is still showing; cancelling it here
        // before super.onDestroy() keeps it from outliving the activity.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * Posts an empty JSON body with the notification id in the query string. The response is
     * closed unread, so success and failure look the same to the caller. It blocks the calling
     * thread until the server answers.
     */
    public static void updateNotificationById(CSSAccountMessagesDetails activity) {

        // Relaxes StrictMode for the calling thread so its network check does not reject the
        // blocking call below.
        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        OkHttpClient client = new OkHttpClient().newBuilder().build();

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, "");

        Request.Builder requestBuilder = new Request.Builder()
                .url("https://www.backend.example/cssmainapi-core/api/eComNotification/UpdateNotificationByID?notificationid=" + activity.notificationid)
                .method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        // IOException and any other exception are both logged under the same tag and swallowed, so
        // nothing propagates to LoadNotification.
        try {
            client.newCall(request).execute().close();
        } catch (IOException ignored) {
            ExceptionLogger.logException(ignored, "notificationdr");
        } catch (Exception ignored2) {
            ExceptionLogger.logException(ignored2, "notificationdr");
        }
    }

    public final class LoadNotification extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            System.gc();
            loadingDialog = new LoadingDialog(CSSAccountMessagesDetails.this);
            loadingDialog.show();
        }

        @Override
        public final Void doInBackground(Void... strings) {
            try {
                updateNotificationById(CSSAccountMessagesDetails.this);
            } catch (Exception ignored) {
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void feed) {
            loadingDialog.cancel();
        }
    }
}
